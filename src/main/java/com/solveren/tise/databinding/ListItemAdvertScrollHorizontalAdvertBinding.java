/*
 * Binds a list item whose entire layout is a single RecyclerView. The root is cast and also
 * exposed as `recyclerView`, so both refer to one object. `inflate` creates the view and attaches
 * it to a parent only when asked.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemAdvertScrollHorizontalAdvertBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListItemAdvertScrollHorizontalAdvertBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdvertScrollHorizontalAdvertBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the RecyclerView gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdvertScrollHorizontalAdvertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, which may be null, only shapes layout params, and
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.list_item_advert_scroll_horizontal_advert, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or an NPE is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdvertScrollHorizontalAdvertBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null root is rejected explicitly with an NPE named
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView itself, so the field and `getRoot` share one object; any other
    // root type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new ListItemAdvertScrollHorizontalAdvertBinding((RecyclerView) rootView, recyclerView);
  }
}
