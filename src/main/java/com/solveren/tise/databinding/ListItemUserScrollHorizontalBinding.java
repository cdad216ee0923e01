package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

/**
 * A view binding for @layout/list_item_user_scroll_horizontal.xml.
 */
public final class ListItemUserScrollHorizontalBinding implements ViewBinding {
  /**
   * Both this field and recyclerView always hold the same RecyclerView, because bind uses the root
   * view for both.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ListItemUserScrollHorizontalBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemUserScrollHorizontalBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemUserScrollHorizontalBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false still lets parent supply layout params. Attaching is left to the explicit
    // addView below.
    final View view = inflater.inflate(R.layout.list_item_user_scroll_horizontal, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemUserScrollHorizontalBinding bind(@NonNull final View rootView) {
    // The casts below would let null through, so this check is what enforces @NonNull on the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    final RecyclerView recyclerView = (RecyclerView) rootView;

    return new ListItemUserScrollHorizontalBinding((RecyclerView) rootView, recyclerView);
  }
}
