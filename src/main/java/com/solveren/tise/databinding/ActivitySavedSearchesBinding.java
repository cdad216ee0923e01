/*
 * Wraps the activity_saved_searches layout so callers reach its app bar, toolbar, empty-state
 * layout, swipe-refresh container and list through typed final fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which finds each child by id under the root and
 * builds the instance only when all five are found; otherwise it throws. A holder can also be made
 * from an already inflated view by calling bind directly.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class ActivitySavedSearchesBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; bind casts the passed view to CoordinatorLayout, so a
   * root of any other type fails at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  @NonNull
  public final RecyclerView savedSearches;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySavedSearchesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmptyStateLayout layoutEmptyState,
      @NonNull RecyclerView savedSearches, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutEmptyState = layoutEmptyState;
    this.savedSearches = savedSearches;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching stays
    // false so the call returns the layout's own root rather than the parent, and addView then
    // does the attaching. With attachToParent true, a null parent throws here.
    View root = inflater.inflate(R.layout.activity_saved_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedSearchesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each failure breaks out with id still set. If both the
    // toolbar and the list are absent, the message names saved_searches, the earlier one.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      EmptyStateLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.saved_searches;
      RecyclerView savedSearches = ViewBindings.findChildViewById(rootView, id);
      if (savedSearches == null) {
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

      return new ActivitySavedSearchesBinding((CoordinatorLayout) rootView, appBarLayout,
          layoutEmptyState, savedSearches, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
