/*
 * Binds a condition picker inflated into a parent: a chip group, four condition chip buttons and
 * an error text. inflate adds the layout to the given parent and binds the parent as root. bind
 * then looks up the six ids in a fixed order and throws a NullPointerException naming the first it
 * cannot find. Every lookup searches the whole tree under the root, so the chip buttons are held
 * as separate references whether or not they sit inside chipGroup.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.chip.ChipButton;
import com.solveren.tise.widgets.chip.ChipGroup;

public final class LayoutConditionGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipButton conditionLightly;

  @NonNull
  public final ChipButton conditionNew;

  @NonNull
  public final ChipButton conditionUsed;

  @NonNull
  public final ChipButton conditionWellUsed;

  @NonNull
  public final AppCompatTextView tvError;

  private LayoutConditionGroupBinding(@NonNull View rootView, @NonNull ChipGroup chipGroup,
      @NonNull ChipButton conditionLightly, @NonNull ChipButton conditionNew,
      @NonNull ChipButton conditionUsed, @NonNull ChipButton conditionWellUsed,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.conditionLightly = conditionLightly;
    this.conditionNew = conditionNew;
    this.conditionUsed = conditionUsed;
    this.conditionWellUsed = conditionWellUsed;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConditionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflation, because the layout's views are added into this parent and it
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_condition_group, parent);
    // Binds the parent itself, so getRoot returns the caller's view.
    return bind(parent);
  }

  @NonNull
  public static LayoutConditionGroupBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Example: with chip_group and condition_lightly present but condition_new missing, id holds
    // condition_new when the block ends. condition_used, condition_well_used and tv_error are
    // never looked up.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.condition_lightly;
      ChipButton conditionLightly = ViewBindings.findChildViewById(rootView, id);
      if (conditionLightly == null) {
        break missingId;
      }

      id = R.id.condition_new;
      ChipButton conditionNew = ViewBindings.findChildViewById(rootView, id);
      if (conditionNew == null) {
        break missingId;
      }

      id = R.id.condition_used;
      ChipButton conditionUsed = ViewBindings.findChildViewById(rootView, id);
      if (conditionUsed == null) {
        break missingId;
      }

      id = R.id.condition_well_used;
      ChipButton conditionWellUsed = ViewBindings.findChildViewById(rootView, id);
      if (conditionWellUsed == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all six references are non-null, which matches the @NonNull fields.
      return new LayoutConditionGroupBinding(rootView, chipGroup, conditionLightly, conditionNew,
          conditionUsed, conditionWellUsed, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
