/*
 * Binds the activity_speed layout: inflate builds the view tree from R.layout.activity_speed, and
 * bind resolves fourteen required children into public final fields. These include three
 * MaterialButtons, an ImageView, a ShapeableImageView, eight TextViews and a MyActionBarBinding
 * wrapping tool_bar. bind checks the views in declaration order and throws on the first one it
 * cannot find, so a returned instance always has every field set. The only state is these
 * references, fixed at construction.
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

public final class ActivitySpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPoint;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnStopStart;

  @NonNull
  public final ImageView imgBlur;

  /**
   * Declared as ShapeableImageView, so the lookup of img_game_logo in bind must find that class or
   * a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgGameLogo;

  /**
   * Wraps tool_bar in MyActionBarBinding; the raw View is not kept.
   */
  @NonNull
  public final MyActionBarBinding toolBar;

  @NonNull
  public final TextView txtAfter;

  @NonNull
  public final TextView txtAfterTime;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtFirstTime;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtMerge;

  @NonNull
  public final TextView txtSpeedTime;

  /**
   * Private; bind is the only caller, after all fourteen lookups succeed.
   */
  private ActivitySpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPoint, @NonNull MaterialButton btnStart,
      @NonNull MaterialButton btnStopStart, @NonNull ImageView imgBlur,
      @NonNull ShapeableImageView imgGameLogo, @NonNull MyActionBarBinding toolBar,
      @NonNull TextView txtAfter, @NonNull TextView txtAfterTime, @NonNull TextView txtArea,
      @NonNull TextView txtFirstTime, @NonNull TextView txtGameName, @NonNull TextView txtHead,
      @NonNull TextView txtMerge, @NonNull TextView txtSpeedTime) {
    this.rootView = rootView;
    this.btnPoint = btnPoint;
    this.btnStart = btnStart;
    this.btnStopStart = btnStopStart;
    this.imgBlur = imgBlur;
    this.imgGameLogo = imgGameLogo;
    this.toolBar = toolBar;
    this.txtAfter = txtAfter;
    this.txtAfterTime = txtAfterTime;
    this.txtArea = txtArea;
    this.txtFirstTime = txtFirstTime;
    this.txtGameName = txtGameName;
    this.txtHead = txtHead;
    this.txtMerge = txtMerge;
    this.txtSpeedTime = txtSpeedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's layout_ attributes
    // do not produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if non-null, only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_speed, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true and requires a non-null parent; a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource being looked up, so breaking out of this block carries the
    // first missing id. If btn_stop_start is absent, btn_point and btn_start are found first and
    // the error names btn_stop_start.
    missingId: {
      id = R.id.btn_point;
      MaterialButton btnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPoint == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop_start;
      MaterialButton btnStopStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStopStart == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.img_game_logo;
      ShapeableImageView imgGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgGameLogo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Binding of tool_bar's inner views happens here, in the middle of the sequence, so it runs
      // before the txt_ lookups that follow.
      MyActionBarBinding binding_toolBar = MyActionBarBinding.bind(toolBar);

      id = R.id.txt_after;
      TextView txtAfter = ViewBindings.findChildViewById(rootView, id);
      if (txtAfter == null) {
        break missingId;
      }

      id = R.id.txt_after_time;
      TextView txtAfterTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterTime == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = ViewBindings.findChildViewById(rootView, id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_first_time;
      TextView txtFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstTime == null) {
        break missingId;
      }

      id = R.id.txt_game_name;
      TextView txtGameName = ViewBindings.findChildViewById(rootView, id);
      if (txtGameName == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_merge;
      TextView txtMerge = ViewBindings.findChildViewById(rootView, id);
      if (txtMerge == null) {
        break missingId;
      }

      id = R.id.txt_speed_time;
      TextView txtSpeedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeedTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivitySpeedBinding((ConstraintLayout) rootView, btnPoint, btnStart,
          btnStopStart, imgBlur, imgGameLogo, binding_toolBar, txtAfter, txtAfterTime, txtArea,
          txtFirstTime, txtGameName, txtHead, txtMerge, txtSpeedTime);
    }
    // Converts the failing id into its resource name for the message, for example one ending in
    // txt_merge if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
