/*
 * Binds the list_item_payment_card layout, a ConstraintLayout root with detail, name and type
 * texts and a next icon. inflate creates the tree and passes its root to bind, which resolves the
 * four children by id and reuses the root itself as cardItem. The first missing id ends in a
 * NullPointerException that names it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemPaymentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDetails;

  /**
   * Same object as rootView: bind assigns the root here without an id lookup.
   */
  @NonNull
  public final ConstraintLayout cardItem;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView icNext;

  private ListItemPaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDetails, @NonNull ConstraintLayout cardItem,
      @NonNull TextView cardName, @NonNull TextView cardType, @NonNull ImageView icNext) {
    this.rootView = rootView;
    this.cardDetails = cardDetails;
    this.cardItem = cardItem;
    this.cardName = cardName;
    this.cardType = cardType;
    this.icNext = icNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps the returned view the new root rather than parent; addView
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      // No lookup here, since the root itself is cardItem. The cast sits after the card_details
      // check, so a root that is not a ConstraintLayout and lacks card_details reports the missing
      // id, while one that has card_details throws ClassCastException.
      ConstraintLayout cardItem = (ConstraintLayout) rootView;

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      return new ListItemPaymentCardBinding((ConstraintLayout) rootView, cardDetails, cardItem,
          cardName, cardType, icNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
