/*
 * Gives typed access to the eight child views of the activity_payouts layout, whose root is a
 * RelativeLayout. Both inflate overloads funnel into bind, which finds each view by id in
 * declaration order. It then either builds an instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find, so no partly filled binding is ever
 * returned.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityPayoutsBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the given view to RelativeLayout, so it must be this
   * layout's root rather than an ancestor or child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView; both are held separately.
   */
  @NonNull
  public final RelativeLayout layoutMergedPayoutInfo;

  @NonNull
  public final TextView lblNoTransactions;

  @NonNull
  public final TextView lblTransfers;

  @NonNull
  public final AppCompatTextView mergedPayoutInfo;

  @NonNull
  public final TextView payoutInstruction;

  @NonNull
  public final RecyclerView stripePayouts;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar updateProgress;

  private ActivityPayoutsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMergedPayoutInfo, @NonNull TextView lblNoTransactions,
      @NonNull TextView lblTransfers, @NonNull AppCompatTextView mergedPayoutInfo,
      @NonNull TextView payoutInstruction, @NonNull RecyclerView stripePayouts,
      @NonNull MaterialToolbar toolbar, @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.layoutMergedPayoutInfo = layoutMergedPayoutInfo;
    this.lblNoTransactions = lblNoTransactions;
    this.lblTransfers = lblTransfers;
    this.mergedPayoutInfo = mergedPayoutInfo;
    this.payoutInstruction = payoutInstruction;
    this.stripePayouts = stripePayouts;
    this.toolbar = toolbar;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment by delegating to the three-argument overload.
   */
  @NonNull
  public static ActivityPayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root that bind expects;
    // when attachToParent is true the root is added to parent by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_payouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as every id below exists under rootView.
   */
  @NonNull
  public static ActivityPayoutsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: with lbl_transfers absent, id
      // still equals R.id.lbl_transfers at the break, and merged_payout_info and later ids are not
      // searched.
      id = R.id.layout_merged_payout_info;
      RelativeLayout layoutMergedPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMergedPayoutInfo == null) {
        break missingId;
      }

      id = R.id.lbl_no_transactions;
      TextView lblNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (lblNoTransactions == null) {
        break missingId;
      }

      id = R.id.lbl_transfers;
      TextView lblTransfers = ViewBindings.findChildViewById(rootView, id);
      if (lblTransfers == null) {
        break missingId;
      }

      id = R.id.merged_payout_info;
      AppCompatTextView mergedPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (mergedPayoutInfo == null) {
        break missingId;
      }

      id = R.id.payout_instruction;
      TextView payoutInstruction = ViewBindings.findChildViewById(rootView, id);
      if (payoutInstruction == null) {
        break missingId;
      }

      id = R.id.stripe_payouts;
      RecyclerView stripePayouts = ViewBindings.findChildViewById(rootView, id);
      if (stripePayouts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null views.
      return new ActivityPayoutsBinding((RelativeLayout) rootView, layoutMergedPayoutInfo, lblNoTransactions,
          lblTransfers, mergedPayoutInfo, payoutInstruction, stripePayouts, toolbar, updateProgress);
    }
    // Converts the failing id to its resource name so the message reads with id/lbl_transfers, for
    // example, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
