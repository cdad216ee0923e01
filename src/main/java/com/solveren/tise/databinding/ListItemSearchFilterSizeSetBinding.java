/*
 * Binds the list_item_search_filter_size_set row. Its ConstraintLayout root holds a card, an
 * expandable arrow from the app's widget package, a title icon, a size table image, a sizes
 * layout, a sizes RecyclerView, a size guide text and a title. Each inflate overload inflates the
 * layout and passes its root to bind, and bind can also wrap a root inflated elsewhere. bind
 * resolves the eight children one by one. It returns a holder with all of them, or throws naming
 * the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.arrowview.ExpandableArrowView;

public final class ListItemSearchFilterSizeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ExpandableArrowView expandArrow;

  /**
   * Typed as AppCompatImageView; the view found under img_icon must be that class or a subclass,
   * otherwise assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ImageView imgSizeTable;

  @NonNull
  public final LinearLayout layoutSizes;

  /**
   * Exposed as is; a RecyclerView shows no items until the caller gives it an adapter.
   */
  @NonNull
  public final RecyclerView listSizes;

  @NonNull
  public final TextView textSizeGuide;

  @NonNull
  public final TextView textTitle;

  private ListItemSearchFilterSizeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ExpandableArrowView expandArrow,
      @NonNull AppCompatImageView imgIcon, @NonNull ImageView imgSizeTable,
      @NonNull LinearLayout layoutSizes, @NonNull RecyclerView listSizes,
      @NonNull TextView textSizeGuide, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expandArrow = expandArrow;
    this.imgIcon = imgIcon;
    this.imgSizeTable = imgSizeTable;
    this.layoutSizes = layoutSizes;
    this.listSizes = listSizes;
    this.textSizeGuide = textSizeGuide;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterSizeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterSizeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only if attachToParent is true, so a
    // non-null parent supplies layout params whether or not the view joins it.
    View root = inflater.inflate(R.layout.list_item_search_filter_size_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterSizeSetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Eight lookups run in the order cardView, expand_arrow, img_icon, img_size_table,
    // layout_sizes, list_sizes, text_size_guide, text_title. Each sets id first, so a break leaves
    // id at the first one missing; for example, a missing list_sizes is reported even if
    // text_title is also missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ExpandableArrowView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_size_table;
      ImageView imgSizeTable = ViewBindings.findChildViewById(rootView, id);
      if (imgSizeTable == null) {
        break missingId;
      }

      id = R.id.layout_sizes;
      LinearLayout layoutSizes = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizes == null) {
        break missingId;
      }

      id = R.id.list_sizes;
      RecyclerView listSizes = ViewBindings.findChildViewById(rootView, id);
      if (listSizes == null) {
        break missingId;
      }

      id = R.id.text_size_guide;
      TextView textSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (textSizeGuide == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListItemSearchFilterSizeSetBinding((ConstraintLayout) rootView, cardView,
          expandArrow, imgIcon, imgSizeTable, layoutSizes, listSizes, textSizeGuide, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
