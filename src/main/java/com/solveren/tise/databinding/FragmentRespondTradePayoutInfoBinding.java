/*
 * Binds a layout rooted at a ConstraintLayout to an AppCompatTextView, a TiseInfoIconActionLayout
 * and a MaterialToolbar, held as public final fields. Both inflate overloads inflate
 * R.layout.fragment_respond_trade_payout_info and end in bind. bind looks the three views up by ID
 * in order and either returns a fully populated instance or throws for the first ID not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;

public final class FragmentRespondTradePayoutInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textAddPayoutInfo;

  @NonNull
  public final TiseInfoIconActionLayout tiiaPayoutInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private FragmentRespondTradePayoutInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textAddPayoutInfo,
      @NonNull TiseInfoIconActionLayout tiiaPayoutInfo, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.textAddPayoutInfo = textAddPayoutInfo;
    this.tiiaPayoutInfo = tiiaPayoutInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRespondTradePayoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRespondTradePayoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred: the inflater never attaches, and addView below does so only on
    // request. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_respond_trade_payout_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRespondTradePayoutInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // With only toolbar missing, both earlier lookups succeed and the block exits with id equal to
    // R.id.toolbar. With text_add_payout_info missing, the later IDs are never looked up.
    missingId: {
      id = R.id.text_add_payout_info;
      AppCompatTextView textAddPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAddPayoutInfo == null) {
        break missingId;
      }

      id = R.id.tiia_payout_info;
      TiseInfoIconActionLayout tiiaPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (tiiaPayoutInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws if rootView has a different type.
      return new FragmentRespondTradePayoutInfoBinding((ConstraintLayout) rootView,
          textAddPayoutInfo, tiiaPayoutInfo, toolbar);
    }
    // getResourceName maps the numeric ID to its full resource name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
