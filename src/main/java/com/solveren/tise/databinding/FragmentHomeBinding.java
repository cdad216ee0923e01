/*
 * Binds the home fragment layout, whose root is a RelativeLayout, to seven child views: the app
 * bar, tab strip, pager, swipe-to-refresh container, a FrameLayout and the project's empty-state
 * and loading-state layouts. inflate creates the view tree and hands it to bind, which searches
 * for each child by ID in a fixed order and only then calls the private constructor. The first ID
 * not found ends the search and is reported by name in a NullPointerException.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;
import com.solveren.tise.widgets.uistate.LoadingStateLayout;

/**
 * A view binding for the Home fragment layout.
 *
 * <p>This class provides an instance to the layout associated with the Home fragment.
 * It allows access to the root view as well as each view inside the layout. This will be used
 * to bind the fragment to the layout in order to read its elements.
 *
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root passed to bind, held as RelativeLayout because bind casts it to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * If the view carrying this ID is of another class, the assignment in bind throws
   * ClassCastException rather than storing a view of the wrong type.
   */
  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  @NonNull
  public final LoadingStateLayout layoutLoadingState;

  @NonNull
  public final FrameLayout layoutParent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after confirming that all seven views exist, so no field here is ever
   * null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmptyStateLayout layoutEmptyState,
      @NonNull LoadingStateLayout layoutLoadingState, @NonNull FrameLayout layoutParent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutLoadingState = layoutLoadingState;
    this.layoutParent = layoutParent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps only its own default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; passing true would make it
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, skipping the return and falling into the
    // exception code with id still holding the missing view's ID.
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

      id = R.id.layout_loading_state;
      LoadingStateLayout layoutLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingState == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      FrameLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is camelCase, so a missing-view message names it in that
      // form.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, appBarLayout, layoutEmptyState,
          layoutLoadingState, layoutParent, swipeRefreshLayout, tabLayout, viewPager);
    }
    // Example: if view_pager is absent but the six views looked up before it exist, id still
    // equals R.id.view_pager and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
