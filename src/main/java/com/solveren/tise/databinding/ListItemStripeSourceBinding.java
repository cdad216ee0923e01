/*
 * Binds the list_item_stripe_source layout, whose root is a SwipeRevealLayout holding delete and
 * edit buttons, a card row, an icon, a radio button and a progress bar. The inflate overloads
 * create the tree, attach it only when asked, and call bind. bind resolves all six children by ID
 * in a fixed order and either builds the immutable binding or throws, naming the first view it
 * could not find. Because the root is a SwipeRevealLayout, the binding works only if that layout's
 * root element is of that type.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class ListItemStripeSourceBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final Button btnDeleteCard;

  @NonNull
  public final Button btnEditCard;

  @NonNull
  public final RelativeLayout cardItem;

  @NonNull
  public final AppCompatImageView imgCardIcon;

  @NonNull
  public final TiseRadioButton radioCardDetails;

  @NonNull
  public final ProgressBar sourceUpdateProgress;

  private ListItemStripeSourceBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull Button btnDeleteCard, @NonNull Button btnEditCard, @NonNull RelativeLayout cardItem,
      @NonNull AppCompatImageView imgCardIcon, @NonNull TiseRadioButton radioCardDetails,
      @NonNull ProgressBar sourceUpdateProgress) {
    this.rootView = rootView;
    this.btnDeleteCard = btnDeleteCard;
    this.btnEditCard = btnEditCard;
    this.cardItem = cardItem;
    this.imgCardIcon = imgCardIcon;
    this.radioCardDetails = radioCardDetails;
    this.sourceUpdateProgress = sourceUpdateProgress;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStripeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStripeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes; attachment happens only through
    // addView below. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_stripe_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStripeSourceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on the first null lookup skips the remaining searches, and id
    // keeps the failing ID for the message built after the block.
    missingId: {
      id = R.id.btn_delete_card;
      Button btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btn_edit_card;
      Button btnEditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCard == null) {
        break missingId;
      }

      id = R.id.card_item;
      // Unlike an alias for the root, cardItem is searched by ID below the root, so card_item must
      // be a descendant of the SwipeRevealLayout, not the root itself.
      RelativeLayout cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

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

      id = R.id.source_update_progress;
      ProgressBar sourceUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (sourceUpdateProgress == null) {
        break missingId;
      }

      // The root must be a SwipeRevealLayout, or the cast throws ClassCastException even though
      // all six children were found.
      return new ListItemStripeSourceBinding((SwipeRevealLayout) rootView, btnDeleteCard,
          btnEditCard, cardItem, imgCardIcon, radioCardDetails, sourceUpdateProgress);
    }
    // For example, if btn_delete_card and btn_edit_card are found but card_item is missing, id is
    // R.id.card_item and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
