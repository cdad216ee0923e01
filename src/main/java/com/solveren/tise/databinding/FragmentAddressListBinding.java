/*
 * Gives typed access to the views of the address-list layout. inflate loads
 * R.layout.fragment_address_list, attaches it to a parent only on request, and passes the root to
 * bind. bind looks up the list, both buttons, the progress indicator and the card under that root
 * in a fixed order. It stops at the first one absent and throws with that view's resource name, so
 * a binding that is returned has every field set. getRoot returns the same root view that bind
 * received.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solveren.tise.R;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final Button btnNewAddress;

  @NonNull
  public final Button btnUseAddress;

  @NonNull
  public final CircularProgressIndicator fetchProgress;

  @NonNull
  public final CardView shadow;

  private FragmentAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressList, @NonNull Button btnNewAddress,
      @NonNull Button btnUseAddress, @NonNull CircularProgressIndicator fetchProgress,
      @NonNull CardView shadow) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.btnNewAddress = btnNewAddress;
    this.btnUseAddress = btnUseAddress;
    this.fetchProgress = fetchProgress;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout parameters for the root.
    // Attaching is done by hand below, so false is passed whatever the caller asked.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.btn_new_address;
      Button btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.btn_use_address;
      Button btnUseAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnUseAddress == null) {
        break missingId;
      }

      id = R.id.fetch_progress;
      CircularProgressIndicator fetchProgress = ViewBindings.findChildViewById(rootView, id);
      if (fetchProgress == null) {
        break missingId;
      }

      id = R.id.shadow;
      CardView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after all five lookups succeeded.
      return new FragmentAddressListBinding((ConstraintLayout) rootView, addressList, btnNewAddress,
          btnUseAddress, fetchProgress, shadow);
    }
    // Example: with address_list and btn_new_address found but btn_use_address absent, id still
    // holds R.id.btn_use_address, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
