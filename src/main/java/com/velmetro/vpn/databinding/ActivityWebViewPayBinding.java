/*
 * Binds the activity_web_view_pay layout, exposing a nested tool bar binding, a tip TextView and a
 * WebView. inflate inflates the layout and calls bind, which checks tool_bar, txt_tip and web_view
 * in that order. It returns a binding only if all three resolve and otherwise throws, naming the
 * first one missing.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ActivityWebViewPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyActionBarBinding toolBar;

  /**
   * Resolved by the id txt_tip within this layout only; it is separate from the field of the same
   * name in other bindings.
   */
  @NonNull
  public final TextView txtTip;

  @NonNull
  public final WebView webView;

  private ActivityWebViewPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBarBinding toolBar, @NonNull TextView txtTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.txtTip = txtTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, so bind searches this layout even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_web_view_pay, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The tool bar's inner views are bound here, before txt_tip is checked. An exception from
      // this call propagates directly.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout. Arguments must match the
      // constructor's parameter order.
      return new ActivityWebViewPayBinding((ConstraintLayout) rootView, binding_toolBar, txtTip,
          webView);
    }
    // Reached only through a break, with id set to the first id that did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
