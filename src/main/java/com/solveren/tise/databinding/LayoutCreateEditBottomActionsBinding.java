/*
 * Binds a pair of primary and secondary buttons inflated into a caller's parent. inflate attaches
 * the layout's views to that parent and binds the parent as root. bind then finds btn_primary,
 * then btn_secondary, and throws a NullPointerException naming the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class LayoutCreateEditBottomActionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final TiseButton btnSecondary;

  private LayoutCreateEditBottomActionsBinding(@NonNull View rootView,
      @NonNull TiseButton btnPrimary, @NonNull TiseButton btnSecondary) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditBottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, because the buttons are inflated into it and it serves as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_bottom_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditBottomActionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // If both buttons are missing, only btn_primary is named, since the block exits at the first
    // failed lookup.
    missingId: {
      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      TiseButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // The root is kept as the plain View it was given; no cast is needed.
      return new LayoutCreateEditBottomActionsBinding(rootView, btnPrimary, btnSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
