/*
 * Wraps a view inflated from list_item_search_filters_category and holds typed references to its
 * eight named child views, so callers read fields instead of searching the tree themselves. Both
 * inflate overloads end in bind. bind looks up each child id in a fixed order and either builds
 * the holder through the private constructor or throws, naming the first id it could not find. The
 * root is kept private and exposed only through getRoot, while the child fields are public and
 * final, set once at construction.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.arrowview.ExpandableArrowView;

public final class ListItemSearchFiltersCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrrier;

  @NonNull
  public final ExpandableArrowView expandableArrow;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final Space spaceExpandedExtra;

  @NonNull
  public final TextView textBadgeCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ListItemSearchFiltersCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrrier, @NonNull ExpandableArrowView expandableArrow,
      @NonNull ImageView imgCheckbox, @NonNull ConstraintLayout layoutContent,
      @NonNull Space spaceExpandedExtra, @NonNull TextView textBadgeCount,
      @NonNull TextView textTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.barrrier = barrrier;
    this.expandableArrow = expandableArrow;
    this.imgCheckbox = imgCheckbox;
    this.layoutContent = layoutContent;
    this.spaceExpandedExtra = spaceExpandedExtra;
    this.textBadgeCount = textBadgeCount;
    this.textTitle = textTitle;
    this.vLine = vLine;
  }

  /**
   * Returns the same object that was handed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ListItemSearchFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFiltersCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that fit it. The false
    // flag leaves attaching to the addView call below, so the view is added at most once.
    View root = inflater.inflate(R.layout.list_item_search_filters_category, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated. The root must be a ConstraintLayout or the cast at the
   * end throws ClassCastException, but that cast runs only after every child has been found.
   */
  @NonNull
  public static ListItemSearchFiltersCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. If both text_title and v_line were absent, the message would
    // name text_title, because the first failed lookup ends the search.
    missingId: {
      id = R.id.barrrier;
      Barrier barrrier = ViewBindings.findChildViewById(rootView, id);
      if (barrrier == null) {
        break missingId;
      }

      id = R.id.expandable_arrow;
      ExpandableArrowView expandableArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandableArrow == null) {
        break missingId;
      }

      id = R.id.img_checkbox;
      ImageView imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.space_expanded_extra;
      Space spaceExpandedExtra = ViewBindings.findChildViewById(rootView, id);
      if (spaceExpandedExtra == null) {
        break missingId;
      }

      id = R.id.text_badge_count;
      TextView textBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ListItemSearchFiltersCategoryBinding((ConstraintLayout) rootView, barrrier,
          expandableArrow, imgCheckbox, layoutContent, spaceExpandedExtra, textBadgeCount,
          textTitle, vLine);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into its full resource name for the message. A NullPointerException is thrown instead of
    // returning a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
