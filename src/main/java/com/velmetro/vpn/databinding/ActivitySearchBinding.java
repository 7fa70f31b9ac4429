/*
 * Holds typed references to the views of the activity_search layout so callers avoid repeated id
 * lookups. inflate builds the view tree from R.layout.activity_search and hands it to bind. bind
 * finds each required child by id, wraps the view_empty child in its own ViewEmptyBinding, and
 * passes everything to the private constructor. Every field is final and set once, and bind throws
 * rather than returning a partly filled instance when any view is absent.
 */
package com.velmetro.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmetro.vpn.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final Group gpHotGame;

  @NonNull
  public final ImageView imgHotGame;

  @NonNull
  public final RecyclerView rvHotGame;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView txtCancel;

  /**
   * Nested binding for the view_empty child, built by ViewEmptyBinding.bind inside bind, so its
   * inner views are reached through this object rather than through a raw View.
   */
  @NonNull
  public final ViewEmptyBinding viewEmpty;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edSearch,
      @NonNull Group gpHotGame, @NonNull ImageView imgHotGame, @NonNull RecyclerView rvHotGame,
      @NonNull RecyclerView rvSearch, @NonNull TextView txtCancel,
      @NonNull ViewEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.gpHotGame = gpHotGame;
    this.imgHotGame = imgHotGame;
    this.rvHotGame = rvHotGame;
    this.rvSearch = rvSearch;
    this.txtCancel = txtCancel;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout params.
    // Attaching is done separately below, and attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the first view, in this order, that was not found.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.gp_hot_game;
      Group gpHotGame = ViewBindings.findChildViewById(rootView, id);
      if (gpHotGame == null) {
        break missingId;
      }

      id = R.id.img_hot_game;
      ImageView imgHotGame = ViewBindings.findChildViewById(rootView, id);
      if (imgHotGame == null) {
        break missingId;
      }

      id = R.id.rv_hot_game;
      RecyclerView rvHotGame = ViewBindings.findChildViewById(rootView, id);
      if (rvHotGame == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewEmptyBinding binding_viewEmpty = ViewEmptyBinding.bind(viewEmpty);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, edSearch, gpHotGame,
          imgHotGame, rvHotGame, rvSearch, txtCancel, binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
