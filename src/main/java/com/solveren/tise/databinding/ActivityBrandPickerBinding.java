/*
 * Maps the twelve required children of the activity_brand_picker layout, and its FrameLayout root,
 * onto typed final fields. Callers get an instance only through inflate or bind, and inflate
 * builds the layout under an optional parent and then delegates to bind. bind looks up the
 * children by id in declaration order, and the first one that is absent ends the method with a
 * NullPointerException naming it, so no binding ever exists with a null field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

/**
 * Fields are filled once in the private constructor and never reassigned; because only bind calls
 * it, each one holds a view that was found under the root.
 */
public final class ActivityBrandPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView brandSearchResults;

  @NonNull
  public final TiseSearchView brandSearchView;

  @NonNull
  public final AppCompatButton btnAddCustomBrand;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatTextView customBrandDescription;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView labelAddBrand;

  @NonNull
  public final LinearLayoutCompat placeholderLayout;

  @NonNull
  public final LinearLayoutCompat preflightProgressBar;

  /**
   * Typed as a plain View, so any view with the shadow id satisfies bind; the other fields need a
   * view of their declared class.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView title;

  private ActivityBrandPickerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView brandSearchResults, @NonNull TiseSearchView brandSearchView,
      @NonNull AppCompatButton btnAddCustomBrand, @NonNull AppCompatImageView btnCancel,
      @NonNull AppCompatTextView customBrandDescription,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull AppCompatTextView labelAddBrand,
      @NonNull LinearLayoutCompat placeholderLayout,
      @NonNull LinearLayoutCompat preflightProgressBar, @NonNull View shadow,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.brandSearchResults = brandSearchResults;
    this.brandSearchView = brandSearchView;
    this.btnAddCustomBrand = btnAddCustomBrand;
    this.btnCancel = btnCancel;
    this.customBrandDescription = customBrandDescription;
    this.emptyStateLayout = emptyStateLayout;
    this.labelAddBrand = labelAddBrand;
    this.placeholderLayout = placeholderLayout;
    this.preflightProgressBar = preflightProgressBar;
    this.shadow = shadow;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the returned view is always the
    // layout's own root, which bind expects, rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.activity_brand_picker, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and that order decides which
      // id the exception reports when several views are missing.
      id = R.id.brand_search_results;
      RecyclerView brandSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (brandSearchResults == null) {
        break missingId;
      }

      id = R.id.brand_searchView;
      TiseSearchView brandSearchView = ViewBindings.findChildViewById(rootView, id);
      if (brandSearchView == null) {
        break missingId;
      }

      id = R.id.btn_add_custom_brand;
      AppCompatButton btnAddCustomBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomBrand == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.custom_brand_description;
      AppCompatTextView customBrandDescription = ViewBindings.findChildViewById(rootView, id);
      if (customBrandDescription == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.label_add_brand;
      AppCompatTextView labelAddBrand = ViewBindings.findChildViewById(rootView, id);
      if (labelAddBrand == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      LinearLayoutCompat placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.preflight_progressBar;
      // Looked up as a LinearLayoutCompat; the assignment casts the result, so a view of another
      // class under preflight_progressBar throws ClassCastException instead of reaching the
      // missing-id message.
      LinearLayoutCompat preflightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preflightProgressBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the root is cast to FrameLayout, which throws
      // ClassCastException for a root of any other type.
      return new ActivityBrandPickerBinding((FrameLayout) rootView, brandSearchResults,
          brandSearchView, btnAddCustomBrand, btnCancel, customBrandDescription, emptyStateLayout,
          labelAddBrand, placeholderLayout, preflightProgressBar, shadow, shimmerLayout, title);
    }
    // getResourceName turns the id into package:type/entry for the message, e.g.
    // com.solveren.tise:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that lacks shadow but contains the nine views checked before it stops
    // at that lookup, so the message names shadow and the shimmerLayout and title checks never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
