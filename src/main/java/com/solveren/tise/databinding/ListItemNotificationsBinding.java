/*
 * Holds typed references to the list_item_notifications layout: a LinearLayout root containing a
 * FrameLayout, emoji and message texts, a shaped thumbnail, a circular avatar and a divider.
 * inflate builds the tree and passes its root to bind, which looks up all six children by id in
 * declaration order before constructing the binding. The first missing id stops the lookups and is
 * reported in a NullPointerException with its resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id avatarLayout, which unlike the other ids here is camel case; a rename of that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView notificationEmoji;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TiseShapeableImageView notificationThumb;

  @NonNull
  public final CircleImageView notificationUserAvatar;

  /**
   * A plain View found by v_divider; any view class with that id satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private ListItemNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull TextView notificationEmoji,
      @NonNull TextView notificationMessage, @NonNull TiseShapeableImageView notificationThumb,
      @NonNull CircleImageView notificationUserAvatar, @NonNull View vDivider) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.notificationEmoji = notificationEmoji;
    this.notificationMessage = notificationMessage;
    this.notificationThumb = notificationThumb;
    this.notificationUserAvatar = notificationUserAvatar;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the new root rather than parent, which bind needs;
    // the parent contributes only layout params until addView runs. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each null result breaks to the throw after the block with id holding the view just searched.
    // Example: if avatarLayout and notification_emoji are found but notification_message is
    // missing, the message ends with the resource name of notification_message and the last three
    // ids are never searched.
    missingId: {
      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.notification_emoji;
      TextView notificationEmoji = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmoji == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_thumb;
      TiseShapeableImageView notificationThumb = ViewBindings.findChildViewById(rootView, id);
      if (notificationThumb == null) {
        break missingId;
      }

      id = R.id.notification_user_avatar;
      CircleImageView notificationUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notificationUserAvatar == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type with all six
      // children present gets ClassCastException rather than the missing-view message.
      return new ListItemNotificationsBinding((LinearLayout) rootView, avatarLayout,
          notificationEmoji, notificationMessage, notificationThumb, notificationUserAvatar,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
