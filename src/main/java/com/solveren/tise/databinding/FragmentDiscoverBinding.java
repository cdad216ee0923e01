/*
 * Gives typed, final references to the views of the fragment_discover layout: an app bar with a
 * collapsing toolbar and a toolbar, a search view widget with an overlay view, a web view, a child
 * fragment container, and empty and loading state layouts. The inflate methods inflate the layout
 * and pass its root to bind. bind can also be called directly on a root inflated elsewhere. bind
 * finds ten views by id in a fixed order and uses the root itself as parentLayout. If any lookup
 * fails, it throws an exception naming the first id that was missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.LollipopFixedWebView;
import com.solveren.tise.widgets.TiseSearchView;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;
import com.solveren.tise.widgets.uistate.LoadingStateLayout;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * The same object as parentLayout, because both come from the single view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LollipopFixedWebView chatView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  @NonNull
  public final LoadingStateLayout layoutLoadingState;

  /**
   * Not a child lookup: this is the root view cast to CoordinatorLayout. It needs no id match and
   * can never cause the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final TiseSearchView searchViewWidget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewSearchViewOverlay;

  private FragmentDiscoverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LollipopFixedWebView chatView,
      @NonNull FrameLayout childFragmentContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout contentLayout,
      @NonNull EmptyStateLayout layoutEmptyState, @NonNull LoadingStateLayout layoutLoadingState,
      @NonNull CoordinatorLayout parentLayout, @NonNull TiseSearchView searchViewWidget,
      @NonNull Toolbar toolbar, @NonNull View viewSearchViewOverlay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chatView = chatView;
    this.childFragmentContainer = childFragmentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutLoadingState = layoutLoadingState;
    this.parentLayout = parentLayout;
    this.searchViewWidget = searchViewWidget;
    this.toolbar = toolbar;
    this.viewSearchViewOverlay = viewSearchViewOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent is available to build the
    // root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left for the next step, because inflating with attach set to true would return
    // the parent, and bind must receive the new root.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception names the earliest missing view. For
    // example, if both chatView and toolbar were absent, chatView is searched first, so its name
    // is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chatView;
      LollipopFixedWebView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      EmptyStateLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_loading_state;
      LoadingStateLayout layoutLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingState == null) {
        break missingId;
      }

      // Leaves id untouched, so a later miss still reports the view that was actually searched. If
      // the root is not a CoordinatorLayout, the cast throws ClassCastException here, before
      // searchViewWidget is looked up.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.searchViewWidget;
      TiseSearchView searchViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchViewWidget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_searchViewOverlay;
      View viewSearchViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchViewOverlay == null) {
        break missingId;
      }

      // rootView is passed twice: once as the binding's root and once as parentLayout.
      return new FragmentDiscoverBinding((CoordinatorLayout) rootView, appBarLayout, chatView,
          childFragmentContainer, collapsingToolbar, contentLayout, layoutEmptyState,
          layoutLoadingState, parentLayout, searchViewWidget, toolbar, viewSearchViewOverlay);
    }
    // Only reached by a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
