/*
 * Gives typed access to the four child views of the item_search_game layout. inflate creates the
 * tree from that layout, optionally adds it to a parent, and delegates to bind, which looks up
 * btn_speed, img_logo, img_tip and txt_name in that order before building the binding. A failed
 * lookup ends in a NullPointerException carrying the resource name of the first ID that was not
 * found.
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

public final class ItemSearchGameBinding implements ViewBinding {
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

  private ItemSearchGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSpeed, @NonNull ShapeableImageView imgLogo,
      @NonNull ImageView imgTip, @NonNull TextView txtName) {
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
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the parent only supplies
    // layout params; the explicit addView does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.item_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup; since id was set just before that
    // lookup, the message below names that view, for example img_tip when the button and logo were
    // found but img_tip was not.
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

      // Reached only when all four lookups returned views; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ItemSearchGameBinding((ConstraintLayout) rootView, btnSpeed, imgLogo, imgTip,
          txtName);
    }
    // Runs only after a break from the labeled block, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
