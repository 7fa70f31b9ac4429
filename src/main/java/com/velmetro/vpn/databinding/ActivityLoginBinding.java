/*
 * Holds typed references to the 21 views of R.layout.activity_login that bind resolves by id: a
 * MaterialButton, a CheckBox, two EditText fields, three ImageViews, many TextViews and three
 * plain Views. inflate builds the layout and passes its root to bind, which looks the ids up one
 * by one in field order and throws at the first absent one. The private constructor only stores
 * references and is reached solely after every lookup has succeeded, so no instance ever has a
 * missing field.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velmetro.vpn.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox ckAgree;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgQq;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final TextView txtAgree;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtCkTip;

  @NonNull
  public final TextView txtCodeError;

  @NonNull
  public final TextView txtGetCode;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtLoginSubtitle;

  @NonNull
  public final TextView txtLoginTitle;

  @NonNull
  public final TextView txtPhoneError;

  @NonNull
  public final TextView txtPrivate;

  @NonNull
  public final TextView txtUserInfo;

  /**
   * Typed as plain View, so any view class placed under view_line satisfies the lookup and no
   * narrower cast can fail.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull CheckBox ckAgree, @NonNull EditText edCode,
      @NonNull EditText edPhone, @NonNull ImageView imgBack, @NonNull ImageView imgQq,
      @NonNull ImageView imgWx, @NonNull TextView txtAgree, @NonNull TextView txtAnd,
      @NonNull TextView txtCkTip, @NonNull TextView txtCodeError, @NonNull TextView txtGetCode,
      @NonNull TextView txtHead, @NonNull TextView txtLoginSubtitle,
      @NonNull TextView txtLoginTitle, @NonNull TextView txtPhoneError,
      @NonNull TextView txtPrivate, @NonNull TextView txtUserInfo, @NonNull View viewLine,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ckAgree = ckAgree;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.imgBack = imgBack;
    this.imgQq = imgQq;
    this.imgWx = imgWx;
    this.txtAgree = txtAgree;
    this.txtAnd = txtAnd;
    this.txtCkTip = txtCkTip;
    this.txtCodeError = txtCodeError;
    this.txtGetCode = txtGetCode;
    this.txtHead = txtHead;
    this.txtLoginSubtitle = txtLoginSubtitle;
    this.txtLoginTitle = txtLoginTitle;
    this.txtPhoneError = txtPhoneError;
    this.txtPrivate = txtPrivate;
    this.txtUserInfo = txtUserInfo;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and hands back the top view bind
   * received, whether or not inflate also added it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and addView follows separately, so root stays the
    // layout's top view rather than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already inflated view tree, not only one from inflate, as long as the ids
   * below rootView match.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_login;
      // The result is cast to MaterialButton on assignment, so a different view type under
      // btn_login throws a ClassCastException here instead of breaking out.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ck_agree;
      // CheckBox is checked the same way, so the layout must declare ck_agree on a CheckBox or a
      // subclass of it.
      CheckBox ckAgree = ViewBindings.findChildViewById(rootView, id);
      if (ckAgree == null) {
        break missingId;
      }

      // If ed_code is missing, btn_login and ck_agree have already resolved, id is set to
      // R.id.ed_code, and the lookup returns null. Control then skips past the return to the
      // message, and ed_phone and all later ids are never queried.
      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_qq;
      ImageView imgQq = ViewBindings.findChildViewById(rootView, id);
      if (imgQq == null) {
        break missingId;
      }

      id = R.id.img_wx;
      ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.txt_agree;
      TextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txt_ck_tip;
      TextView txtCkTip = ViewBindings.findChildViewById(rootView, id);
      if (txtCkTip == null) {
        break missingId;
      }

      id = R.id.txt_code_error;
      TextView txtCodeError = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeError == null) {
        break missingId;
      }

      id = R.id.txt_get_code;
      TextView txtGetCode = ViewBindings.findChildViewById(rootView, id);
      if (txtGetCode == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_login_subtitle;
      TextView txtLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_login_title;
      TextView txtLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginTitle == null) {
        break missingId;
      }

      id = R.id.txt_phone_error;
      TextView txtPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneError == null) {
        break missingId;
      }

      id = R.id.txt_private;
      TextView txtPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivate == null) {
        break missingId;
      }

      id = R.id.txt_user_info;
      TextView txtUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // All 21 lookups have passed, so the only failure left is the ConstraintLayout cast on the
      // root.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, ckAgree, edCode,
          edPhone, imgBack, imgQq, imgWx, txtAgree, txtAnd, txtCkTip, txtCodeError, txtGetCode,
          txtHead, txtLoginSubtitle, txtLoginTitle, txtPhoneError, txtPrivate, txtUserInfo, viewLine,
          viewLine1, viewLine2);
    }
    // This names one id only, for example com.velmetro.vpn:id/txt_user_info. Any later missing ids
    // stay unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
