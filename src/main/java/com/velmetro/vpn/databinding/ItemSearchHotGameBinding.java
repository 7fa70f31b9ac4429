/*
 * Binds the item_search_hot_game layout, which has two required children: an ImageView under
 * img_head and a TextView under txt_game_name. inflate creates the view tree and passes it to
 * bind; bind finds both children, casts the root to ConstraintLayout and constructs the binding.
 * If either child is absent, the NullPointerException names the first one not found, checked in
 * the order img_head then txt_game_name.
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

public final class ItemSearchHotGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtGameName;

  private ItemSearchHotGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView txtGameName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtGameName = txtGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation but is never attached to by the inflater;
    // the addView call below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_hot_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotGameBinding bind(@NonNull View rootView) {
    int id;
    // When img_head is missing, id still holds img_head at the break, so the message names it even
    // if txt_game_name is also absent.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txt_game_name;
      TextView txtGameName = ViewBindings.findChildViewById(rootView, id);
      if (txtGameName == null) {
        break missingId;
      }

      return new ItemSearchHotGameBinding((ConstraintLayout) rootView, imgHead, txtGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
