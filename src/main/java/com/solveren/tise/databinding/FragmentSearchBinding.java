/*
 * Binds the views of the fragment_search layout into one object, so callers reach each child
 * through a typed final field instead of repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads, which hands the new root to bind, or passes an already
 * inflated root straight to bind. bind resolves every required child once, and the constructor
 * only stores what bind found, so a returned binding has every field set. A missing child ends in
 * a NullPointerException that names that child's resource rather than in a half-filled binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the root into both; getRoot is the only way
   * to read it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBrands;

  @NonNull
  public final MaterialButton btnLists;

  @NonNull
  public final MaterialButton btnPeople;

  @NonNull
  public final MaterialButton btnTop;

  /**
   * Not looked up as a child: bind casts the root itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentRecentSearchContainer;

  @NonNull
  public final FrameLayout searchResultsTabLayout;

  @NonNull
  public final ViewPager searchResultsViewPager;

  @NonNull
  public final TiseSearchView searchViewWidget;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Private, so bind is the one path that creates a binding and its null checks always run before
   * these assignments.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBrands, @NonNull MaterialButton btnLists,
      @NonNull MaterialButton btnPeople, @NonNull MaterialButton btnTop,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull FrameLayout fragmentRecentSearchContainer,
      @NonNull FrameLayout searchResultsTabLayout, @NonNull ViewPager searchResultsViewPager,
      @NonNull TiseSearchView searchViewWidget, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.btnBrands = btnBrands;
    this.btnLists = btnLists;
    this.btnPeople = btnPeople;
    this.btnTop = btnTop;
    this.contentLayout = contentLayout;
    this.fragmentRecentSearchContainer = fragmentRecentSearchContainer;
    this.searchResultsTabLayout = searchResultsTabLayout;
    this.searchResultsViewPager = searchResultsViewPager;
    this.searchViewWidget = searchViewWidget;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Passing parent still lets
    // the inflater build matching layout params, and the inflater then returns the layout's own
    // root rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException;
    // the view is added only after inflation has succeeded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step sets it before searching, so a break out
    // of missingId leaves exactly the id of the absent view.
    int id;
    missingId: {
      id = R.id.btn_brands;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. Its generic result is cast to MaterialButton on assignment, so a
      // view with this id but of another class throws ClassCastException instead.
      MaterialButton btnBrands = ViewBindings.findChildViewById(rootView, id);
      if (btnBrands == null) {
        break missingId;
      }

      id = R.id.btn_lists;
      MaterialButton btnLists = ViewBindings.findChildViewById(rootView, id);
      if (btnLists == null) {
        break missingId;
      }

      id = R.id.btn_people;
      MaterialButton btnPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnPeople == null) {
        break missingId;
      }

      id = R.id.btn_top;
      MaterialButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // Filled from the root with no lookup and no null check, so a fragment_search root that is
      // not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_recent_search_container;
      FrameLayout fragmentRecentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecentSearchContainer == null) {
        break missingId;
      }

      id = R.id.search_results_tab_layout;
      FrameLayout searchResultsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTabLayout == null) {
        break missingId;
      }

      id = R.id.search_results_view_pager;
      ViewPager searchResultsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsViewPager == null) {
        break missingId;
      }

      id = R.id.searchViewWidget;
      TiseSearchView searchViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchViewWidget == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // Reached only when all nine child lookups found their view.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, btnBrands, btnLists, btnPeople,
          btnTop, contentLayout, fragmentRecentSearchContainer, searchResultsTabLayout,
          searchResultsViewPager, searchViewWidget, toggleGroup);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/btn_top, so
    // the message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
