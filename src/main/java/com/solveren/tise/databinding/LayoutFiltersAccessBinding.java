/*
 * Holds typed references to the eleven views of the layout_filters_access layout so callers can
 * reach them without repeated lookups. inflate adds the layout's content directly into an existing
 * parent, while bind handles content that is already present. Both paths end in bind, which looks
 * up each id in a fixed order and builds an instance only when every view is found. No separate
 * root view is kept: the parent given to inflate becomes the view that getRoot returns. All fields
 * are final and set once.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutFiltersAccessBinding implements ViewBinding {
  /**
   * The view whose descendants were searched in bind. For an instance made by inflate this is the
   * caller's parent container, not a view created from the layout.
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

  @NonNull
  public final TextView labelFilter;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final View viewReference;

  /**
   * Private, so instances come only from bind, which passes a view it actually found for every
   * argument.
   */
  private LayoutFiltersAccessBinding(@NonNull View rootView, @NonNull TextView badgeCount,
      @NonNull CardView cardBadge, @NonNull CardView cardView,
      @NonNull View clickableLayoutFilter, @NonNull View clickableLayoutSort,
      @NonNull ImageView iconFilter, @NonNull ImageView iconSort, @NonNull TextView labelFilter,
      @NonNull TextView labelSort, @NonNull View verticalDivider, @NonNull View viewReference) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
    this.cardBadge = cardBadge;
    this.cardView = cardView;
    this.clickableLayoutFilter = clickableLayoutFilter;
    this.clickableLayoutSort = clickableLayoutSort;
    this.iconFilter = iconFilter;
    this.iconSort = iconSort;
    this.labelFilter = labelFilter;
    this.labelSort = labelSort;
    this.verticalDivider = verticalDivider;
    this.viewReference = viewReference;
  }

  /**
   * Returns exactly the view handed to bind, so after inflate it is the parent container that now
   * holds the layout's children.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated content to parent, and parent is then used as
   * the root for bind. A null parent is rejected first with an exception named "parent", since
   * there would be nothing to attach to or search.
   */
  @NonNull
  public static LayoutFiltersAccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_filters_access, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFiltersAccessBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup. When a view is missing, the break leaves id
    // naming that view for the error message.
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path.
    // Lookups run in field order, so only the first absent view is reported even if several are
    // missing.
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

      id = R.id.label_filter;
      TextView labelFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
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

      // Reached only after all eleven lookups returned a view.
      return new LayoutFiltersAccessBinding(rootView, badgeCount, cardBadge, cardView,
          clickableLayoutFilter, clickableLayoutSort, iconFilter, iconSort, labelFilter, labelSort,
          verticalDivider, viewReference);
    }
    // Turns the numeric id into its full resource name. A missing label_sort, for example, yields
    // a message ending in "package:id/label_sort" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
