/*
 * Binds the activity_vip layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Callers use inflate, which inflates the layout and passes the result to
 * bind, or call bind directly on a view that is already inflated. Only bind resolves ids; the
 * private constructor stores what bind found. The lookup is all or nothing: bind returns a binding
 * only when every one of its 42 ids resolves, and otherwise throws, naming the first id that
 * failed. The tool bar is exposed as a nested MyActionBarBinding rather than as a bare view.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velmetro.vpn.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * The layout's root view, which is the same object passed to bind, cast to ConstraintLayout. It
   * is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final MaterialButton btnOpenBottom;

  @NonNull
  public final CheckBox ckWx;

  @NonNull
  public final CheckBox ckZfb;

  @NonNull
  public final ConstraintLayout gpPay;

  @NonNull
  public final ConstraintLayout grInfo;

  @NonNull
  public final ConstraintLayout grMonth;

  @NonNull
  public final ConstraintLayout grMonthThree;

  @NonNull
  public final ConstraintLayout grYear;

  @NonNull
  public final HorizontalScrollView hsvVip;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final ImageView imgZfb;

  @NonNull
  public final ImageView star;

  /**
   * A nested binding, not a view: its own fields give the views inside the tool bar. bind builds
   * it from the view found under R.id.tool_bar before this binding exists.
   */
  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtAfterMoney;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtAverageMonth;

  @NonNull
  public final TextView txtAverageMonthThree;

  @NonNull
  public final TextView txtAverageYear;

  @NonNull
  public final TextView txtHeadMoney;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtMoneyHead;

  @NonNull
  public final TextView txtMoneyHeadMonth;

  @NonNull
  public final TextView txtMoneyHeadMonthThree;

  @NonNull
  public final TextView txtMoneyMonth;

  @NonNull
  public final TextView txtMoneyMonthThree;

  @NonNull
  public final TextView txtMoneyOld;

  @NonNull
  public final TextView txtMoneyYear;

  @NonNull
  public final TextView txtPrivate;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final TextView txtVipMsg;

  @NonNull
  public final TextView txtVipSuper;

  /**
   * Held as a plain View because bind looks it up as View, so a view of any class with this id is
   * accepted.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final ConstraintLayout vg1;

  @NonNull
  public final ConstraintLayout vg2;

  @NonNull
  public final ConstraintLayout vg3;

  /**
   * Also held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind, which passes a non-null argument for each
   * parameter. The constructor only stores the references and checks nothing itself.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOpen,
      @NonNull MaterialButton btnOpenBottom, @NonNull CheckBox ckWx, @NonNull CheckBox ckZfb,
      @NonNull ConstraintLayout gpPay, @NonNull ConstraintLayout grInfo,
      @NonNull ConstraintLayout grMonth, @NonNull ConstraintLayout grMonthThree,
      @NonNull ConstraintLayout grYear, @NonNull HorizontalScrollView hsvVip,
      @NonNull ImageView imgTop, @NonNull ImageView imgWx, @NonNull ImageView imgZfb,
      @NonNull ImageView star, @NonNull MyActionBarBinding toolBar,
      @NonNull TextView txtAfterMoney, @NonNull TextView txtAuto, @NonNull TextView txtAverageMonth,
      @NonNull TextView txtAverageMonthThree, @NonNull TextView txtAverageYear,
      @NonNull TextView txtHeadMoney, @NonNull TextView txtMoney, @NonNull TextView txtMoneyHead,
      @NonNull TextView txtMoneyHeadMonth, @NonNull TextView txtMoneyHeadMonthThree,
      @NonNull TextView txtMoneyMonth, @NonNull TextView txtMoneyMonthThree,
      @NonNull TextView txtMoneyOld, @NonNull TextView txtMoneyYear, @NonNull TextView txtPrivate,
      @NonNull TextView txtTip, @NonNull TextView txtTitle1, @NonNull TextView txtTitle2,
      @NonNull TextView txtTitle3, @NonNull TextView txtUser, @NonNull TextView txtVipMsg,
      @NonNull TextView txtVipSuper, @NonNull View vShadow, @NonNull ConstraintLayout vg1,
      @NonNull ConstraintLayout vg2, @NonNull ConstraintLayout vg3, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnOpenBottom = btnOpenBottom;
    this.ckWx = ckWx;
    this.ckZfb = ckZfb;
    this.gpPay = gpPay;
    this.grInfo = grInfo;
    this.grMonth = grMonth;
    this.grMonthThree = grMonthThree;
    this.grYear = grYear;
    this.hsvVip = hsvVip;
    this.imgTop = imgTop;
    this.imgWx = imgWx;
    this.imgZfb = imgZfb;
    this.star = star;
    this.toolBar = toolBar;
    this.txtAfterMoney = txtAfterMoney;
    this.txtAuto = txtAuto;
    this.txtAverageMonth = txtAverageMonth;
    this.txtAverageMonthThree = txtAverageMonthThree;
    this.txtAverageYear = txtAverageYear;
    this.txtHeadMoney = txtHeadMoney;
    this.txtMoney = txtMoney;
    this.txtMoneyHead = txtMoneyHead;
    this.txtMoneyHeadMonth = txtMoneyHeadMonth;
    this.txtMoneyHeadMonthThree = txtMoneyHeadMonthThree;
    this.txtMoneyMonth = txtMoneyMonth;
    this.txtMoneyMonthThree = txtMoneyMonthThree;
    this.txtMoneyOld = txtMoneyOld;
    this.txtMoneyYear = txtMoneyYear;
    this.txtPrivate = txtPrivate;
    this.txtTip = txtTip;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtUser = txtUser;
    this.txtVipMsg = txtVipMsg;
    this.txtVipSuper = txtVipSuper;
    this.vShadow = vShadow;
    this.vg1 = vg1;
    this.vg2 = vg2;
    this.vg3 = vg3;
    this.viewLine = viewLine;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout rather than View. It is the
   * view a host attaches to show this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attachToParent is true, so it returns the
    // layout's own root. With true it would return parent, and bind would search and cast the
    // wrong view. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root is already added to parent.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and stops at the first id that is
   * missing. Lookups after the failure never run.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed.
    // Example: if btn_open and btn_open_bottom resolve but ck_wx does not, id is R.id.ck_wx when
    // control reaches the throw.
    int id;
    // Each null check breaks out of this block past the return. The throw below is reached only
    // through a break, because a successful pass returns from inside the block.
    missingId: {
      id = R.id.btn_open;
      // The target type is inferred from the local variable. A view that has this id but is not a
      // MaterialButton causes a ClassCastException on this assignment instead of producing null.
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_open_bottom;
      MaterialButton btnOpenBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBottom == null) {
        break missingId;
      }

      // Checkbox lookups follow the same pattern. Each id must exist, and each view must be a
      // CheckBox.
      id = R.id.ck_wx;
      CheckBox ckWx = ViewBindings.findChildViewById(rootView, id);
      if (ckWx == null) {
        break missingId;
      }

      id = R.id.ck_zfb;
      CheckBox ckZfb = ViewBindings.findChildViewById(rootView, id);
      if (ckZfb == null) {
        break missingId;
      }

      // These container ids are fetched as ConstraintLayout, so the layout must declare each of
      // them as that class or a subclass.
      id = R.id.gp_pay;
      ConstraintLayout gpPay = ViewBindings.findChildViewById(rootView, id);
      if (gpPay == null) {
        break missingId;
      }

      id = R.id.gr_info;
      ConstraintLayout grInfo = ViewBindings.findChildViewById(rootView, id);
      if (grInfo == null) {
        break missingId;
      }

      id = R.id.gr_month;
      ConstraintLayout grMonth = ViewBindings.findChildViewById(rootView, id);
      if (grMonth == null) {
        break missingId;
      }

      id = R.id.gr_month_three;
      ConstraintLayout grMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (grMonthThree == null) {
        break missingId;
      }

      id = R.id.gr_year;
      ConstraintLayout grYear = ViewBindings.findChildViewById(rootView, id);
      if (grYear == null) {
        break missingId;
      }

      // Must be a HorizontalScrollView or a subclass for the implicit cast to succeed.
      id = R.id.hsv_vip;
      HorizontalScrollView hsvVip = ViewBindings.findChildViewById(rootView, id);
      if (hsvVip == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.img_wx;
      ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.img_zfb;
      ImageView imgZfb = ViewBindings.findChildViewById(rootView, id);
      if (imgZfb == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The tool bar is fetched as a plain View, because its inner views are resolved separately
      // by the nested binding.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Any exception thrown by MyActionBarBinding.bind leaves this method unchanged. The
      // missing-id path below covers only the ids checked in this method.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      // The remaining text fields are fetched in order and all must resolve as TextView. The first
      // missing one ends the search.
      id = R.id.txt_after_money;
      TextView txtAfterMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterMoney == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_average_month;
      TextView txtAverageMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageMonth == null) {
        break missingId;
      }

      id = R.id.txt_average_month_three;
      TextView txtAverageMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageMonthThree == null) {
        break missingId;
      }

      id = R.id.txt_average_year;
      TextView txtAverageYear = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageYear == null) {
        break missingId;
      }

      id = R.id.txt_head_money;
      TextView txtHeadMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadMoney == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_money_head;
      TextView txtMoneyHead = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyHead == null) {
        break missingId;
      }

      id = R.id.txt_money_head_month;
      TextView txtMoneyHeadMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyHeadMonth == null) {
        break missingId;
      }

      id = R.id.txt_money_head_month_three;
      TextView txtMoneyHeadMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyHeadMonthThree == null) {
        break missingId;
      }

      id = R.id.txt_money_month;
      TextView txtMoneyMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyMonth == null) {
        break missingId;
      }

      id = R.id.txt_money_month_three;
      TextView txtMoneyMonthThree = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyMonthThree == null) {
        break missingId;
      }

      id = R.id.txt_money_old;
      TextView txtMoneyOld = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyOld == null) {
        break missingId;
      }

      id = R.id.txt_money_year;
      TextView txtMoneyYear = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyYear == null) {
        break missingId;
      }

      id = R.id.txt_private;
      TextView txtPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivate == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_title_1;
      TextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_title_2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_title_3;
      TextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.txt_vip_msg;
      TextView txtVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtVipMsg == null) {
        break missingId;
      }

      id = R.id.txt_vip_super;
      TextView txtVipSuper = ViewBindings.findChildViewById(rootView, id);
      if (txtVipSuper == null) {
        break missingId;
      }

      // Looked up as View, so no cast can fail here; only a missing id stops binding.
      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The three vg containers are checked in the order vg_1, vg_2, vg_3, so the first missing
      // one of them is the one reported.
      id = R.id.vg_1;
      ConstraintLayout vg1 = ViewBindings.findChildViewById(rootView, id);
      if (vg1 == null) {
        break missingId;
      }

      id = R.id.vg_2;
      ConstraintLayout vg2 = ViewBindings.findChildViewById(rootView, id);
      if (vg2 == null) {
        break missingId;
      }

      id = R.id.vg_3;
      ConstraintLayout vg3 = ViewBindings.findChildViewById(rootView, id);
      if (vg3 == null) {
        break missingId;
      }

      // This is the last required id; only when it resolves does control reach the return.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts rootView only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException even when all ids exist. Arguments follow the constructor's
      // parameter order. Many are TextViews, so swapping two of them would still compile but would
      // bind the wrong views.
      return new ActivityVipBinding((ConstraintLayout) rootView, btnOpen, btnOpenBottom, ckWx,
          ckZfb, gpPay, grInfo, grMonth, grMonthThree, grYear, hsvVip, imgTop, imgWx, imgZfb, star,
          binding_toolBar, txtAfterMoney, txtAuto, txtAverageMonth, txtAverageMonthThree,
          txtAverageYear, txtHeadMoney, txtMoney, txtMoneyHead, txtMoneyHeadMonth,
          txtMoneyHeadMonthThree, txtMoneyMonth, txtMoneyMonthThree, txtMoneyOld, txtMoneyYear,
          txtPrivate, txtTip, txtTitle1, txtTitle2, txtTitle3, txtUser, txtVipMsg, txtVipSuper,
          vShadow, vg1, vg2, vg3, viewLine);
    }
    // Turns the numeric id left by the break into its resource name, in the form package:id/name,
    // for example ending in id/ck_wx.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so code that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
