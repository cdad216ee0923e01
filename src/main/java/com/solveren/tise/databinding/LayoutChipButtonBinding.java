/*
 * Binds a chip layout of an image, a description text and a strike-through title, inflated
 * straight into a caller-supplied parent. The binding has no root of its own: its root is the
 * parent itself. bind finds the three children beneath that parent in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.StrikeThroughTextView;

public final class LayoutChipButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final StrikeThroughTextView tvTitle;

  private LayoutChipButtonBinding(@NonNull View rootView, @NonNull ImageView ivChip,
      @NonNull TextView tvDesc, @NonNull StrikeThroughTextView tvTitle) {
    this.rootView = rootView;
    this.ivChip = ivChip;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly into it. A null is
    // rejected before inflation, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so nothing needs to be added
    // afterwards.
    inflater.inflate(R.layout.layout_chip_button, parent);
    // Binds the parent rather than a separate inflated root, so getRoot returns the caller's
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutChipButtonBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookup order is iv_chip, tv_desc, tv_title. If several are missing, only the first in that
    // order is named.
    missingId: {
      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StrikeThroughTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is made, so any view that contains all three children is accepted as the root.
      return new LayoutChipButtonBinding(rootView, ivChip, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
