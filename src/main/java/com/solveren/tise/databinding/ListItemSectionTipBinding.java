/*
 * Binds the views of the list_item_section_tip layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up the child with ID tipLayout and
 * wraps both in an instance, or throws naming the missing ID. A caller that already holds an
 * inflated view can call bind directly.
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
import com.solveren.tise.widgets.TiseTipLayout;

public final class ListItemSectionTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TiseTipLayout tipLayout;

  /**
   * Private, so instances come only from bind, after the required view has been found.
   */
  private ListItemSectionTipBinding(@NonNull FrameLayout rootView,
      @NonNull TiseTipLayout tipLayout) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand with addView rather than by the inflater, because inflating
    // with attach set would return the parent instead of the new root that bind expects.
    View root = inflater.inflate(R.layout.list_item_section_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tipLayout;
      TiseTipLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      return new ListItemSectionTipBinding((FrameLayout) rootView, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
