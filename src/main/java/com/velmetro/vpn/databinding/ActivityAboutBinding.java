/*
 * Holds typed references to the views of R.layout.activity_about so callers read fields instead of
 * repeating id lookups. inflate builds the layout and passes its root to bind. bind resolves five
 * ids below that root in a fixed order and wraps the tool_bar subtree in MyActionBarBinding. Only
 * then does it call the private constructor, so an instance exists only when every lookup
 * succeeded; otherwise bind throws and nothing is built.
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

import com.velmetro.vpn.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtCom;

  @NonNull
  public final TextView txtVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
      @NonNull MyActionBarBinding toolBar, @NonNull TextView txtAppName, @NonNull TextView txtCom,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.toolBar = toolBar;
    this.txtAppName = txtAppName;
    this.txtCom = txtCom;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is a separate step, so root is
    // always the layout's own top view. With attachToParent true the parent must be non-null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The tool bar subtree is bound before the three text views are checked, so whatever
      // MyActionBarBinding.bind does runs first.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_app_name;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_com;
      TextView txtCom = ViewBindings.findChildViewById(rootView, id);
      if (txtCom == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout top view and runs only after all five lookups succeed.
      return new ActivityAboutBinding((ConstraintLayout) rootView, imgLogo, binding_toolBar,
          txtAppName, txtCom, txtVersion);
    }
    // The message carries the full resource name, for example com.velmetro.vpn:id/txt_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
