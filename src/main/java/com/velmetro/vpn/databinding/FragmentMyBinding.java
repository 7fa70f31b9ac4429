/*
 * Binds the fragment_my layout by resolving thirteen child views by id: a login MaterialButton,
 * two ConstraintLayout containers, six image views (one of them a ShapeableImageView), two
 * TextViews and two plain Views. Both inflate overloads converge on bind, which looks the views up
 * in a fixed order and passes them, with the root, to the private constructor. A single missing id
 * aborts the whole bind, so a partly filled binding is never returned, and every public field is
 * final and non-null once construction succeeds.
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

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * gpLine and gpSet are ConstraintLayout children found by id. They are separate objects from
   * rootView, which is the layout's top element.
   */
  @NonNull
  public final ConstraintLayout gpLine;

  @NonNull
  public final ConstraintLayout gpSet;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrow2;

  /**
   * imgHead is typed as ShapeableImageView rather than plain ImageView, so callers can reach its
   * shape and stroke settings without casting.
   */
  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView txtQq;

  @NonNull
  public final TextView txtUserName;

  /**
   * viewLine1 and viewTopBg are typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewTopBg;

  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull ConstraintLayout gpLine, @NonNull ConstraintLayout gpSet,
      @NonNull ImageView imgArrow, @NonNull ImageView imgArrow2,
      @NonNull ShapeableImageView imgHead, @NonNull ImageView imgLine,
      @NonNull ImageView imgSet, @NonNull ImageView imgVip, @NonNull TextView txtQq,
      @NonNull TextView txtUserName, @NonNull View viewLine1, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.gpLine = gpLine;
    this.gpSet = gpSet;
    this.imgArrow = imgArrow;
    this.imgArrow2 = imgArrow2;
    this.imgHead = imgHead;
    this.imgLine = imgLine;
    this.imgSet = imgSet;
    this.imgVip = imgVip;
    this.txtQq = txtQq;
    this.txtUserName = txtUserName;
    this.viewLine1 = viewLine1;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, matching the unchecked cast made
   * in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation rather than by the inflater, so bind
    // always receives the layout's own root and never the parent. A true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The thirteen lookups run in field order, and each one overwrites id first. The first lookup
    // that returns null breaks out with id still naming that view. For example, a layout that
    // lacks both img_set and txt_qq reports img_set, because img_set is searched first.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.gp_line;
      ConstraintLayout gpLine = ViewBindings.findChildViewById(rootView, id);
      if (gpLine == null) {
        break missingId;
      }

      id = R.id.gp_set;
      ConstraintLayout gpSet = ViewBindings.findChildViewById(rootView, id);
      if (gpSet == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow2;
      ImageView imgArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow2 == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_set;
      ImageView imgSet = ViewBindings.findChildViewById(rootView, id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.txt_qq;
      TextView txtQq = ViewBindings.findChildViewById(rootView, id);
      if (txtQq == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The constructor is reached only after all thirteen lookups succeed. The root cast is
      // unchecked and throws ClassCastException if the top element is not a ConstraintLayout.
      return new FragmentMyBinding((ConstraintLayout) rootView, btnLogin, gpLine, gpSet, imgArrow,
          imgArrow2, imgHead, imgLine, imgSet, imgVip, txtQq, txtUserName, viewLine1, viewTopBg);
    }
    // id here is the id of the view whose lookup failed, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
