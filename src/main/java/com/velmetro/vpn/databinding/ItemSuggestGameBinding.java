/*
 * Exposes the views of the item_suggest_game layout as final typed fields. Creation runs inflate,
 * then bind: bind resolves btn_speed, img_logo, img_tip and txt_name one by one and passes them
 * with the root to the private constructor. bind alone suits a view tree that is already inflated.
 * Any missing child stops the process with a NullPointerException naming that child's resource, so
 * callers can rely on every field being non-null.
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

public final class ItemSuggestGameBinding implements ViewBinding {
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

  private ItemSuggestGameBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSuggestGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the manual addView then adds it only on request, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_suggest_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, which keeps id pointing at the view being
    // resolved; a break therefore carries the failing ID out to the error path, and lookup order
    // decides which name is reported when several are missing.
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

      return new ItemSuggestGameBinding((ConstraintLayout) rootView, btnSpeed, imgLogo, imgTip,
          txtName);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
