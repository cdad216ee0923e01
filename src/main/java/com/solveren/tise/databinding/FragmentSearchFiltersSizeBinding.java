/*
 * Binds the views of the fragment_search_filters_size layout, a FrameLayout root, into typed final
 * fields. The inflate overloads create the tree and pass its root to bind, and bind also accepts a
 * root inflated elsewhere. bind looks up six required descendants and also stores the root itself
 * as layoutSizeFilter, then constructs the binding only if all six lookups succeeded. The first
 * absent descendant stops bind with a NullPointerException that names its resource.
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
import com.solveren.tise.search.filters.view.PreferencesToggleLayout;

public final class FragmentSearchFiltersSizeBinding implements ViewBinding {
  /**
   * Same object as layoutSizeFilter, since bind passes the root into both; reachable only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout layoutBottomActions;

  @NonNull
  public final PreferencesToggleLayout layoutPrefToggle;

  /**
   * Not a descendant lookup: bind stores the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final FrameLayout layoutSizeFilter;

  @NonNull
  public final RecyclerView listSizeSet;

  @NonNull
  public final View viewDownwardShadow;

  @NonNull
  public final View viewUpwardShadow;

  private FragmentSearchFiltersSizeBinding(@NonNull FrameLayout rootView, @NonNull Button btnDone,
      @NonNull ConstraintLayout layoutBottomActions,
      @NonNull PreferencesToggleLayout layoutPrefToggle, @NonNull FrameLayout layoutSizeFilter,
      @NonNull RecyclerView listSizeSet, @NonNull View viewDownwardShadow,
      @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutBottomActions = layoutBottomActions;
    this.layoutPrefToggle = layoutPrefToggle;
    this.layoutSizeFilter = layoutSizeFilter;
    this.listSizeSet = listSizeSet;
    this.viewDownwardShadow = viewDownwardShadow;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not parent; this is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_search_filters_size, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id here first, so on a break it names exactly the view that was
    // absent.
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

      id = R.id.layout_pref_toggle;
      PreferencesToggleLayout layoutPrefToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrefToggle == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check; a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups run.
      FrameLayout layoutSizeFilter = (FrameLayout) rootView;

      id = R.id.list_size_set;
      RecyclerView listSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (listSizeSet == null) {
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

      // Reached only when all six descendant lookups returned a view.
      return new FragmentSearchFiltersSizeBinding((FrameLayout) rootView, btnDone,
          layoutBottomActions, layoutPrefToggle, layoutSizeFilter, listSizeSet, viewDownwardShadow,
          viewUpwardShadow);
    }
    // Maps the id to its full resource name, for example one ending in id/list_size_set, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
