/*
 * Binds the views of the fragment_search_filters_category layout, a ConstraintLayout root with
 * five required descendants, into typed final fields. The inflate overloads build the tree and
 * call bind; bind can also be given a root inflated elsewhere. bind looks up each descendant in
 * turn and creates the binding only when all five exist, otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentSearchFiltersCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnViewResults;

  @NonNull
  public final ConstraintLayout layoutBottomActions;

  @NonNull
  public final RecyclerView listCategories;

  @NonNull
  public final FrameLayout mockHeaderLayout;

  @NonNull
  public final View viewUpwardShadow;

  private FragmentSearchFiltersCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnViewResults, @NonNull ConstraintLayout layoutBottomActions,
      @NonNull RecyclerView listCategories, @NonNull FrameLayout mockHeaderLayout,
      @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnViewResults = btnViewResults;
    this.layoutBottomActions = layoutBottomActions;
    this.listCategories = listCategories;
    this.mockHeaderLayout = mockHeaderLayout;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_search_filters_category, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersCategoryBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_view_results;
      // Searches below rootView only and yields null for an absent id; a view with this id that is
      // not a Button throws ClassCastException on assignment.
      Button btnViewResults = ViewBindings.findChildViewById(rootView, id);
      if (btnViewResults == null) {
        break missingId;
      }

      id = R.id.layout_bottom_actions;
      ConstraintLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.list_categories;
      RecyclerView listCategories = ViewBindings.findChildViewById(rootView, id);
      if (listCategories == null) {
        break missingId;
      }

      id = R.id.mock_header_layout;
      FrameLayout mockHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mockHeaderLayout == null) {
        break missingId;
      }

      id = R.id.view_upward_shadow;
      View viewUpwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpwardShadow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSearchFiltersCategoryBinding((ConstraintLayout) rootView, btnViewResults,
          layoutBottomActions, listCategories, mockHeaderLayout, viewUpwardShadow);
    }
    // Maps the id to its full resource name, for example one ending in id/list_categories, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
