/*
 * Wraps a view inflated from list_item_search_result_rounded_corners and exposes the same four
 * child ids as ListItemSearchResultBinding. The difference is that search_result_icon is typed as
 * TiseShapeableImageView. Both inflate overloads pass through bind, which looks up the ids in a
 * fixed order and either builds the holder or throws for the first missing one. The root is
 * private behind getRoot, and the children are public final fields.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemSearchResultRoundedCornersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrow;

  /**
   * A view found under search_result_icon that is not a TiseShapeableImageView makes the implicit
   * cast in bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final TiseShapeableImageView searchResultIcon;

  @NonNull
  public final TextView searchResultSubtitle;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * Reached only through bind, after all four children were found.
   */
  private ListItemSearchResultRoundedCornersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icArrow, @NonNull TiseShapeableImageView searchResultIcon,
      @NonNull TextView searchResultSubtitle, @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.searchResultIcon = searchResultIcon;
    this.searchResultSubtitle = searchResultSubtitle;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static ListItemSearchResultRoundedCornersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultRoundedCornersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the addView call below,
    // and a true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_search_result_rounded_corners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ListItemSearchResultRoundedCornersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked in order ic_arrow, search_result_icon, search_result_subtitle, search_result_title.
    // If only the last two are missing, the message names search_result_subtitle.
    missingId: {
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.search_result_icon;
      TiseShapeableImageView searchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultIcon == null) {
        break missingId;
      }

      id = R.id.search_result_subtitle;
      TextView searchResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSubtitle == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      return new ListItemSearchResultRoundedCornersBinding((RelativeLayout) rootView, icArrow,
          searchResultIcon, searchResultSubtitle, searchResultTitle);
    }
    // id still refers to the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
