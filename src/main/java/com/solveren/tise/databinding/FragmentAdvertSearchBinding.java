/*
 * Gives typed access to the fifteen views of the advert search layout. These run from the app bar
 * and toolbar through the search view, filters entry, save-search button and tip, to the loading
 * shimmer, empty state and swipe-to-refresh container. inflate loads
 * R.layout.fragment_advert_search and passes the root to bind, which resolves each view by id in
 * the order the fields are declared. The first id with no matching view stops the chain and
 * becomes the message of a NullPointerException. Callers therefore either get a binding with all
 * fifteen fields set or no binding at all.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.search.filters.view.FiltersAccessLayout;
import com.solveren.tise.widgets.TiseSearchView;
import com.solveren.tise.widgets.TiseTipLayout;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class FragmentAdvertSearchBinding implements ViewBinding {
  /**
   * Holds the layout's top element, which bind casts to RelativeLayout; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Even the Barrier and the Space are required, so deleting either from the XML makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FiltersAccessLayout btnFiltersAccess;

  @NonNull
  public final Button btnSaveSearch;

  @NonNull
  public final TiseSearchView cardSearchView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final FrameLayout loadingSkeleton;

  @NonNull
  public final TiseTipLayout saveSearchTip;

  @NonNull
  public final ConstraintLayout searchViewParent;

  @NonNull
  public final FrameLayout sectionsListFragment;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAdvertSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier,
      @NonNull FiltersAccessLayout btnFiltersAccess, @NonNull Button btnSaveSearch,
      @NonNull TiseSearchView cardSearchView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EmptyStateLayout emptyStateLayout, @NonNull FrameLayout loadingSkeleton,
      @NonNull TiseTipLayout saveSearchTip, @NonNull ConstraintLayout searchViewParent,
      @NonNull FrameLayout sectionsListFragment, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull Space space, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.btnFiltersAccess = btnFiltersAccess;
    this.btnSaveSearch = btnSaveSearch;
    this.cardSearchView = cardSearchView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.loadingSkeleton = loadingSkeleton;
    this.saveSearchTip = saveSearchTip;
    this.searchViewParent = searchViewParent;
    this.sectionsListFragment = sectionsListFragment;
    this.shimmerLayout = shimmerLayout;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater. Attaching happens
    // after inflation and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_advert_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView and descends into nested containers, so views inside the
   * app bar or coordinator are found by the same call.
   */
  @NonNull
  public static FragmentAdvertSearchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_filters_access;
      FiltersAccessLayout btnFiltersAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltersAccess == null) {
        break missingId;
      }

      id = R.id.btn_save_search;
      Button btnSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSearch == null) {
        break missingId;
      }

      id = R.id.card_searchView;
      TiseSearchView cardSearchView = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      EmptyStateLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.loading_skeleton;
      FrameLayout loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      id = R.id.save_search_tip;
      TiseTipLayout saveSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchTip == null) {
        break missingId;
      }

      id = R.id.search_view_parent;
      ConstraintLayout searchViewParent = ViewBindings.findChildViewById(rootView, id);
      if (searchViewParent == null) {
        break missingId;
      }

      id = R.id.sectionsListFragment;
      // Typed FrameLayout here, though the same id is bound as a FragmentContainerView in the
      // advert-details binding. Each layout decides the class, and the found view must be
      // assignable to this field's type or the assignment throws ClassCastException.
      FrameLayout sectionsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (sectionsListFragment == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so R.id.toolbar, which other layouts also use, resolves
      // to this layout's own toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The fifteen locals are passed by position, so their order must match the constructor's
      // parameter list. Swapping two views of the same type, such as the two FrameLayouts, would
      // compile and bind them to the wrong fields.
      return new FragmentAdvertSearchBinding((RelativeLayout) rootView, appBarLayout, barrier,
          btnFiltersAccess, btnSaveSearch, cardSearchView, coordinatorLayout, emptyStateLayout,
          loadingSkeleton, saveSearchTip, searchViewParent, sectionsListFragment, shimmerLayout,
          space, swipeRefreshLayout, toolbar);
    }
    // Example: with every view present except shimmerLayout, the first eleven lookups pass and id
    // holds R.id.shimmerLayout, whose resource name is appended to the message. The last three
    // lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
