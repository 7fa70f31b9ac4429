/*
 * Wraps the my_action_bar layout: a FrameLayout root containing a Toolbar plus two TextViews under
 * tool_bar_right and tool_bar_title. inflate builds the tree and calls bind, which checks
 * tool_bar, tool_bar_right and tool_bar_title in that order and constructs the binding only if all
 * three are found. The first missing ID is reported by name in a NullPointerException.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class MyActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolBarRight;

  @NonNull
  public final TextView toolBarTitle;

  private MyActionBarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolBar,
      @NonNull TextView toolBarRight, @NonNull TextView toolBarTitle) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolBarRight = toolBarRight;
    this.toolBarTitle = toolBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params come from the parent; attaching is done
    // only by the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActionBarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; if the Toolbar is present but tool_bar_right is
    // not, the message names tool_bar_right and tool_bar_title is never searched.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_right;
      TextView toolBarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRight == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // Both TextViews are resolved from the root independently of the Toolbar, so they need not
      // be children of the Toolbar for bind to succeed.
      return new MyActionBarBinding((FrameLayout) rootView, toolBar, toolBarRight, toolBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
