/*
 * Binds a category preference row: a LinearLayout root holding a category name and a nested
 * RecyclerView for subcategories. Inflation runs through the full inflate into bind, and bind
 * alone decides whether the layout has both children. On success the private constructor stores
 * the references, and this class sets no adapter or data on them.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCategoryPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  /**
   * A nested list inside the row. The binding only keeps the reference, and whoever uses it must
   * set the adapter.
   */
  @NonNull
  public final RecyclerView subcategoryList;

  private ListItemCategoryPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull RecyclerView subcategoryList) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.subcategoryList = subcategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params while attaching stays manual below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_category_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryPreferenceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // category_name is checked first and subcategory_list second, and that order decides which id
    // a failure reports.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.subcategory_list;
      RecyclerView subcategoryList = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryList == null) {
        break missingId;
      }

      // Unlike the quiz rows, this root is cast to LinearLayout, and another root type fails with
      // ClassCastException.
      return new ListItemCategoryPreferenceBinding((LinearLayout) rootView, categoryName,
          subcategoryList);
    }
    // The numeric id is mapped back to its resource name so the thrown message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
