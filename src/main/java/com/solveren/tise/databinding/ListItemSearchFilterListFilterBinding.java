/*
 * Binds the list_item_search_filter_list_filter row: a ConstraintLayout root with a selection
 * image of the app's CheckableImageView class, a description text and a title text. Both inflate
 * overloads inflate the layout and run bind on its root. bind looks up the three children once, in
 * the order image_selection, text_desc, text_title. It either returns a holder of all of them or
 * throws naming the first absent id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableImageView;

public final class ListItemSearchFilterListFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckableImageView rather than a plain ImageView, so a view of another class under
   * image_selection makes bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final CheckableImageView imageSelection;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ListItemSearchFilterListFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageSelection, @NonNull TextView textDesc,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageSelection = imageSelection;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterListFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterListFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_filter_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterListFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_selection;
      CheckableImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListItemSearchFilterListFilterBinding((ConstraintLayout) rootView, imageSelection,
          textDesc, textTitle);
    }
    // Only reached by a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
