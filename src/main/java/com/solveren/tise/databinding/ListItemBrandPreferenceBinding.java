/*
 * Binds the list_item_brand_preference layout, whose root view is itself the ChipButton. inflate
 * builds the view and passes it to bind, which casts it once and stores that one object as both
 * the root and btnBrandChip. The one-argument inflate forwards with a null parent and no
 * attaching.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.chip.ChipButton;

public final class ListItemBrandPreferenceBinding implements ViewBinding {
  @NonNull
  private final ChipButton rootView;

  @NonNull
  public final ChipButton btnBrandChip;

  private ListItemBrandPreferenceBinding(@NonNull ChipButton rootView,
      @NonNull ChipButton btnBrandChip) {
    this.rootView = rootView;
    this.btnBrandChip = btnBrandChip;
  }

  @Override
  @NonNull
  public ChipButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrandPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrandPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build the root's layout params for that
    // parent. Attaching is done separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_brand_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrandPreferenceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is not a ChipButton, this cast throws ClassCastException.
    ChipButton btnBrandChip = (ChipButton) rootView;

    return new ListItemBrandPreferenceBinding((ChipButton) rootView, btnBrandChip);
  }
}
