/*
 * Binds the view_banner layout, a FrameLayout root holding a single Banner under img_banner.
 * inflate creates the tree and passes it to bind, which looks up the Banner and builds the
 * binding.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.velmetro.vpn.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner imgBanner;

  private ViewBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView call attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the null check throws directly, naming
    // img_banner in the message.
    int id = R.id.img_banner;
    Banner imgBanner = ViewBindings.findChildViewById(rootView, id);
    if (imgBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout.
    return new ViewBannerBinding((FrameLayout) rootView, imgBanner);
  }
}
