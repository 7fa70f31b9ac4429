/*
 * Binds the fragment_suggest layout: two RecyclerViews, a SmartRefreshLayout and two TextViews,
 * all resolved by id from the layout's ConstraintLayout root. Both inflate overloads delegate to
 * bind, which checks the five views in order and builds the binding only when every one is
 * present.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmetro.vpn.R;

public final class FragmentSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * rvNumTip is a second list, separate from rv, and is looked up by its own id.
   */
  @NonNull
  public final RecyclerView rvNumTip;

  /**
   * smartRv is the refresh container from the SmartRefresh library. Its field name matches its
   * camel-case id smartRv, while the other ids use underscores.
   */
  @NonNull
  public final SmartRefreshLayout smartRv;

  @NonNull
  public final TextView txtNumBottom;

  @NonNull
  public final TextView txtNumTop;

  private FragmentSuggestBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvNumTip, @NonNull SmartRefreshLayout smartRv,
      @NonNull TextView txtNumBottom, @NonNull TextView txtNumTop) {
    this.rootView = rootView;
    this.rv = rv;
    this.rvNumTip = rvNumTip;
    this.smartRv = smartRv;
    this.txtNumBottom = txtNumBottom;
    this.txtNumTop = txtNumTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does that when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order rv, rv_num_tip, smartRv, txt_num_bottom, txt_num_top decides which id is
    // reported. The first null breaks out with id still set to that view. For example, if smartRv
    // is absent, the message names smartRv even if the later text views are absent too.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_num_tip;
      RecyclerView rvNumTip = ViewBindings.findChildViewById(rootView, id);
      if (rvNumTip == null) {
        break missingId;
      }

      id = R.id.smartRv;
      SmartRefreshLayout smartRv = ViewBindings.findChildViewById(rootView, id);
      if (smartRv == null) {
        break missingId;
      }

      id = R.id.txt_num_bottom;
      TextView txtNumBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtNumBottom == null) {
        break missingId;
      }

      id = R.id.txt_num_top;
      TextView txtNumTop = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTop == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException for a top element that is not a
      // ConstraintLayout.
      return new FragmentSuggestBinding((ConstraintLayout) rootView, rv, rvNumTip, smartRv,
          txtNumBottom, txtNumTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
