/*
 * Binds the fragment_speed layout, which offers a scan button and image, a RecyclerView list, a
 * title, and an empty-state ConstraintLayout Group with an image and a text. Both inflate
 * overloads end in bind, which resolves the eight children by id in declaration order and builds
 * the immutable binding. A missing view stops the bind with a NullPointerException that names the
 * first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velmetro.vpn.R;

public final class FragmentSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  /**
   * gpEmpty is a ConstraintLayout Group. Its visibility applies to every view it references, so
   * one call can show or hide several views together.
   */
  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final ImageView imgNoGame;

  @NonNull
  public final ImageView imgScan;

  /**
   * rv is only located here; its adapter and layout manager must be set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txtNoGame;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtTitle;

  private FragmentSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnScan, @NonNull Group gpEmpty, @NonNull ImageView imgNoGame,
      @NonNull ImageView imgScan, @NonNull RecyclerView rv, @NonNull TextView txtNoGame,
      @NonNull TextView txtScan, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.gpEmpty = gpEmpty;
    this.imgNoGame = imgNoGame;
    this.imgScan = imgScan;
    this.rv = rv;
    this.txtNoGame = txtNoGame;
    this.txtScan = txtScan;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the inflated root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is a
    // separate addView step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if btn_scan and gp_empty exist but img_no_game does not, the exception names
    // img_no_game and the remaining five lookups are skipped.
    missingId: {
      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.gp_empty;
      Group gpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = R.id.img_no_game;
      ImageView imgNoGame = ViewBindings.findChildViewById(rootView, id);
      if (imgNoGame == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txt_no_game;
      TextView txtNoGame = ViewBindings.findChildViewById(rootView, id);
      if (txtNoGame == null) {
        break missingId;
      }

      id = R.id.txt_scan;
      TextView txtScan = ViewBindings.findChildViewById(rootView, id);
      if (txtScan == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast is unchecked, so a different
      // top-level type throws ClassCastException.
      return new FragmentSpeedBinding((ConstraintLayout) rootView, btnScan, gpEmpty, imgNoGame,
          imgScan, rv, txtNoGame, txtScan, txtTitle);
    }
    // getResourceName produces the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
