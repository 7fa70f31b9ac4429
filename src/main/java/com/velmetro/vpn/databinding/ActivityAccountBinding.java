/*
 * Holds typed references to the views of R.layout.activity_account, including a nested
 * MyActionBarBinding for the tool bar. Either inflate overload builds the layout and hands its
 * root to bind, which checks 11 ids in field order and stops at the first one with no matching
 * view. Only when all of them resolve does bind call the private constructor, so every public
 * field of an instance is set and final.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrow1;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhoneBind;

  @NonNull
  public final TextView txtQq;

  @NonNull
  public final TextView txtQqBind;

  @NonNull
  public final TextView txtWx;

  @NonNull
  public final TextView txtWxBind;

  @NonNull
  public final ConstraintLayout vgPhoneBind;

  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrow1, @NonNull ImageView imgArrow2, @NonNull MyActionBarBinding toolBar,
      @NonNull TextView txtPhone, @NonNull TextView txtPhoneBind, @NonNull TextView txtQq,
      @NonNull TextView txtQqBind, @NonNull TextView txtWx, @NonNull TextView txtWxBind,
      @NonNull ConstraintLayout vgPhoneBind) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.toolBar = toolBar;
    this.txtPhone = txtPhone;
    this.txtPhoneBind = txtPhoneBind;
    this.txtQq = txtQq;
    this.txtQqBind = txtQqBind;
    this.txtWx = txtWx;
    this.txtWxBind = txtWxBind;
    this.vgPhoneBind = vgPhoneBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's LinearLayout top view, which is the view to place in a window or
    // container, not the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view while still using the
    // parent for layout params. Passing attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_arrow;
      // A null result, not an exception, signals an absent id, which lets the break leave id
      // pointing at the view that failed.
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow1;
      ImageView imgArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow1 == null) {
        break missingId;
      }

      id = R.id.img_arrow2;
      ImageView imgArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow2 == null) {
        break missingId;
      }

      // If the three arrows resolve but tool_bar does not, id holds R.id.tool_bar at the break, so
      // the message names tool_bar and txt_phone onward are never looked up.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested binding is created here, before the text views are checked, so whatever
      // MyActionBarBinding.bind does runs first.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_phone_bind;
      TextView txtPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneBind == null) {
        break missingId;
      }

      id = R.id.txt_qq;
      TextView txtQq = ViewBindings.findChildViewById(rootView, id);
      if (txtQq == null) {
        break missingId;
      }

      id = R.id.txt_qq_bind;
      TextView txtQqBind = ViewBindings.findChildViewById(rootView, id);
      if (txtQqBind == null) {
        break missingId;
      }

      id = R.id.txt_wx;
      TextView txtWx = ViewBindings.findChildViewById(rootView, id);
      if (txtWx == null) {
        break missingId;
      }

      id = R.id.txt_wx_bind;
      TextView txtWxBind = ViewBindings.findChildViewById(rootView, id);
      if (txtWxBind == null) {
        break missingId;
      }

      id = R.id.vg_phone_bind;
      // The result is cast to ConstraintLayout on assignment, so a view of another type under this
      // id fails that cast instead of breaking out.
      ConstraintLayout vgPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneBind == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all 11 lookups pass.
      return new ActivityAccountBinding((LinearLayout) rootView, imgArrow, imgArrow1, imgArrow2,
          binding_toolBar, txtPhone, txtPhoneBind, txtQq, txtQqBind, txtWx, txtWxBind,
          vgPhoneBind);
    }
    // This names the first unresolved id, for example com.velmetro.vpn:id/vg_phone_bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
