/*
 * Binds the list_item_stripe_payout layout, whose RelativeLayout root holds three TextViews for a
 * payout's amount, date and status. inflate creates the tree and hands it to bind, which looks up
 * the three text views by ID and throws if one is absent. rlContent is not looked up: it is the
 * root itself, so it can never be the missing view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemStripePayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView payoutAmount;

  @NonNull
  public final TextView payoutDate;

  @NonNull
  public final TextView payoutStatus;

  @NonNull
  public final RelativeLayout rlContent;

  private ListItemStripePayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView payoutAmount, @NonNull TextView payoutDate, @NonNull TextView payoutStatus,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.payoutAmount = payoutAmount;
    this.payoutDate = payoutDate;
    this.payoutStatus = payoutStatus;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStripePayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStripePayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attachment happens only through the addView below when the
    // caller asks. true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_stripe_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStripePayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share id, so after a break id still holds the ID that failed. If
    // payout_date is missing, for example, the message names payout_date.
    missingId: {
      id = R.id.payout_amount;
      TextView payoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (payoutAmount == null) {
        break missingId;
      }

      id = R.id.payout_date;
      TextView payoutDate = ViewBindings.findChildViewById(rootView, id);
      if (payoutDate == null) {
        break missingId;
      }

      id = R.id.payout_status;
      TextView payoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (payoutStatus == null) {
        break missingId;
      }

      // rlContent is the root view cast to RelativeLayout, so rlContent and getRoot return the
      // same object.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      return new ListItemStripePayoutBinding((RelativeLayout) rootView, payoutAmount, payoutDate,
          payoutStatus, rlContent);
    }
    // Only the three text-view IDs can reach here, since rlContent needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
