/*
 * Binds a list item that shows a colour swatch image next to a colour name. `inflate` creates the
 * item's LinearLayout root and optionally adds it to a parent. `bind` finds the two children by
 * ID, throwing on the first missing one, and casts the root to LinearLayout.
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

public final class ListItemAdColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView adColor;

  @NonNull
  public final AppCompatTextView colorName;

  private ListItemAdColorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView adColor, @NonNull AppCompatTextView colorName) {
    this.rootView = rootView;
    this.adColor = adColor;
    this.colorName = colorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the item is never attached by the inflater
    // itself, but by addView below when requested.
    View root = inflater.inflate(R.layout.list_item_ad_color, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent leads to an NPE here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdColorBinding bind(@NonNull View rootView) {
    int id;
    // `id` tracks the lookup in progress, so if ad_color is found and color_name is not,
    // color_name's resource name is reported.
    missingId: {
      id = R.id.ad_color;
      AppCompatImageView adColor = ViewBindings.findChildViewById(rootView, id);
      if (adColor == null) {
        break missingId;
      }

      id = R.id.color_name;
      AppCompatTextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a root of another
      // type fails with ClassCastException, not the missing-view message.
      return new ListItemAdColorBinding((LinearLayout) rootView, adColor, colorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
