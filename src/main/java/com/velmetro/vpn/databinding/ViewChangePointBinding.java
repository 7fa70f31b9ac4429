/*
 * Exposes the children of the view_change_point layout: a RecyclerView, two TextViews under
 * txt_cancel and txt_confirm, and a plain View under view_line. inflate builds the tree from that
 * layout and delegates to bind, which resolves the four IDs in order and constructs the binding
 * only if all succeed. A failed lookup throws a NullPointerException naming the resource.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ViewChangePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPoint;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirm;

  /**
   * Typed only as View, so any view class under view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ViewChangePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPoint, @NonNull TextView txtCancel, @NonNull TextView txtConfirm,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvPoint = rvPoint;
    this.txtCancel = txtCancel;
    this.txtConfirm = txtConfirm;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching; the
    // explicit addView handles attachment and fails when the parent is null.
    View root = inflater.inflate(R.layout.view_change_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangePointBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so a break carries the failing ID out; if rv_point and
    // view_line are both missing, only rv_point is named because the search stops at the first
    // failure.
    missingId: {
      id = R.id.rv_point;
      RecyclerView rvPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPoint == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All four references are final, so a binding always points at the views found in this one
      // call.
      return new ViewChangePointBinding((ConstraintLayout) rootView, rvPoint, txtCancel, txtConfirm,
          viewLine);
    }
    // Only the break path reaches here; successful binds return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
