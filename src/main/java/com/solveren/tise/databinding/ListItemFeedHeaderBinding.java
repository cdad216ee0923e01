/*
 * Binds a feed item header whose root is a ConstraintLayout, exposing an avatar, a follow toggle,
 * an options image and two text views as final fields. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each ID in order and either builds the binding or
 * throws NullPointerException naming the first missing view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarDecorationView;

public final class ListItemFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarDecorationView avatar;

  @NonNull
  public final ToggleButton btnFollowUser;

  @NonNull
  public final ImageView options;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only route to an instance; the views are stored exactly as bind passes
   * them.
   */
  private ListItemFeedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarDecorationView avatar, @NonNull ToggleButton btnFollowUser,
      @NonNull ImageView options, @NonNull AppCompatTextView subtitle, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollowUser = btnFollowUser;
    this.options = options;
    this.subtitle = subtitle;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching, so the returned view is the
    // header root.
    View root = inflater.inflate(R.layout.list_item_feed_header, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error path with id naming that view; the constructor runs only
    // when all five are found.
    missingId: {
      id = R.id.avatar;
      AvatarDecorationView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow_user;
      ToggleButton btnFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowUser == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child
      // lookup succeeded.
      return new ListItemFeedHeaderBinding((ConstraintLayout) rootView, avatar, btnFollowUser,
          options, subtitle, username);
    }
    // The avatar lookup runs first, so a missing avatar is reported alone, whatever else is
    // missing, and the message ends with id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
