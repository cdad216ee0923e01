/*
 * Binds the list_item_brand_search_result_placeholder layout, which has a LinearLayoutCompat root.
 * inflate creates the view tree and hands it to bind, which looks up the brand_logo and brand_name
 * children and keeps them as plain Views. bind either returns a binding with all three views
 * filled or throws, so callers never get a binding that is only partly filled.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemBrandSearchResultPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View brandLogo;

  @NonNull
  public final View brandName;

  private ListItemBrandSearchResultPlaceholderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View brandLogo, @NonNull View brandName) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrandSearchResultPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrandSearchResultPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for that parent without adding it. The separate
    // addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_brand_search_result_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrandSearchResultPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // id is assigned before each lookup, so it names the failed child at the break. For example,
    // if brand_logo is found but brand_name is not, id holds R.id.brand_name when the throw runs.
    missingId: {
      id = R.id.brand_logo;
      View brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brand_name;
      View brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type throws
      // ClassCastException here.
      return new ListItemBrandSearchResultPlaceholderBinding((LinearLayoutCompat) rootView,
          brandLogo, brandName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a name
    // of the form package:id/brand_name, so the exception message reads as text rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
