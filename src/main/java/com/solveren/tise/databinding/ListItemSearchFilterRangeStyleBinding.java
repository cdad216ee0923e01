/*
 * Binds the list_item_search_filter_range_style row: a ConstraintLayout root with an icon, a
 * title, a Material RangeSlider and two texts for the lower and upper values. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the five children once
 * and returns them as final fields. The binding holds only view references and keeps no other
 * state.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.solveren.tise.R;

public final class ListItemSearchFilterRangeStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * A RangeSlider can carry several thumbs; the two value texts are separate views, and this
   * binding does nothing to keep them in step with the slider.
   */
  @NonNull
  public final RangeSlider multiSlider;

  @NonNull
  public final TextView textLowerValue;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpperValue;

  private ListItemSearchFilterRangeStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RangeSlider multiSlider,
      @NonNull TextView textLowerValue, @NonNull TextView textTitle,
      @NonNull TextView textUpperValue) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.multiSlider = multiSlider;
    this.textLowerValue = textLowerValue;
    this.textTitle = textTitle;
    this.textUpperValue = textUpperValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterRangeStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterRangeStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root gets the parent's layout params while attaching is left
    // to the flag below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.list_item_search_filter_range_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterRangeStyleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The order of lookups decides which id the error names: with both multi_slider and
    // text_upper_value missing, the block breaks at multi_slider and reports only that one.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.multi_slider;
      RangeSlider multiSlider = ViewBindings.findChildViewById(rootView, id);
      if (multiSlider == null) {
        break missingId;
      }

      id = R.id.text_lower_value;
      TextView textLowerValue = ViewBindings.findChildViewById(rootView, id);
      if (textLowerValue == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_upper_value;
      TextView textUpperValue = ViewBindings.findChildViewById(rootView, id);
      if (textUpperValue == null) {
        break missingId;
      }

      return new ListItemSearchFilterRangeStyleBinding((ConstraintLayout) rootView, imgIcon,
          multiSlider, textLowerValue, textTitle, textUpperValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
