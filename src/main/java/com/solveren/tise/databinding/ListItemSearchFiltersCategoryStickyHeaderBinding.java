/*
 * Wraps a view inflated from list_item_search_filters_category_sticky_header and holds typed
 * references to six named child views. These are the same children
 * ListItemSearchFiltersCategoryBinding binds, minus the barrier and the checkbox image. Both
 * inflate overloads delegate to bind, which resolves the ids in a fixed order and either
 * constructs the holder or throws for the first missing id. Child fields are public and final, and
 * the root is reachable only through getRoot.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.arrowview.ExpandableArrowView;

public final class ListItemSearchFiltersCategoryStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableArrowView expandableArrow;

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
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ListItemSearchFiltersCategoryStickyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableArrowView expandableArrow, @NonNull ConstraintLayout layoutContent,
      @NonNull Space spaceExpandedExtra, @NonNull TextView textBadgeCount,
      @NonNull TextView textTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.expandableArrow = expandableArrow;
    this.layoutContent = layoutContent;
    this.spaceExpandedExtra = spaceExpandedExtra;
    this.textBadgeCount = textBadgeCount;
    this.textTitle = textTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no parent-based layout params and stays detached.
   */
  @NonNull
  public static ListItemSearchFiltersCategoryStickyHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFiltersCategoryStickyHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here: the parent only shapes the layout params, and
    // the addView below does the attaching, once.
    View root = inflater.inflate(R.layout.list_item_search_filters_category_sticky_header, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Otherwise the cast in the constructor call throws
   * ClassCastException, after all six children have been found.
   */
  @NonNull
  public static ListItemSearchFiltersCategoryStickyHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order decides which id is reported. If expandable_arrow and text_title were both
    // missing, the message names expandable_arrow.
    missingId: {
      id = R.id.expandable_arrow;
      ExpandableArrowView expandableArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandableArrow == null) {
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

      // Only reached when none of the six lookups returned null.
      return new ListItemSearchFiltersCategoryStickyHeaderBinding((ConstraintLayout) rootView,
          expandableArrow, layoutContent, spaceExpandedExtra, textBadgeCount, textTitle, vLine);
    }
    // id holds the last id tried, which is the one that failed, and it is turned into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
