/*
 * Binds the list_item_di_address layout, whose root is a SwipeRevealLayout, and exposes ten child
 * views. These are the address row, name and line texts, a support description and its container,
 * a progress indicator, delete and edit buttons, a default-address checkbox and an icon. The
 * inflate overloads create the view tree and pass its root to bind, which resolves the ten ids one
 * by one in field order. A binding is returned only once every child is found; the first absent id
 * stops the lookup and is named in the thrown exception.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solveren.tise.R;

public final class ListItemDiAddressBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot(), which narrows the return type to
   * SwipeRevealLayout so callers need no cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RelativeLayout addressItem;

  @NonNull
  public final TextView addressLine;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final AppCompatTextView addressSupportDescription;

  @NonNull
  public final CircularProgressIndicator addressUpdateProgress;

  @NonNull
  public final Button btnDeleteAddress;

  @NonNull
  public final Button btnEditAddress;

  @NonNull
  public final CheckBox defaultAddress;

  @NonNull
  public final AppCompatImageView icAddress;

  @NonNull
  public final LinearLayout layoutAddressSupportDescription;

  private ListItemDiAddressBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RelativeLayout addressItem, @NonNull TextView addressLine,
      @NonNull TextView addressName, @NonNull AppCompatTextView addressSupportDescription,
      @NonNull CircularProgressIndicator addressUpdateProgress, @NonNull Button btnDeleteAddress,
      @NonNull Button btnEditAddress, @NonNull CheckBox defaultAddress,
      @NonNull AppCompatImageView icAddress,
      @NonNull LinearLayout layoutAddressSupportDescription) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.addressLine = addressLine;
    this.addressName = addressName;
    this.addressSupportDescription = addressSupportDescription;
    this.addressUpdateProgress = addressUpdateProgress;
    this.btnDeleteAddress = btnDeleteAddress;
    this.btnEditAddress = btnEditAddress;
    this.defaultAddress = defaultAddress;
    this.icAddress = icAddress;
    this.layoutAddressSupportDescription = layoutAddressSupportDescription;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it. The addView call below then attaches it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_di_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup. id always holds the last id
    // tried, which on a break is the missing one.
    missingId: {
      id = R.id.address_item;
      RelativeLayout addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }

      id = R.id.address_line;
      TextView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_support_description;
      AppCompatTextView addressSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (addressSupportDescription == null) {
        break missingId;
      }

      id = R.id.address_update_progress;
      CircularProgressIndicator addressUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (addressUpdateProgress == null) {
        break missingId;
      }

      id = R.id.btn_delete_address;
      Button btnDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAddress == null) {
        break missingId;
      }

      id = R.id.btn_edit_address;
      Button btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
        break missingId;
      }

      id = R.id.default_address;
      CheckBox defaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddress == null) {
        break missingId;
      }

      id = R.id.ic_address;
      AppCompatImageView icAddress = ViewBindings.findChildViewById(rootView, id);
      if (icAddress == null) {
        break missingId;
      }

      id = R.id.layout_address_support_description;
      LinearLayout layoutAddressSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressSupportDescription == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. addressLine and addressName are
      // both TextView, so swapping them here would still compile but would bind each field to the
      // other's view. The root is cast to SwipeRevealLayout.
      return new ListItemDiAddressBinding((SwipeRevealLayout) rootView, addressItem, addressLine,
          addressName, addressSupportDescription, addressUpdateProgress, btnDeleteAddress,
          btnEditAddress, defaultAddress, icAddress, layoutAddressSupportDescription);
    }
    // Because lookups stop at the first miss, a layout lacking both btn_edit_address and
    // ic_address reports only btn_edit_address, as package:id/btn_edit_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
