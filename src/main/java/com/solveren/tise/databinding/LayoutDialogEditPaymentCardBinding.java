/*
 * Binds a dialog layout rooted at a LinearLayout that holds five buttons, each kept in a public
 * final field. inflate produces the root detached or attached to an optional parent and passes it
 * to bind. bind finds the buttons by id, casts the root to LinearLayout and builds the binding
 * only when all five exist.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogEditPaymentCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeleteCard;

  @NonNull
  public final Button btnEditNickname;

  @NonNull
  public final Button btnSetAsDefaultCard;

  @NonNull
  public final Button btnSetAsMembershipCard;

  private LayoutDialogEditPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDeleteCard, @NonNull Button btnEditNickname,
      @NonNull Button btnSetAsDefaultCard, @NonNull Button btnSetAsMembershipCard) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteCard = btnDeleteCard;
    this.btnEditNickname = btnEditNickname;
    this.btnSetAsDefaultCard = btnSetAsDefaultCard;
    this.btnSetAsMembershipCard = btnSetAsMembershipCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEditPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEditPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view; when attachToParent is set,
    // addView attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_edit_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEditPaymentCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Order matters only for which id is reported: if both btn_delete_card and
    // btn_set_as_default_card are absent, id names btn_delete_card, the earlier lookup.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_card;
      Button btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btn_edit_nickname;
      Button btnEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNickname == null) {
        break missingId;
      }

      id = R.id.btn_set_as_default_card;
      Button btnSetAsDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsDefaultCard == null) {
        break missingId;
      }

      id = R.id.btn_set_as_membership_card;
      Button btnSetAsMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAsMembershipCard == null) {
        break missingId;
      }

      // The LinearLayout cast happens after every button is found, so a root of another class
      // surfaces as ClassCastException only at this point.
      return new LayoutDialogEditPaymentCardBinding((LinearLayout) rootView, btnCancel,
          btnDeleteCard, btnEditNickname, btnSetAsDefaultCard, btnSetAsMembershipCard);
    }
    // Names the failing id in readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
