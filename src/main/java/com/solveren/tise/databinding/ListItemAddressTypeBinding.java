/*
 * Binds a list item with an address-type label and an icon inside a ConstraintLayout root.
 * `inflate` builds the root separately and attaches it to a parent only on request. `bind`
 * resolves both children by ID, reporting the first one missing through an NPE, and then casts the
 * root to ConstraintLayout.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemAddressTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressType;

  @NonNull
  public final AppCompatImageView icAddressType;

  private ListItemAddressTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressType, @NonNull AppCompatImageView icAddressType) {
    this.rootView = rootView;
    this.addressType = addressType;
    this.icAddressType = icAddressType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent serves only to derive layout params for the root.
    View root = inflater.inflate(R.layout.list_item_address_type, parent, false);
    if (attachToParent) {
      // Dereferences parent, so requesting attachment with a null parent throws an NPE after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressTypeBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each lookup; if address_type is present but ic_address_type is not, the
    // exception names ic_address_type and no binding is created.
    missingId: {
      id = R.id.address_type;
      AppCompatTextView addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.ic_address_type;
      AppCompatImageView icAddressType = ViewBindings.findChildViewById(rootView, id);
      if (icAddressType == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only once both lookups have succeeded; a different
      // root type throws ClassCastException here.
      return new ListItemAddressTypeBinding((ConstraintLayout) rootView, addressType,
          icAddressType);
    }
    // Runs only after a break, so `id` is always the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
