/*
 * Wraps the list_item_preferred_size layout, whose root is a single CheckableTextView with no
 * children to look up. bind casts the root and stores it as both the private root and the public
 * size field, so the two always refer to the same view.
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

public final class ListItemPreferredSizeBinding implements ViewBinding {
  @NonNull
  private final CheckableTextView rootView;

  @NonNull
  public final CheckableTextView size;

  private ListItemPreferredSizeBinding(@NonNull CheckableTextView rootView,
      @NonNull CheckableTextView size) {
    this.rootView = rootView;
    this.size = size;
  }

  @Override
  @NonNull
  public CheckableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreferredSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreferredSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root for bind; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_preferred_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreferredSizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckableTextView; no id is checked.
    CheckableTextView size = (CheckableTextView) rootView;

    return new ListItemPreferredSizeBinding((CheckableTextView) rootView, size);
  }
}
