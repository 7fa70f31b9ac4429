/*
 * Binds the view_confirm_speed layout, whose ConstraintLayout root holds two MaterialButtons, an
 * ImageView and two TextViews. inflate builds the view tree and hands it to bind; bind looks up
 * btn_resume, btn_stop, img_close, txt_message and txt_title in that order and passes all five to
 * the private constructor. The first missing child aborts binding with a NullPointerException
 * naming its resource, so every public field of a returned binding is set.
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
import com.velmetro.vpn.R;

public final class ViewConfirmSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnResume;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ViewConfirmSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnResume, @NonNull MaterialButton btnStop,
      @NonNull ImageView imgClose, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnResume = btnResume;
    this.btnStop = btnStop;
    this.imgClose = imgClose;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_confirm_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmSpeedBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block happens right after the lookup that returned null, so id
    // names that view; with btn_stop missing, the message names btn_stop and img_close,
    // txt_message and txt_title are never searched.
    missingId: {
      id = R.id.btn_resume;
      MaterialButton btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if the view passed to bind has a different root type.
      return new ViewConfirmSpeedBinding((ConstraintLayout) rootView, btnResume, btnStop, imgClose,
          txtMessage, txtTitle);
    }
    // getResourceName converts the numeric ID into its resource name so the exception says which
    // child of the layout was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
