/*
 * Binds the gift-card purchase layout, a ConstraintLayout containing a next button, a logo view,
 * an amount input, a linear layout, hint and currency labels and a progress bar, to typed final
 * fields. inflate creates the view tree and passes it to bind. bind checks the seven children one
 * after another and constructs the binding only if none is missing. Otherwise it names the first
 * absent id in a NullPointerException.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentPurchaseGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View icTiseLogo;

  @NonNull
  public final AppCompatEditText inputGiftCardValue;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final AppCompatTextView lblAmountHint;

  @NonNull
  public final AppCompatTextView lblCurrency;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind constructs this, and only after every view lookup returned non-null.
   */
  private FragmentPurchaseGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull View icTiseLogo,
      @NonNull AppCompatEditText inputGiftCardValue, @NonNull LinearLayout layoutInput,
      @NonNull AppCompatTextView lblAmountHint, @NonNull AppCompatTextView lblCurrency,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.icTiseLogo = icTiseLogo;
    this.inputGiftCardValue = inputGiftCardValue;
    this.layoutInput = layoutInput;
    this.lblAmountHint = lblAmountHint;
    this.lblCurrency = lblCurrency;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; the
    // parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_purchase_gift_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the child that failed and skips the
    // remaining lookups.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ic_tise_logo;
      View icTiseLogo = ViewBindings.findChildViewById(rootView, id);
      if (icTiseLogo == null) {
        break missingId;
      }

      id = R.id.input_gift_card_value;
      AppCompatEditText inputGiftCardValue = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftCardValue == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.lbl_amount_hint;
      AppCompatTextView lblAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountHint == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      AppCompatTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      // The id is searched only under this root, so other layouts that reuse the same id have no
      // effect on this lookup.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPurchaseGiftCardBinding((ConstraintLayout) rootView, btnNext, icTiseLogo,
          inputGiftCardValue, layoutInput, lblAmountHint, lblCurrency, progressBar);
    }
    // Example: if every child up to lbl_amount_hint is found but lbl_currency is not, id holds
    // R.id.lbl_currency, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
