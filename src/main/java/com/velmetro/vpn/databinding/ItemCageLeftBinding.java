/*
 * Binds the item_cage_left layout, which has an ImageView and a TextView found by id. Its vp field
 * is the ConstraintLayout root itself rather than a looked-up child. Both inflate overloads end in
 * bind, which fails with a NullPointerException naming the first missing id.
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

public final class ItemCageLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtTitle;

  /**
   * vp refers to the same object as rootView. Because the root carries the vp id, it is reused
   * here rather than searched for among the children.
   */
  @NonNull
  public final ConstraintLayout vp;

  private ItemCageLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead,
      @NonNull TextView txtTitle, @NonNull ConstraintLayout vp) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtTitle = txtTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_cage_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCageLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only two views are looked up, img_head and then txt_title. If img_head is missing, the
    // message names it and txt_title is not searched.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No lookup or null check is needed for vp, since it is the root cast to ConstraintLayout.
      // That cast throws ClassCastException if the top element is some other type.
      ConstraintLayout vp = (ConstraintLayout) rootView;

      // rootView is passed twice in effect, once as the root and once as vp, so getRoot() and vp
      // return the same view.
      return new ItemCageLeftBinding((ConstraintLayout) rootView, imgHead, txtTitle, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
