/*
 * Binds the list_item_feed_udl_ad_header layout, whose ConstraintLayout root holds a list cover
 * image, a list name, an options icon, a user avatar and a username. Inflation and binding follow
 * one path: inflate builds the tree, bind resolves all five children by id and constructs the
 * instance, so every public field is non-null once an object exists.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFeedUdlAdHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView listCover;

  @NonNull
  public final AppCompatTextView listName;

  @NonNull
  public final ImageView options;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final AppCompatTextView username;

  private ListItemFeedUdlAdHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseShapeableImageView listCover, @NonNull AppCompatTextView listName,
      @NonNull ImageView options, @NonNull CircleImageView userAvatar,
      @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.listCover = listCover;
    this.listName = listName;
    this.options = options;
    this.userAvatar = userAvatar;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedUdlAdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so the root's layout_* attributes get no LayoutParams
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedUdlAdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_feed_udl_ad_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedUdlAdHeaderBinding bind(@NonNull View rootView) {
    int id;
    // For example, if list_cover and list_name resolve but options does not, the break leaves id
    // equal to R.id.options, the message names options, and user_avatar and username are never
    // looked up.
    missingId: {
      id = R.id.list_cover;
      TiseShapeableImageView listCover = ViewBindings.findChildViewById(rootView, id);
      if (listCover == null) {
        break missingId;
      }

      id = R.id.list_name;
      AppCompatTextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ListItemFeedUdlAdHeaderBinding((ConstraintLayout) rootView, listCover, listName,
          options, userAvatar, username);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
