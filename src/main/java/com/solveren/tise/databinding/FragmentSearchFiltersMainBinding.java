/*
 * Binds the views of the fragment_search_filters_main layout, a FrameLayout root with six required
 * descendants, into typed final fields. An inflate overload builds the tree and forwards its root
 * to bind, or a caller passes an existing root to bind directly. bind looks each descendant up in
 * turn and constructs the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first view that could not be found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentSearchFiltersMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TiseButton btnViewResults;

  @NonNull
  public final ConstraintLayout layoutBottomActions;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final View viewDownwardShadow;

  @NonNull
  public final View viewNotTouchable;

  @NonNull
  public final View viewUpwardShadow;

  /**
   * Private, so every binding comes from bind after all six lookups passed their null checks.
   */
  private FragmentSearchFiltersMainBinding(@NonNull FrameLayout rootView,
      @NonNull TiseButton btnViewResults, @NonNull ConstraintLayout layoutBottomActions,
      @NonNull RecyclerView listFilters, @NonNull View viewDownwardShadow,
      @NonNull View viewNotTouchable, @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnViewResults = btnViewResults;
    this.layoutBottomActions = layoutBottomActions;
    this.listFilters = listFilters;
    this.viewDownwardShadow = viewDownwardShadow;
    this.viewNotTouchable = viewNotTouchable;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not parent; parent,
    // if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_search_filters_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_view_results;
      // The lookup covers rootView's descendants but not rootView itself and returns null on no
      // match; assigning to TiseButton casts the result, so a different view class with this id
      // throws ClassCastException.
      TiseButton btnViewResults = ViewBindings.findChildViewById(rootView, id);
      if (btnViewResults == null) {
        break missingId;
      }

      id = R.id.layout_bottom_actions;
      ConstraintLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      id = R.id.view_downward_shadow;
      View viewDownwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDownwardShadow == null) {
        break missingId;
      }

      id = R.id.view_not_touchable;
      // Typed as plain View, so this id only has to exist; its class is never checked.
      View viewNotTouchable = ViewBindings.findChildViewById(rootView, id);
      if (viewNotTouchable == null) {
        break missingId;
      }

      id = R.id.view_upward_shadow;
      View viewUpwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpwardShadow == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view; a root that is not a FrameLayout fails
      // the cast with ClassCastException.
      return new FragmentSearchFiltersMainBinding((FrameLayout) rootView, btnViewResults,
          layoutBottomActions, listFilters, viewDownwardShadow, viewNotTouchable, viewUpwardShadow);
    }
    // getResourceName yields the package, type and entry of the id, for example one ending in
    // id/list_filters, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
