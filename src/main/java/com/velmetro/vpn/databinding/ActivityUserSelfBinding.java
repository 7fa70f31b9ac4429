/*
 * Binds the activity_user_self layout, whose root is a LinearLayout, to four required children: an
 * EditText, an ImageView, a TextView and the tool_bar view wrapped in MyActionBarBinding. inflate
 * produces the tree and hands it to bind. bind looks the children up in order and either builds
 * the binding with final fields or throws, naming the first absent id.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ActivityUserSelfBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, so getRoot returns that type and bind casts rootView to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edNameEdit;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtName;

  private ActivityUserSelfBinding(@NonNull LinearLayout rootView, @NonNull EditText edNameEdit,
      @NonNull ImageView imgArrow, @NonNull MyActionBarBinding toolBar,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.edNameEdit = edNameEdit;
    this.imgArrow = imgArrow;
    this.toolBar = toolBar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the view is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelfBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it identifies the missing view: with no
    // txt_name, the first three succeed and the message names txt_name.
    missingId: {
      id = R.id.ed_name_edit;
      EditText edNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (edNameEdit == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUserSelfBinding((LinearLayout) rootView, edNameEdit, imgArrow,
          binding_toolBar, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
