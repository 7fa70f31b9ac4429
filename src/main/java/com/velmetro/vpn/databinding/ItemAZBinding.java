/*
 * Binds the item_a_z layout, whose ConstraintLayout root holds a single required TextView. With
 * only one child to find, bind checks it directly and uses no labelled block, and both inflate
 * overloads route through it.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ItemAZBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtName;

  private ItemAZBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAZBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAZBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_a_z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAZBinding bind(@NonNull View rootView) {
    // The id constant is used directly in both the lookup and the error path, because there is no
    // second lookup that could change it.
    TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
    if (txtName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txt_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a top element other than ConstraintLayout throws
    // ClassCastException.
    return new ItemAZBinding((ConstraintLayout) rootView, txtName);
  }
}
