/*
 * Binds the list_item_create_edit_video_thumbnail layout, whose root is itself its only view, an
 * AppCompatImageView. No child lookup is done, so bind can fail only on a null or wrongly typed
 * root, never on a missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemCreateEditVideoThumbnailBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  private ListItemCreateEditVideoThumbnailBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreateEditVideoThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreateEditVideoThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_create_edit_video_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreateEditVideoThumbnailBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup runs that would fail first. A null
    // root gives an exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView and the root are the same object, so getRoot() and imageView return one view, and
    // the cast throws ClassCastException for any other view type.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new ListItemCreateEditVideoThumbnailBinding((AppCompatImageView) rootView, imageView);
  }
}
