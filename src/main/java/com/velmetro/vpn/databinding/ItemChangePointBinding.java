/*
 * Binds the item_change_point layout: an ImageView and two TextViews held by a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks the three children up in order and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ItemChangePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final TextView txtMs;

  @NonNull
  public final TextView txtName;

  private ItemChangePointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgOk,
      @NonNull TextView txtMs, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgOk = imgOk;
    this.txtMs = txtMs;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout produced by the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemChangePointBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does that below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_change_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run img_ok, txt_ms, txt_name, and each one updates id first. For example, if img_ok
    // exists but txt_ms does not, the exception names txt_ms and txt_name is never searched.
    missingId: {
      id = R.id.img_ok;
      ImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.txt_ms;
      TextView txtMs = ViewBindings.findChildViewById(rootView, id);
      if (txtMs == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast unchecked, so a top element other than ConstraintLayout throws
      // ClassCastException.
      return new ItemChangePointBinding((ConstraintLayout) rootView, imgOk, txtMs, txtName);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
