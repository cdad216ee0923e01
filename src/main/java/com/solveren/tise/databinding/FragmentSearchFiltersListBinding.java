/*
 * Binds the views of the fragment_search_filters_list layout, a ConstraintLayout root with five
 * required descendants, into typed final fields. Callers inflate through an inflate overload,
 * which calls bind, or call bind with a root inflated elsewhere. bind checks each descendant in a
 * fixed order and only constructs the binding when all were found; the first absent one raises a
 * NullPointerException that names its resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentSearchFiltersListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout before it lands here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout layoutBottomActions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewDownwardShadow;

  @NonNull
  public final View viewUpwardShadow;

  private FragmentSearchFiltersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull ConstraintLayout layoutBottomActions,
      @NonNull RecyclerView recyclerView, @NonNull View viewDownwardShadow,
      @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutBottomActions = layoutBottomActions;
    this.recyclerView = recyclerView;
    this.viewDownwardShadow = viewDownwardShadow;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root instead of
    // parent, keeping bind's input the right view.
    View root = inflater.inflate(R.layout.fragment_search_filters_list, parent, false);
    // A null parent together with a true attachToParent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersListBinding bind(@NonNull View rootView) {
    // Each step stores its id here before looking up, so after a break this is the id of the
    // missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layout_bottom_actions;
      ConstraintLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Found among rootView's descendants only; an absent id gives null, and a view with this id
      // that is not a RecyclerView throws ClassCastException on assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_downward_shadow;
      View viewDownwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDownwardShadow == null) {
        break missingId;
      }

      id = R.id.view_upward_shadow;
      View viewUpwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpwardShadow == null) {
        break missingId;
      }

      // Only reached with all five views found; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentSearchFiltersListBinding((ConstraintLayout) rootView, btnDone,
          layoutBottomActions, recyclerView, viewDownwardShadow, viewUpwardShadow);
    }
    // Converts the id into its full resource name, for example one ending in id/recycler_view, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
