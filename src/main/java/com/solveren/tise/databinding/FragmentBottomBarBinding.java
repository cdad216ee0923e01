/*
 * Exposes the bottom bar layout as typed fields: home, explore, create, chat and profile tab
 * items, chat and profile icons, two indicator dots and two dividers. The inflate overloads
 * produce the view tree, and bind resolves all eleven child ids against it in declaration order.
 * It returns a binding only when every one of them is found. The dots and dividers are declared as
 * plain View, so any widget class with those ids satisfies the lookup, while the tab fields
 * require ImageView or RelativeLayout.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View invisibleDivider;

  @NonNull
  public final View invisibleDividerM;

  @NonNull
  public final View profileNotificationDot;

  @NonNull
  public final ImageView tabChatIcon;

  @NonNull
  public final RelativeLayout tabItemChat;

  @NonNull
  public final ImageView tabItemCreate;

  @NonNull
  public final ImageView tabItemExplore;

  @NonNull
  public final ImageView tabItemHome;

  @NonNull
  public final RelativeLayout tabItemProfile;

  @NonNull
  public final ImageView tabProfileIcon;

  @NonNull
  public final View unreadMessagesDot;

  /**
   * Takes eleven child views plus the root; private, so bind is the only path that fills them.
   */
  private FragmentBottomBarBinding(@NonNull LinearLayout rootView, @NonNull View invisibleDivider,
      @NonNull View invisibleDividerM, @NonNull View profileNotificationDot,
      @NonNull ImageView tabChatIcon, @NonNull RelativeLayout tabItemChat,
      @NonNull ImageView tabItemCreate, @NonNull ImageView tabItemExplore,
      @NonNull ImageView tabItemHome, @NonNull RelativeLayout tabItemProfile,
      @NonNull ImageView tabProfileIcon, @NonNull View unreadMessagesDot) {
    this.rootView = rootView;
    this.invisibleDivider = invisibleDivider;
    this.invisibleDividerM = invisibleDividerM;
    this.profileNotificationDot = profileNotificationDot;
    this.tabChatIcon = tabChatIcon;
    this.tabItemChat = tabItemChat;
    this.tabItemCreate = tabItemCreate;
    this.tabItemExplore = tabItemExplore;
    this.tabItemHome = tabItemHome;
    this.tabItemProfile = tabItemProfile;
    this.tabProfileIcon = tabProfileIcon;
    this.unreadMessagesDot = unreadMessagesDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root instead of the parent; attaching,
    // if requested, follows by hand.
    View root = inflater.inflate(R.layout.fragment_bottom_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id, looks the view up and breaks on null, so after a break id identifies
    // the first absent view. For example, a missing unread_messages_dot is only discovered after
    // the ten earlier lookups succeed, and the message names it.
    missingId: {
      id = R.id.invisible_divider;
      View invisibleDivider = ViewBindings.findChildViewById(rootView, id);
      if (invisibleDivider == null) {
        break missingId;
      }

      id = R.id.invisible_divider_m;
      View invisibleDividerM = ViewBindings.findChildViewById(rootView, id);
      if (invisibleDividerM == null) {
        break missingId;
      }

      id = R.id.profile_notification_dot;
      View profileNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationDot == null) {
        break missingId;
      }

      id = R.id.tab_chat_icon;
      // Assigning to ImageView means a view with this id that is not an ImageView throws
      // ClassCastException rather than reaching the null check.
      ImageView tabChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabChatIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_chat;
      RelativeLayout tabItemChat = ViewBindings.findChildViewById(rootView, id);
      if (tabItemChat == null) {
        break missingId;
      }

      id = R.id.tab_item_create;
      ImageView tabItemCreate = ViewBindings.findChildViewById(rootView, id);
      if (tabItemCreate == null) {
        break missingId;
      }

      id = R.id.tab_item_explore;
      ImageView tabItemExplore = ViewBindings.findChildViewById(rootView, id);
      if (tabItemExplore == null) {
        break missingId;
      }

      id = R.id.tab_item_home;
      ImageView tabItemHome = ViewBindings.findChildViewById(rootView, id);
      if (tabItemHome == null) {
        break missingId;
      }

      id = R.id.tab_item_profile;
      RelativeLayout tabItemProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabItemProfile == null) {
        break missingId;
      }

      id = R.id.tab_profile_icon;
      ImageView tabProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabProfileIcon == null) {
        break missingId;
      }

      id = R.id.unread_messages_dot;
      View unreadMessagesDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessagesDot == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragmentBottomBarBinding((LinearLayout) rootView, invisibleDivider,
          invisibleDividerM, profileNotificationDot, tabChatIcon, tabItemChat, tabItemCreate,
          tabItemExplore, tabItemHome, tabItemProfile, tabProfileIcon, unreadMessagesDot);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
