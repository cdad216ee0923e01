/*
 * Wraps a view inflated from list_item_search_result, whose root is a RelativeLayout, and exposes
 * four children: an arrow image, an AvatarDecorationView icon, a subtitle and a title. inflate
 * delegates to bind, which looks up the four ids in order. It then returns a holder whose fields
 * are fixed for its lifetime, or throws naming the first id not found.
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
import com.solveren.tise.widgets.AvatarDecorationView;

public final class ListItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final AvatarDecorationView searchResultIcon;

  @NonNull
  public final TextView searchResultSubtitle;

  @NonNull
  public final TextView searchResultTitle;

  /**
   * Only bind calls this, so every field is a view found under the root.
   */
  private ListItemSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icArrow,
      @NonNull AvatarDecorationView searchResultIcon, @NonNull TextView searchResultSubtitle,
      @NonNull TextView searchResultTitle) {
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
   * Inflates detached and without a parent for layout params.
   */
  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if asked for, happens in the addView
    // call below.
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If search_result_subtitle and search_result_title are both absent, the exception names
    // search_result_subtitle, since it is checked first.
    missingId: {
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.search_result_icon;
      AvatarDecorationView searchResultIcon = ViewBindings.findChildViewById(rootView, id);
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

      return new ListItemSearchResultBinding((RelativeLayout) rootView, icArrow, searchResultIcon,
          searchResultSubtitle, searchResultTitle);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
