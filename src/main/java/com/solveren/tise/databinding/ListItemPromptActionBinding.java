/*
 * Wraps the list_item_prompt_action layout, whose root is itself the Button, so getRoot and
 * btnPromptAction return the same view. bind makes no child lookups and only casts the root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemPromptActionBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnPromptAction;

  private ListItemPromptActionBinding(@NonNull Button rootView,
      @NonNull Button btnPromptAction) {
    this.rootView = rootView;
    this.btnPromptAction = btnPromptAction;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPromptActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPromptActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the Button itself rather than parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_prompt_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPromptActionBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a holder with null fields, so a null root is rejected
    // here first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button btnPromptAction = (Button) rootView;

    return new ListItemPromptActionBinding((Button) rootView, btnPromptAction);
  }
}
