/*
 * Binds the fragment_chat_threads_tabbed layout, whose root is a ConstraintLayout, to six typed
 * views. Either inflate overload builds the tree and calls bind. bind resolves each id in order
 * and builds the instance only when all six are present; otherwise it throws with the name of the
 * first missing one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.LollipopFixedWebView;

public final class FragmentChatThreadsTabbedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnArchive;

  @NonNull
  public final AppCompatImageView btnSendMessage;

  @NonNull
  public final TabLayout chatTabLayout;

  @NonNull
  public final LollipopFixedWebView chatView;

  @NonNull
  public final ViewPager inboxViewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentChatThreadsTabbedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnArchive, @NonNull AppCompatImageView btnSendMessage,
      @NonNull TabLayout chatTabLayout, @NonNull LollipopFixedWebView chatView,
      @NonNull ViewPager inboxViewPager, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnSendMessage = btnSendMessage;
    this.chatTabLayout = chatTabLayout;
    this.chatView = chatView;
    this.inboxViewPager = inboxViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatThreadsTabbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatThreadsTabbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than the parent; attaching,
    // when asked, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_chat_threads_tabbed, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatThreadsTabbedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_archive is looked up first, so it is the one named when it is missing together with
      // later views.
      id = R.id.btn_archive;
      AppCompatImageView btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      AppCompatImageView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.chat_tab_layout;
      TabLayout chatTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatTabLayout == null) {
        break missingId;
      }

      // Camel-case id; it has to match the layout's id name exactly, or the lookup returns null.
      id = R.id.chatView;
      LollipopFixedWebView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.inbox_view_pager;
      ViewPager inboxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (inboxViewPager == null) {
        break missingId;
      }

      // R.id.toolbar is a single constant that other bindings use too. The search is confined to
      // this rootView, so a toolbar in another tree is never matched.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. The cast throws a ClassCastException when
      // the root is not a ConstraintLayout.
      return new FragmentChatThreadsTabbedBinding((ConstraintLayout) rootView, btnArchive,
          btnSendMessage, chatTabLayout, chatView, inboxViewPager, toolbar);
    }
    // id still holds the lookup that returned null. Its name, for example
    // com.solveren.tise:id/chatView, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
