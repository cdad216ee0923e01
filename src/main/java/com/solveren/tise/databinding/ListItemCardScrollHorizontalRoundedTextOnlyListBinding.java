/*
 * Binds the rounded text-only list layout, whose root is a RecyclerView and which needs no child
 * lookups. bind checks for null, casts the root and stores it as both getRoot and recyclerView.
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

public final class ListItemCardScrollHorizontalRoundedTextOnlyListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ListItemCardScrollHorizontalRoundedTextOnlyListBinding(@NonNull RecyclerView rootView,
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
  public static ListItemCardScrollHorizontalRoundedTextOnlyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundedTextOnlyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is kept as root because attaching is left to addView; passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_rounded_text_only_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundedTextOnlyListBinding bind(
      @NonNull View rootView) {
    // Needed because casting null succeeds and would otherwise leave both fields null despite
    // their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ListItemCardScrollHorizontalRoundedTextOnlyListBinding((RecyclerView) rootView,
        recyclerView);
  }
}
