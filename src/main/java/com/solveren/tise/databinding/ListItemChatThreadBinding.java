/*
 * Binds a chat thread row whose root is a SwipeRevealLayout. Inside it are an archive button and a
 * RelativeLayout thread area holding avatars, a thumbnail, the title, the last message and its
 * time. The inflate overloads feed bind. bind resolves eight children in the order of its fields
 * and stops at the first missing one. It then takes swipeLayout from the root itself rather than
 * from a lookup. The private constructor is only called from bind, so every field of a returned
 * instance is non-null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarStackView;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemChatThreadBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final AvatarStackView avatarStackView;

  /**
   * An archive button placed in the swipe layout. This class attaches no click handling to it.
   */
  @NonNull
  public final Button btnArchiveChat;

  /**
   * The thread area, looked up by chat_thread. It is a child of the root and not the root itself.
   */
  @NonNull
  public final RelativeLayout chatThread;

  @NonNull
  public final CircleImageView chatThreadAvatar;

  @NonNull
  public final TextView chatThreadLastMessage;

  @NonNull
  public final TextView chatThreadLastUpdated;

  @NonNull
  public final TiseShapeableImageView chatThreadThumb;

  @NonNull
  public final TextView chatThreadTitle;

  /**
   * This is the same object as rootView, exposed under its layout id, because bind passes the root
   * for both.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ListItemChatThreadBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull AvatarStackView avatarStackView, @NonNull Button btnArchiveChat,
      @NonNull RelativeLayout chatThread, @NonNull CircleImageView chatThreadAvatar,
      @NonNull TextView chatThreadLastMessage, @NonNull TextView chatThreadLastUpdated,
      @NonNull TiseShapeableImageView chatThreadThumb, @NonNull TextView chatThreadTitle,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.avatarStackView = avatarStackView;
    this.btnArchiveChat = btnArchiveChat;
    this.chatThread = chatThread;
    this.chatThreadAvatar = chatThreadAvatar;
    this.chatThreadLastMessage = chatThreadLastMessage;
    this.chatThreadLastUpdated = chatThreadLastUpdated;
    this.chatThreadThumb = chatThreadThumb;
    this.chatThreadTitle = chatThreadTitle;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the SwipeRevealLayout proper layout params.
    // addView below attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatThreadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookups run avatar_stackView, btn_archive_chat, chat_thread, chat_thread_avatar, last
    // message, last updated, thumb, title. If btn_archive_chat and chat_thread_title are both
    // absent, the message names btn_archive_chat.
    missingId: {
      id = R.id.avatar_stackView;
      AvatarStackView avatarStackView = ViewBindings.findChildViewById(rootView, id);
      if (avatarStackView == null) {
        break missingId;
      }

      id = R.id.btn_archive_chat;
      Button btnArchiveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveChat == null) {
        break missingId;
      }

      id = R.id.chat_thread;
      RelativeLayout chatThread = ViewBindings.findChildViewById(rootView, id);
      if (chatThread == null) {
        break missingId;
      }

      id = R.id.chat_thread_avatar;
      CircleImageView chatThreadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadAvatar == null) {
        break missingId;
      }

      id = R.id.chat_thread_last_message;
      TextView chatThreadLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadLastMessage == null) {
        break missingId;
      }

      id = R.id.chat_thread_last_updated;
      TextView chatThreadLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadLastUpdated == null) {
        break missingId;
      }

      id = R.id.chat_thread_thumb;
      // The result must be the app's TiseShapeableImageView, or the typed assignment throws
      // ClassCastException.
      TiseShapeableImageView chatThreadThumb = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadThumb == null) {
        break missingId;
      }

      id = R.id.chat_thread_title;
      TextView chatThreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadTitle == null) {
        break missingId;
      }

      // No lookup happens here, so swipeLayout can never be the reported missing id. A root of
      // another type throws ClassCastException instead.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // The same root object is passed twice, once as rootView and once as swipeLayout.
      return new ListItemChatThreadBinding((SwipeRevealLayout) rootView, avatarStackView,
          btnArchiveChat, chatThread, chatThreadAvatar, chatThreadLastMessage,
          chatThreadLastUpdated, chatThreadThumb, chatThreadTitle, swipeLayout);
    }
    // Reached only from a break, so id holds exactly the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
