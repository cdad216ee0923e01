/*
 * Holds typed references to the ten views of the layout_filters_access_collapsed layout. inflate
 * attaches that layout's content directly to a caller-supplied parent and then binds against that
 * parent; bind can also be called on content already in place. bind checks each id in field order
 * and throws, naming the first absent one, before any instance is built. Unlike the expanded
 * variant, this set has no filter or sort labels and instead includes testLayout.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutFiltersAccessCollapsedBinding implements ViewBinding {
  /**
   * The searched container. After inflate it is the caller's parent rather than a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final CardView cardBadge;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View clickableLayoutFilter;

  @NonNull
  public final View clickableLayoutSort;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView iconSort;

  /**
   * Declared as ConstraintLayout, so the generic lookup in bind casts to that type. A view with
   * this id of another type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final View viewReference;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private LayoutFiltersAccessCollapsedBinding(@NonNull View rootView, @NonNull TextView badgeCount,
      @NonNull CardView cardBadge, @NonNull CardView cardView,
      @NonNull View clickableLayoutFilter, @NonNull View clickableLayoutSort,
      @NonNull ImageView iconFilter, @NonNull ImageView iconSort,
      @NonNull ConstraintLayout testLayout, @NonNull View verticalDivider,
      @NonNull View viewReference) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.cardBadge = cardBadge;
    this.cardView = cardView;
    this.clickableLayoutFilter = clickableLayoutFilter;
    this.clickableLayoutSort = clickableLayoutSort;
    this.iconFilter = iconFilter;
    this.iconSort = iconSort;
    this.testLayout = testLayout;
    this.verticalDivider = verticalDivider;
    this.viewReference = viewReference;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null parent attaches the content to it, and that same parent becomes the
   * binding's root. A null parent throws immediately, naming "parent".
   */
  @NonNull
  public static LayoutFiltersAccessCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_filters_access_collapsed, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFiltersAccessCollapsedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves it holding the id that could not be
    // found.
    int id;
    // Breaking out of this block means a required view is absent, and control drops to the
    // exception below.
    missingId: {
      id = R.id.badgeCount;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.card_badge;
      CardView cardBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardBadge == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clickable_layout_filter;
      View clickableLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayoutFilter == null) {
        break missingId;
      }

      id = R.id.clickable_layout_sort;
      View clickableLayoutSort = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayoutSort == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.test_layout;
      ConstraintLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.view_reference;
      View viewReference = ViewBindings.findChildViewById(rootView, id);
      if (viewReference == null) {
        break missingId;
      }

      // All ten views were found, so the instance is complete.
      return new LayoutFiltersAccessCollapsedBinding(rootView, badgeCount, cardBadge, cardView,
          clickableLayoutFilter, clickableLayoutSort, iconFilter, iconSort, testLayout,
          verticalDivider, viewReference);
    }
    // Converts the id to its resource name for a readable message, such as one ending in
    // "package:id/test_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
