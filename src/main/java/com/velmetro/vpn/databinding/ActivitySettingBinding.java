/*
 * Binds the activity_setting layout to 23 typed fields: the root ConstraintLayout plus 22 required
 * children. These are a MaterialButton, six ImageViews, a Switch, seven TextViews, six
 * ConstraintLayout containers and a nested MyActionBarBinding for the tool_bar view. inflate
 * creates the tree and always delegates to bind. bind resolves the children one by one in a fixed
 * order and stops at the first missing id, so only a complete set reaches the private constructor.
 * Callers read views through the public final fields and use getRoot for the top-level view.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velmetro.vpn.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLoginOut;

  @NonNull
  public final ImageView imgArrow0;

  @NonNull
  public final ImageView imgArrow1;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final ImageView imgArrow3;

  @NonNull
  public final ImageView imgArrow4;

  @NonNull
  public final ImageView imgArrow5;

  @NonNull
  public final Switch swStart;

  /**
   * Holds the binding produced by MyActionBarBinding.bind for the tool_bar view, not the view
   * itself, so its inner views are reached as toolBar's fields.
   */
  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAutoStart;

  @NonNull
  public final TextView txtCheckVersion;

  @NonNull
  public final TextView txtPrivateInfo;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView txtUserInfo;

  /**
   * vgAbout through vgUserInfo are typed as ConstraintLayout, and bind assigns each generic lookup
   * result to a local of that type. If a view with one of these ids is of a different class, that
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vgAbout;

  @NonNull
  public final ConstraintLayout vgAccount;

  @NonNull
  public final ConstraintLayout vgCheckV;

  @NonNull
  public final ConstraintLayout vgPrivateInfo;

  @NonNull
  public final ConstraintLayout vgUser;

  @NonNull
  public final ConstraintLayout vgUserInfo;

  /**
   * Private, so instances come only from bind, directly or through inflate, which guarantees every
   * argument was found.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLoginOut, @NonNull ImageView imgArrow0,
      @NonNull ImageView imgArrow1, @NonNull ImageView imgArrow2, @NonNull ImageView imgArrow3,
      @NonNull ImageView imgArrow4, @NonNull ImageView imgArrow5, @NonNull Switch swStart,
      @NonNull MyActionBarBinding toolBar, @NonNull TextView txtAbout, @NonNull TextView txtAccount,
      @NonNull TextView txtAutoStart, @NonNull TextView txtCheckVersion,
      @NonNull TextView txtPrivateInfo, @NonNull TextView txtUser, @NonNull TextView txtUserInfo,
      @NonNull ConstraintLayout vgAbout, @NonNull ConstraintLayout vgAccount,
      @NonNull ConstraintLayout vgCheckV, @NonNull ConstraintLayout vgPrivateInfo,
      @NonNull ConstraintLayout vgUser, @NonNull ConstraintLayout vgUserInfo) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.imgArrow0 = imgArrow0;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.imgArrow4 = imgArrow4;
    this.imgArrow5 = imgArrow5;
    this.swStart = swStart;
    this.toolBar = toolBar;
    this.txtAbout = txtAbout;
    this.txtAccount = txtAccount;
    this.txtAutoStart = txtAutoStart;
    this.txtCheckVersion = txtCheckVersion;
    this.txtPrivateInfo = txtPrivateInfo;
    this.txtUser = txtUser;
    this.txtUserInfo = txtUserInfo;
    this.vgAbout = vgAbout;
    this.vgAccount = vgAccount;
    this.vgCheckV = vgCheckV;
    this.vgPrivateInfo = vgPrivateInfo;
    this.vgUser = vgUser;
    this.vgUserInfo = vgUserInfo;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the inflated root element are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so attaching happens only through the explicit addView below;
    // parent still guides the LayoutParams of the new root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers must pass a container whenever they request attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the failing resource id. For example, if img_arrow3 is absent, arrows 0 to 2 are
    // found and the exception names img_arrow3.
    missingId: {
      id = R.id.btn_login_out;
      MaterialButton btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.img_arrow0;
      ImageView imgArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow0 == null) {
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

      id = R.id.img_arrow3;
      ImageView imgArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow3 == null) {
        break missingId;
      }

      id = R.id.img_arrow4;
      ImageView imgArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow4 == null) {
        break missingId;
      }

      id = R.id.img_arrow5;
      ImageView imgArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow5 == null) {
        break missingId;
      }

      id = R.id.sw_start;
      Switch swStart = ViewBindings.findChildViewById(rootView, id);
      if (swStart == null) {
        break missingId;
      }

      // tool_bar is fetched as a plain View because it is handed to MyActionBarBinding.bind rather
      // than stored directly.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This nested bind runs before txt_about is looked up, so whatever it does with tool_bar's
      // children happens even when a later view turns out to be missing.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_about;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_auto_start;
      TextView txtAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoStart == null) {
        break missingId;
      }

      id = R.id.txt_check_version;
      TextView txtCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckVersion == null) {
        break missingId;
      }

      id = R.id.txt_private_info;
      TextView txtPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivateInfo == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txt_user_info;
      TextView txtUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInfo == null) {
        break missingId;
      }

      id = R.id.vg_about;
      ConstraintLayout vgAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgAbout == null) {
        break missingId;
      }

      id = R.id.vg_account;
      ConstraintLayout vgAccount = ViewBindings.findChildViewById(rootView, id);
      if (vgAccount == null) {
        break missingId;
      }

      id = R.id.vg_check_v;
      ConstraintLayout vgCheckV = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckV == null) {
        break missingId;
      }

      id = R.id.vg_private_info;
      ConstraintLayout vgPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPrivateInfo == null) {
        break missingId;
      }

      id = R.id.vg_user;
      ConstraintLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      id = R.id.vg_user_info;
      ConstraintLayout vgUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgUserInfo == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout; otherwise
      // this throws ClassCastException instead of the missing-view error.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnLoginOut, imgArrow0,
          imgArrow1, imgArrow2, imgArrow3, imgArrow4, imgArrow5, swStart, binding_toolBar,
          txtAbout, txtAccount, txtAutoStart, txtCheckVersion, txtPrivateInfo, txtUser,
          txtUserInfo, vgAbout, vgAccount, vgCheckV, vgPrivateInfo, vgUser, vgUserInfo);
    }
    // getResourceName turns the numeric id into its package:type/name string so the exception
    // message identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, which keeps bind's
    // @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
