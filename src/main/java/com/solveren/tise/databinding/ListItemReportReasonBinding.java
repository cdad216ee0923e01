/*
 * Gives typed access to the list_item_report_reason layout, a FrameLayout root wrapping a single
 * RowButton. inflate builds the tree and hands it to bind. bind finds the button by id below the
 * root and returns the holder, or throws naming the missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.RowButton;

public final class ListItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RowButton buttonView;

  private ListItemReportReasonBinding(@NonNull FrameLayout rootView,
      @NonNull RowButton buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached below only when asked, so bind
    // always receives the FrameLayout root.
    View root = inflater.inflate(R.layout.list_item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block without returning is the break, which leaves id at
    // R.id.button_view for the message.
    missingId: {
      id = R.id.button_view;
      RowButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      return new ListItemReportReasonBinding((FrameLayout) rootView, buttonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
