/*
 * Binds the fragment_chat_threads_list layout, whose root is a FrameLayout, to seven typed view
 * references. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * each child by id in a fixed order, stops at the first one that is absent, and otherwise hands
 * all of them to the private constructor. The fields are assigned once and point only into that
 * tree.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentChatThreadsListBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatPlaceholderTextPrimary;

  @NonNull
  public final TextView chatPlaceholderTextSecondary;

  @NonNull
  public final RecyclerView chatThreads;

  @NonNull
  public final ConstraintLayout chatThreadsPlaceholder;

  @NonNull
  public final ImageView icChatPlaceholder;

  @NonNull
  public final ProgressBar inboxLoadProgress;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentChatThreadsListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatPlaceholderTextPrimary,
      @NonNull TextView chatPlaceholderTextSecondary, @NonNull RecyclerView chatThreads,
      @NonNull ConstraintLayout chatThreadsPlaceholder, @NonNull ImageView icChatPlaceholder,
      @NonNull ProgressBar inboxLoadProgress, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatPlaceholderTextPrimary = chatPlaceholderTextPrimary;
    this.chatPlaceholderTextSecondary = chatPlaceholderTextSecondary;
    this.chatThreads = chatThreads;
    this.chatThreadsPlaceholder = chatThreadsPlaceholder;
    this.icChatPlaceholder = icChatPlaceholder;
    this.inboxLoadProgress = inboxLoadProgress;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatThreadsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatThreadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own FrameLayout; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_chat_threads_list, parent, false);
    // When this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatThreadsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // chat_placeholder_text_primary is checked first, so it is the one reported when several
      // views are missing at once.
      id = R.id.chat_placeholder_text_primary;
      TextView chatPlaceholderTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderTextPrimary == null) {
        break missingId;
      }

      id = R.id.chat_placeholder_text_secondary;
      TextView chatPlaceholderTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderTextSecondary == null) {
        break missingId;
      }

      id = R.id.chat_threads;
      RecyclerView chatThreads = ViewBindings.findChildViewById(rootView, id);
      if (chatThreads == null) {
        break missingId;
      }

      id = R.id.chat_threads_placeholder;
      ConstraintLayout chatThreadsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadsPlaceholder == null) {
        break missingId;
      }

      id = R.id.ic_chat_placeholder;
      ImageView icChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (icChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.inbox_load_progress;
      ProgressBar inboxLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (inboxLoadProgress == null) {
        break missingId;
      }

      // This id is camel case, unlike the others. The name must match the layout's id exactly, or
      // this lookup returns null and bind throws.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws a ClassCastException
      // when the root is not a FrameLayout, and that check comes after the children.
      return new FragmentChatThreadsListBinding((FrameLayout) rootView, chatPlaceholderTextPrimary,
          chatPlaceholderTextSecondary, chatThreads, chatThreadsPlaceholder, icChatPlaceholder,
          inboxLoadProgress, swipeRefreshLayout);
    }
    // Runs only after a break, because the success path returned inside the block. getResourceName
    // turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
