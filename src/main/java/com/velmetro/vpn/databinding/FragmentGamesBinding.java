/*
 * Holds typed references to the views of the fragment_games layout so callers need no id lookups
 * of their own. Both inflate overloads end in bind, and so does wrapping an already inflated root;
 * bind resolves a TabLayout, two TextViews and a ViewPager by id and hands them to the private
 * constructor. Every field is final and set once, so a binding never changes after it is built.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmetro.vpn.R;

public final class FragmentGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabBanner;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager vp;

  private FragmentGamesBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabBanner,
      @NonNull TextView txtSearch, @NonNull TextView txtTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabBanner = tabBanner;
    this.txtSearch = txtSearch;
    this.txtTitle = txtTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root picks up
    // layout params that suit it, and attaching is done by hand below. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress. When a lookup returns null and breaks out
    // of this block, the code after it can name that exact view. For example, if tab_banner is
    // found but txt_search is not, the message names txt_search and txt_title and vp are never
    // searched.
    missingId: {
      id = R.id.tab_banner;
      TabLayout tabBanner = ViewBindings.findChildViewById(rootView, id);
      if (tabBanner == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentGamesBinding((ConstraintLayout) rootView, tabBanner, txtSearch, txtTitle,
          vp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
