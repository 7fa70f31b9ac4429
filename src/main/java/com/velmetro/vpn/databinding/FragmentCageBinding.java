/*
 * Binds the fragment_cage layout, exposing two RecyclerViews, a SmartRefreshLayout and a nested
 * ViewEmptyBinding. inflate inflates the layout and passes the root to bind. bind resolves
 * rv_cage, rv_cage_detail, smartRv and view_empty_game in that order, then returns the binding. If
 * any of the four is missing, it throws a NullPointerException naming the first absent id.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velmetro.vpn.R;

public final class FragmentCageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCage;

  @NonNull
  public final RecyclerView rvCageDetail;

  /**
   * Typed as the SmartRefreshLayout class from the scwang library, so the view with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout smartRv;

  /**
   * A nested binding, not a view. Its fields reach the views inside the included view_empty_game
   * layout.
   */
  @NonNull
  public final ViewEmptyBinding viewEmptyGame;

  private FragmentCageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvCage,
      @NonNull RecyclerView rvCageDetail, @NonNull SmartRefreshLayout smartRv,
      @NonNull ViewEmptyBinding viewEmptyGame) {
    this.rootView = rootView;
    this.rvCage = rvCage;
    this.rvCageDetail = rvCageDetail;
    this.smartRv = smartRv;
    this.viewEmptyGame = viewEmptyGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind always receives the fragment's own root, whether or not the
    // view is attached.
    View root = inflater.inflate(R.layout.fragment_cage, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_cage;
      RecyclerView rvCage = ViewBindings.findChildViewById(rootView, id);
      if (rvCage == null) {
        break missingId;
      }

      id = R.id.rv_cage_detail;
      RecyclerView rvCageDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCageDetail == null) {
        break missingId;
      }

      // The resource id here is R.id.smartRv, not a snake_case name, so a rename in the layout
      // must use this exact id.
      id = R.id.smartRv;
      SmartRefreshLayout smartRv = ViewBindings.findChildViewById(rootView, id);
      if (smartRv == null) {
        break missingId;
      }

      id = R.id.view_empty_game;
      // Fetched as a plain View, because ViewEmptyBinding.bind resolves the views inside it.
      View viewEmptyGame = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyGame == null) {
        break missingId;
      }
      // Any exception from ViewEmptyBinding.bind propagates out of this method and skips the
      // missing-id message below.
      ViewEmptyBinding binding_viewEmptyGame = ViewEmptyBinding.bind(viewEmptyGame);

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even after every
      // lookup has succeeded.
      return new FragmentCageBinding((ConstraintLayout) rootView, rvCage, rvCageDetail, smartRv,
          binding_viewEmptyGame);
    }
    // id holds the first id whose lookup returned null. For example, if rv_cage_detail is absent,
    // the message names rv_cage_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
