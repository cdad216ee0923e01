/*
 * Binds the list_item_search_filter_color_filter item, a LinearLayout root with a color image and
 * a color label, both AppCompat widgets. The inflate methods inflate that layout and pass the root
 * to bind. bind finds the two children once and stores them, so callers reach the image and the
 * text through imageColor and textColor without further lookups.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemSearchFilterColorFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageColor;

  @NonNull
  public final AppCompatTextView textColor;

  private ListItemSearchFilterColorFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageColor, @NonNull AppCompatTextView textColor) {
    this.rootView = rootView;
    this.imageColor = imageColor;
    this.textColor = textColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterColorFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from the layout file are not
    // applied; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterColorFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_filter_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterColorFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checked in the order image_color then text_color; when both are missing, the error reports
    // image_color.
    missingId: {
      id = R.id.image_color;
      AppCompatImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.text_color;
      AppCompatTextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      return new ListItemSearchFilterColorFilterBinding((LinearLayout) rootView, imageColor,
          textColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
