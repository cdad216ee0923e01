/*
 * Wraps a layout whose top-level view is a TiseStatusLayout and exposes it through getRoot, with
 * no child fields. Both inflate variants end in bind, which only null-checks and casts the root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseStatusLayout;

public final class LayoutCreateEditStatusBinding implements ViewBinding {
  @NonNull
  private final TiseStatusLayout rootView;

  private LayoutCreateEditStatusBinding(@NonNull TiseStatusLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TiseStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateEditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
    // without adding the view; attachment happens only through addView when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_create_edit_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateEditStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    return new LayoutCreateEditStatusBinding((TiseStatusLayout) rootView);
  }
}
