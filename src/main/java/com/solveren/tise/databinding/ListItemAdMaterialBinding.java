/*
 * Binds a list item whose root view is itself a CheckableTextView. There is no child lookup:
 * `bind` casts the root, and the binding's only public field refers to that same object. `inflate`
 * creates the view and optionally adds it to a parent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableTextView;

public final class ListItemAdMaterialBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  @NonNull
  public final CheckableTextView textMaterialName;

  private ListItemAdMaterialBinding(@NonNull CheckableTextView rootView,
      @NonNull CheckableTextView textMaterialName) {
    this.rootView = rootView;
    this.textMaterialName = textMaterialName;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params; any attaching is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.list_item_ad_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdMaterialBinding bind(@NonNull View rootView) {
    // No ID lookup happens here to fail on a null, so the null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so `textMaterialName` and `getRoot` return the same
    // object. A root of another type throws ClassCastException.
    CheckableTextView textMaterialName = (CheckableTextView) rootView;
    return new ListItemAdMaterialBinding((CheckableTextView) rootView, textMaterialName);
  }
}
