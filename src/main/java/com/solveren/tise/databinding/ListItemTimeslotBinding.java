/*
 * Binds the list_item_timeslot layout, a ConstraintLayout root holding one TiseRadioButton.
 * inflate creates the tree, optionally attaches it, and calls bind. bind finds the radio button by
 * ID and throws if it is missing, so a returned binding always holds a non-null radioButton.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class ListItemTimeslotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseRadioButton radioButton;

  private ListItemTimeslotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. It is added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimeslotBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain check replaces the labeled block; id is still held so
    // the exception can name radio_button.
    int id = R.id.radio_button;
    TiseRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
    if (radioButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException after the radio
    // button was found.
    return new ListItemTimeslotBinding((ConstraintLayout) rootView, radioButton);
  }
}
