/*
 * Wraps a layout whose root is itself the visibility status text, so one TextView fills both the
 * root and the field. inflate creates the view, optionally adds it to a parent, and passes it to
 * bind, which only checks for null and casts.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class LayoutBannerVisibilityStatusBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textVisibilityStatus;

  private LayoutBannerVisibilityStatusBinding(@NonNull TextView rootView,
      @NonNull TextView textVisibilityStatus) {
    this.rootView = rootView;
    this.textVisibilityStatus = textVisibilityStatus;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerVisibilityStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerVisibilityStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use it for layout parameters
    // while attaching is done just below, and only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_banner_visibility_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerVisibilityStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; a root that is not a TextView fails this cast.
    TextView textVisibilityStatus = (TextView) rootView;

    return new LayoutBannerVisibilityStatusBinding((TextView) rootView, textVisibilityStatus);
  }
}
