/*
 * Wraps the list_item_no_result_full_empty_state layout, whose root is itself an EmptyStateLayout
 * with no child lookups. inflate builds the tree and passes its root to bind, which casts it and
 * stores it twice, as the private root and as the public emptyStateLayout field, so both refer to
 * the same view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class ListItemNoResultFullEmptyStateBinding implements ViewBinding {
  @NonNull
  private final EmptyStateLayout rootView;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  private ListItemNoResultFullEmptyStateBinding(@NonNull EmptyStateLayout rootView,
      @NonNull EmptyStateLayout emptyStateLayout) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
  }

  @Override
  @NonNull
  public EmptyStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoResultFullEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNoResultFullEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflated root, not parent, is returned; addView
    // attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.list_item_no_result_full_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoResultFullEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an EmptyStateLayout; no id is checked, so any
    // EmptyStateLayout is accepted.
    EmptyStateLayout emptyStateLayout = (EmptyStateLayout) rootView;

    return new ListItemNoResultFullEmptyStateBinding(
        (EmptyStateLayout) rootView, emptyStateLayout);
  }
}
