/*
 * Holds typed references to the views of R.layout.activity_phone_bind, with the tool bar wrapped
 * in its own MyActionBarBinding. inflate builds the layout and hands its root to bind, which
 * checks 11 ids in field order and throws at the first absent one. A later missing id therefore
 * surfaces only once the earlier ones exist. Only a full set of lookups reaches the private
 * constructor, which stores the references as final fields.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velmetro.vpn.R;

public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBind;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  /**
   * Exposes the nested binding, not the raw view, so the tool bar's inner views are reached
   * through its fields.
   */
  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtCodeError;

  @NonNull
  public final TextView txtGetCode;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtPhoneError;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBind, @NonNull EditText edCode, @NonNull EditText edPhone,
      @NonNull MyActionBarBinding toolBar, @NonNull TextView txtCodeError,
      @NonNull TextView txtGetCode, @NonNull TextView txtHead, @NonNull TextView txtPhoneError,
      @NonNull View viewLine, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.toolBar = toolBar;
    this.txtCodeError = txtCodeError;
    this.txtGetCode = txtGetCode;
    this.txtHead = txtHead;
    this.txtPhoneError = txtPhoneError;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's top view, while the parent still
    // shapes its layout params. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bind;
      // Assigning to MaterialButton casts the result, so a view of another type under btn_bind
      // throws there rather than breaking out.
      MaterialButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      // If ed_phone is absent, btn_bind and ed_code resolve first, then the break leaves id at
      // R.id.ed_phone, the tool bar is never bound and the message ends with ed_phone.
      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Binding the tool bar happens mid-sequence, so whatever MyActionBarBinding.bind does runs
      // before txt_code_error and the rest are checked.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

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

      id = R.id.txt_phone_error;
      TextView txtPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneError == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Plain View typing lets any view class under view_line pass; only absence breaks out.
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

      // The root cast to ConstraintLayout runs only after all 11 lookups pass, so a missing id is
      // reported ahead of a wrong root type.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, btnBind, edCode, edPhone,
          binding_toolBar, txtCodeError, txtGetCode, txtHead, txtPhoneError, viewLine, viewLine1,
          viewLine2);
    }
    // The message carries the full name, for example com.velmetro.vpn:id/btn_bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
