/*
 * Wraps the item_local_game layout so callers reach its four child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands it to bind, which resolves each child by resource ID and only then calls the
 * private constructor. bind can also be used on a view that was inflated elsewhere. Because
 * construction happens only after every lookup succeeds, an instance never holds a missing child.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.velmetro.vpn.R;

public final class ItemLocalGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSpeed;

  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView txtName;

  private ItemLocalGameBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSpeed,
      @NonNull ShapeableImageView imgLogo, @NonNull ImageView imgTip, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnSpeed = btnSpeed;
    this.imgLogo = imgLogo;
    this.imgTip = imgTip;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_local_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalGameBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out lets the code after the block name the
    // exact view that was not found; with both img_logo and txt_name absent, lookup stops at
    // img_logo and only that name is reported.
    missingId: {
      id = R.id.btn_speed;
      MaterialButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ShapeableImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemLocalGameBinding((ConstraintLayout) rootView, btnSpeed, imgLogo, imgTip,
          txtName);
    }
    // Reached only through a break, turning the failed ID back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
