/*
 * Wraps the views of the fragment_search_result layout in typed fields, so callers do not repeat
 * ID lookups. Both inflate overloads end in bind, which finds nine required children by ID and
 * hands them, with the CoordinatorLayout root, to the private constructor. Every field is final
 * and set only there, so a binding either has all of its views or is never created.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.solveren.tise.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ConstraintLayout searchHeader;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textNoRecentSearch;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentSearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView icArrow,
      @NonNull ConstraintLayout searchHeader, @NonNull ImageView searchIcon,
      @NonNull RecyclerView searchResults, @NonNull TextView searchSubtitle,
      @NonNull TextView searchTitle, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textNoRecentSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.icArrow = icArrow;
    this.searchHeader = searchHeader;
    this.searchIcon = searchIcon;
    this.searchResults = searchResults;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
    this.shimmerLayout = shimmerLayout;
    this.textNoRecentSearch = textNoRecentSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_ attributes get no parent to build layout
    // parameters from, and the caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. With false, LayoutInflater returns the
    // layout root rather than parent, and a non-null parent still supplies its layout parameters.
    // The root is then added by hand so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the failing ID. For example,
    // if only search_icon is absent, three lookups succeed and the message ends with that ID's
    // name in package:id/entry form.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic result is cast at this assignment, so a view with this ID but another class
      // throws ClassCastException instead of breaking.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.search_header;
      ConstraintLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResults;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_subtitle;
      TextView searchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitle == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_no_recent_search;
      TextView textNoRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (textNoRecentSearch == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a CoordinatorLayout throws ClassCastException here,
      // after all nine children were found.
      return new FragmentSearchResultBinding((CoordinatorLayout) rootView, appBarLayout, icArrow,
          searchHeader, searchIcon, searchResults, searchSubtitle, searchTitle, shimmerLayout,
          textNoRecentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
