/*
 * Wraps the layout_overlay_medium layout, whose root is an OverlayView, and exposes no child
 * views. getRoot returns that OverlayView. inflate creates it detached, optionally adds it to a
 * parent, and hands it to bind, which only checks for null and casts.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.overlay.OverlayView;

public final class LayoutOverlayMediumBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private LayoutOverlayMediumBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false. When attachToParent is true the view is added with addView,
   * so parent must then be non-null.
   */
  @NonNull
  public static LayoutOverlayMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_overlay_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayMediumBinding bind(@NonNull View rootView) {
    // Throws, naming "rootView", on null. The cast below throws ClassCastException when the root
    // is not an OverlayView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOverlayMediumBinding((OverlayView) rootView);
  }
}
