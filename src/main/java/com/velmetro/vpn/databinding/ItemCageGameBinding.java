/*
 * Binds the item_cage_game layout. Its ConstraintLayout root holds a MaterialButton, a
 * ShapeableImageView logo, a further ImageView and two TextViews. Both inflate overloads end in
 * bind, which resolves the five children by id in a fixed order and passes them to the private
 * constructor. The binding is all-or-nothing: one missing view aborts construction with a
 * NullPointerException naming it.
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

public final class ItemCageGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSpeed;

  /**
   * imgLogo is a ShapeableImageView, so it exposes shape settings that the plain ImageView imgTip
   * lacks.
   */
  @NonNull
  public final ShapeableImageView imgLogo;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSubtitle;

  private ItemCageGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSpeed, @NonNull ShapeableImageView imgLogo,
      @NonNull ImageView imgTip, @NonNull TextView txtName, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.btnSpeed = btnSpeed;
    this.imgLogo = imgLogo;
    this.imgTip = imgTip;
    this.txtName = txtName;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ItemCageGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCageGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always handled by the addView below, never by the inflater, so bind receives
    // the item's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_cage_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCageGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress so that a break reports the right view. For example, if
    // btn_speed and img_logo are found but img_tip is not, the message names img_tip and txt_name
    // and txt_subtitle are never searched.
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

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed. The unchecked root cast throws
      // ClassCastException for a non-ConstraintLayout top element.
      return new ItemCageGameBinding((ConstraintLayout) rootView, btnSpeed, imgLogo, imgTip,
          txtName, txtSubtitle);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
