/*
 * Inflates or wraps the gift-card remaining-amount dialog, a CardView holding amount and detail
 * texts, a close button text and a divider. The inflate overloads defer to bind, which resolves
 * the four child ids in order and throws a NullPointerException naming the first absent one; the
 * root itself is reused as cardView.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class DialogGiftCardRemainingAmountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView amountRemaining;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final View horline;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as cardView.
   */
  private DialogGiftCardRemainingAmountBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView amountRemaining, @NonNull AppCompatTextView btnClose,
      @NonNull CardView cardView, @NonNull AppCompatTextView details, @NonNull View horline) {
    this.rootView = rootView;
    this.amountRemaining = amountRemaining;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.details = details;
    this.horline = horline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftCardRemainingAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftCardRemainingAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind sees the layout's own root rather than parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_card_remaining_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftCardRemainingAmountBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: every successful lookup falls through to the return, and any null exits
    // here with id still set to the failing entry, e.g. a layout lacking details exits after
    // btn_close and never reaches horline.
    missingId: {
      id = R.id.amount_remaining;
      AppCompatTextView amountRemaining = ViewBindings.findChildViewById(rootView, id);
      if (amountRemaining == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Not a lookup, so it cannot fail by null; it throws ClassCastException if the root is not a
      // CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.horline;
      View horline = ViewBindings.findChildViewById(rootView, id);
      if (horline == null) {
        break missingId;
      }

      return new DialogGiftCardRemainingAmountBinding((CardView) rootView, amountRemaining, btnClose,
          cardView, details, horline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
