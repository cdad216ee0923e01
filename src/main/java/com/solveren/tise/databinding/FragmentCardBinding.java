/*
 * Gives typed access to the views of the fragment_card layout: an app bar with a collapsing
 * toolbar, a title, an EmptyStateLayout and a FrameLayout named sectionsListFragment, all under a
 * CoordinatorLayout root. bind looks up six children by id in field order and fails on the first
 * missing one. The coordinator field is not looked up but taken from the root itself. inflate only
 * builds the tree and delegates to bind.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class FragmentCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout cardAppBar;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final MaterialToolbar cardToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as rootView, so getRoot and this field are interchangeable; it can never be
   * missing, because bind obtains it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  @NonNull
  public final FrameLayout sectionsListFragment;

  private FragmentCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout cardAppBar, @NonNull AppCompatTextView cardTitle,
      @NonNull MaterialToolbar cardToolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyStateLayout layoutEmptyState,
      @NonNull FrameLayout sectionsListFragment) {
    this.rootView = rootView;
    this.cardAppBar = cardAppBar;
    this.cardTitle = cardTitle;
    this.cardToolbar = cardToolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.layoutEmptyState = layoutEmptyState;
    this.sectionsListFragment = sectionsListFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation and attaches the root by addView
   * afterward, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; unlike the other bindings, that check happens midway, at
   * the coordinator step.
   */
  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the failing view: with card_appBar found
      // and card_title missing, id holds R.id.card_title.
      id = R.id.card_appBar;
      AppBarLayout cardAppBar = ViewBindings.findChildViewById(rootView, id);
      if (cardAppBar == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_toolbar;
      MaterialToolbar cardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No id is assigned here, so this step is never the one reported; a root of another type
      // throws ClassCastException at this point, before layout_empty_state and
      // sectionsListFragment are searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.layout_empty_state;
      EmptyStateLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.sectionsListFragment;
      FrameLayout sectionsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (sectionsListFragment == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new FragmentCardBinding((CoordinatorLayout) rootView, cardAppBar, cardTitle,
          cardToolbar, collapsingToolbar, coordinator, layoutEmptyState, sectionsListFragment);
    }
    // Converts the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
