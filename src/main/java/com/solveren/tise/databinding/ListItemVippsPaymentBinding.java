/*
 * Wraps the views of the list_item_vipps_payment layout, a RelativeLayout root holding an icon
 * image and a TiseRadioButton, so callers reach them through typed fields instead of repeated id
 * lookups. Both inflate methods build the view tree from the layout resource and hand it to bind.
 * bind finds each required child by id, and either returns a filled binding or throws an error
 * naming the first child it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class ListItemVippsPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because the layout's root is itself the card item, so both fields
   * point to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cardItem;

  @NonNull
  public final AppCompatImageView imgCardIcon;

  @NonNull
  public final TiseRadioButton radioCardDetails;

  private ListItemVippsPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardItem, @NonNull AppCompatImageView imgCardIcon,
      @NonNull TiseRadioButton radioCardDetails) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.imgCardIcon = imgCardIcon;
    this.radioCardDetails = radioCardDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVippsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVippsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view, and adding it below keeps one attach path for both cases.
    View root = inflater.inflate(R.layout.list_item_vipps_payment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVippsPaymentBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for, so
    // only the throw below runs; e.g. if img_card_icon is found but radio_card_details is not, the
    // message names radio_card_details.
    missingId: {
      // Throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout cardItem = (RelativeLayout) rootView;

      id = R.id.img_card_icon;
      AppCompatImageView imgCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCardIcon == null) {
        break missingId;
      }

      id = R.id.radio_card_details;
      TiseRadioButton radioCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (radioCardDetails == null) {
        break missingId;
      }

      return new ListItemVippsPaymentBinding((RelativeLayout) rootView, cardItem, imgCardIcon,
          radioCardDetails);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
