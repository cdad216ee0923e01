/*
 * Wraps a view inflated from list_item_search_result_placeholder_item, with a RelativeLayout root,
 * and keeps two children typed only as plain View: avatar and text1. The inflate overloads hand
 * the new view to bind, which finds those two ids in order. bind then builds the holder or throws
 * a NullPointerException naming the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemSearchResultPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View avatar;

  @NonNull
  public final View text1;

  private ListItemSearchResultPlaceholderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View avatar, @NonNull View text1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: no parent layout params and no attaching.
   */
  @NonNull
  public static ListItemSearchResultPlaceholderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultPlaceholderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is left to the addView below, which fails
    // with a NullPointerException for a null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_search_result_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast when constructing throws ClassCastException.
   */
  @NonNull
  public static ListItemSearchResultPlaceholderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // avatar is checked before text1, so if both are missing the message names avatar.
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text1;
      View text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ListItemSearchResultPlaceholderItemBinding((RelativeLayout) rootView, avatar,
          text1);
    }
    // The failed id becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
