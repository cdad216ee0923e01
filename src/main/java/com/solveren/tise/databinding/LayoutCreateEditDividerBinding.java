/*
 * Binds a layout with no named children, whose root must be a FrameLayout; the binding carries
 * only that root. Both inflate methods end in bind, which casts the root without any id lookups.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class LayoutCreateEditDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCreateEditDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateEditDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must also be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_create_edit_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateEditDividerBinding bind(@NonNull View rootView) {
    // The root is checked directly because no child lookup touches it first, and casting null
    // would succeed and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the given view is not a FrameLayout.
    return new LayoutCreateEditDividerBinding((FrameLayout) rootView);
  }
}
