/*
 * Wraps the grid skeleton layout, whose root is a LinearLayout, and exposes only that root because
 * the binding has no child fields. inflate builds the tree from R.layout.layout_ad_grid2_skeleton
 * and hands it to bind, which does no id lookups.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class LayoutAdGrid2SkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAdGrid2SkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdGrid2SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not applied until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdGrid2SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ad_grid2_skeleton, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdGrid2SkeletonBinding bind(@NonNull View rootView) {
    // An explicit check here, since there are no lookups that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new LayoutAdGrid2SkeletonBinding((LinearLayout) rootView);
  }
}
