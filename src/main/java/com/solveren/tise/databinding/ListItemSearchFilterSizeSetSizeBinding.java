/*
 * Binds list_item_search_filter_size_set_size, a layout whose root is itself a CheckableTextView,
 * so there are no children to look up. bind casts the root and returns a binding whose rootView
 * and textSize point to the same view.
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

public final class ListItemSearchFilterSizeSetSizeBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  @NonNull
  public final CheckableTextView textSize;

  private ListItemSearchFilterSizeSetSizeBinding(@NonNull CheckableTextView rootView,
      @NonNull CheckableTextView textSize) {
    this.rootView = rootView;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterSizeSetSizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterSizeSetSizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_filter_size_set_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterSizeSetSizeBinding bind(@NonNull View rootView) {
    // The null check runs despite @NonNull, because the annotation is not enforced at run time; a
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    CheckableTextView textSize = (CheckableTextView) rootView;

    return new ListItemSearchFilterSizeSetSizeBinding((CheckableTextView) rootView, textSize);
  }
}
