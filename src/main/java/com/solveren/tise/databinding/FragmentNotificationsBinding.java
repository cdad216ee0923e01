/*
 * Binds fragment_notifications, a LinearLayout root containing an EmptyStateLayout, a RecyclerView
 * of notifications, a SwipeRefreshLayout and a toolbar. The two inflate overloads create the view
 * tree and hand its root to bind, which resolves the four ids, throws on the first missing one,
 * and otherwise returns a binding whose fields never change.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

/**
 * View binding for fragment_notifications.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare an EmptyStateLayout or a subclass under empty_state_layout for the
   * cast in bind to succeed.
   */
  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyStateLayout emptyStateLayout, @NonNull RecyclerView notifications,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.notifications = notifications;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind must
    // receive; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Order is empty_state_layout, notifications, swipeRefreshLayout, toolbar; e.g. with only the
    // toolbar missing, three lookups succeed and id is R.id.toolbar at the throw.
    missingId: {
      id = R.id.empty_state_layout;
      EmptyStateLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.notifications;
      RecyclerView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentNotificationsBinding((LinearLayout) rootView, emptyStateLayout,
          notifications, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
