/*
 * Gives typed access to the archived-chat-threads layout, a LinearLayout root with a web view, a
 * frame container and a toolbar. inflate loads R.layout.fragment_archived_chat_threads and passes
 * the root to bind. bind looks up the three views by id in order and throws on the first one
 * missing, naming its resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.LollipopFixedWebView;

public final class FragmentArchivedChatThreadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own LollipopFixedWebView, so the view inflated under R.id.chatView must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final LollipopFixedWebView chatView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentArchivedChatThreadsBinding(@NonNull LinearLayout rootView,
      @NonNull LollipopFixedWebView chatView, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchivedChatThreadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchivedChatThreadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps attachment under this method's control,
    // while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_archived_chat_threads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivedChatThreadsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.chatView;
      LollipopFixedWebView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different top element makes this cast throw after the
      // lookups succeed.
      return new FragmentArchivedChatThreadsBinding((LinearLayout) rootView, chatView,
          fragmentContainer, toolbar);
    }
    // If fragment_container is absent, chatView is found first and id holds
    // R.id.fragment_container when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
