/*
 * Wraps a layout whose top-level view is a TiseTipLayout and returns it, typed, from getRoot; no
 * child views are bound. The one-argument inflate delegates with no parent, and every path ends in
 * bind.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseTipLayout;

public final class LayoutCreateEditTipBinding implements ViewBinding {
  @NonNull
  private final TiseTipLayout rootView;

  private LayoutCreateEditTipBinding(@NonNull TiseTipLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TiseTipLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateEditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below does the attaching, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_create_edit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateEditTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is checked only at run time and throws ClassCastException for any other root class.
    return new LayoutCreateEditTipBinding((TiseTipLayout) rootView);
  }
}
