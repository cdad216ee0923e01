/*
 * Binds list_item_bid_timeline_button, a layout whose root is itself an AppCompatButton, with no
 * child views to look up.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemBidTimelineButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private ListItemBidTimelineButtonBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBidTimelineButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBidTimelineButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_bid_timeline_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBidTimelineButtonBinding bind(@NonNull View rootView) {
    // With no child lookups, bind checks only the root. A null root throws a NullPointerException
    // with the message rootView, and a root that is not an AppCompatButton fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemBidTimelineButtonBinding((AppCompatButton) rootView);
  }
}
