/*
 * Binds the list_item_shipping_location_selection layout to final typed fields; its
 * ConstraintLayout root holds a logo image, a TiseRadioButton and a linear layout containing a
 * description text view. inflate builds the tree and hands its root to bind. bind finds the four
 * children in a fixed order and either returns a binding holding them or throws a
 * NullPointerException naming the first ID it did not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class ListItemShippingLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout layoutLocationSupportDescription;

  @NonNull
  public final AppCompatTextView locationSupportDescription;

  @NonNull
  public final TiseRadioButton radioButton;

  /**
   * Keeps references to views owned by the inflated tree; the binding holds no state of its own
   * beyond them.
   */
  private ListItemShippingLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLogo, @NonNull LinearLayout layoutLocationSupportDescription,
      @NonNull AppCompatTextView locationSupportDescription,
      @NonNull TiseRadioButton radioButton) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.layoutLocationSupportDescription = layoutLocationSupportDescription;
    this.locationSupportDescription = locationSupportDescription;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShippingLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent, while the root itself is what gets returned and bound.
    View root = inflater.inflate(R.layout.list_item_shipping_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingLocationSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookup order matters only for error reporting: with both image_logo and radio_button
    // missing, only image_logo is named, because the block exits at the first miss.
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_location_support_description;
      LinearLayout layoutLocationSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationSupportDescription == null) {
        break missingId;
      }

      id = R.id.location_support_description;
      AppCompatTextView locationSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationSupportDescription == null) {
        break missingId;
      }

      id = R.id.radio_button;
      TiseRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new ListItemShippingLocationSelectionBinding((ConstraintLayout) rootView, imageLogo,
          layoutLocationSupportDescription, locationSupportDescription, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
