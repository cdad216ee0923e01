/*
 * Binds the list_item_card_scroll_horizontal_2_rows layout, whose root is itself a RecyclerView.
 * bind casts that root and stores it as both rootView and recyclerView, so both refer to one list.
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

public final class ListItemCardScrollHorizontal2RowsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListItemCardScrollHorizontal2RowsBinding(@NonNull RecyclerView rootView,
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
  public static ListItemCardScrollHorizontal2RowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontal2RowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params. The separate addView
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_2_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontal2RowsBinding bind(@NonNull View rootView) {
    // Without a child lookup to fail, a null root is the one input checked, and it throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ListItemCardScrollHorizontal2RowsBinding((RecyclerView) rootView, recyclerView);
  }
}
