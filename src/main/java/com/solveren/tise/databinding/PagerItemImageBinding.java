/*
 * Wraps the pager_item_image layout, which consists of one PhotoView, in a typed binding for an
 * image pager page. inflate builds the view from the layout resource and passes it to bind. bind
 * casts the root once and exposes it both as the root and as imageView, so no child lookup is
 * needed.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.solveren.tise.R;

public final class PagerItemImageBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * Points at the same PhotoView as rootView.
   */
  @NonNull
  public final PhotoView imageView;

  private PagerItemImageBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params, then attaches below if
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pager_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PhotoView.
    PhotoView imageView = (PhotoView) rootView;

    return new PagerItemImageBinding((PhotoView) rootView, imageView);
  }
}
