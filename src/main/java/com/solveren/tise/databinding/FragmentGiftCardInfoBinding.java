/*
 * Inflates or wraps the gift card info layout and resolves its thirteen child views into final
 * fields, so callers read views without repeated lookups. Both inflate overloads end in bind,
 * which is the only path to the private constructor. bind looks up each view by ID, and only once
 * all of them are found does it build the binding around the root cast to ConstraintLayout. A
 * missing view stops the search at the first absent ID and raises a NullPointerException naming
 * that ID, so no binding with a null field can exist.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * A view binding for the Gift Card Info fragment layout.
 *
 * <p>This class provides an instance to the layout associated with the Gift Card Info fragment.
 * It allows access to the root view as well as each view inside the layout. This will be used
 * to bind the fragment to the layout in order to read its elements.
 *
 */
public final class FragmentGiftCardInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; it is the same view object that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child view field below is filled by bind from a matching R.id lookup and is never
   * reassigned after construction.
   */
  @NonNull
  public final AppCompatImageView bgLblBid;

  @NonNull
  public final AppCompatImageView bgLblCards;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatTextView digitalGiftCardInfo;

  @NonNull
  public final AppCompatImageView icTiseLogo;

  @NonNull
  public final AppCompatTextView lblBid;

  @NonNull
  public final AppCompatTextView lblCreditCard;

  @NonNull
  public final AppCompatTextView lblDebitCard;

  @NonNull
  public final AppCompatTextView lblDigitalGiftCardInfo;

  @NonNull
  public final AppCompatTextView lblGiftCard;

  @NonNull
  public final AppCompatTextView lblIntroduceTiseGiftCard;

  @NonNull
  public final AppCompatTextView lblSafePaymentInfo;

  @NonNull
  public final AppCompatTextView safePaymentInfo;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * each argument goes into the field of the same name.
   */
  private FragmentGiftCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgLblBid, @NonNull AppCompatImageView bgLblCards,
      @NonNull AppCompatButton btnBuy, @NonNull AppCompatTextView digitalGiftCardInfo,
      @NonNull AppCompatImageView icTiseLogo, @NonNull AppCompatTextView lblBid,
      @NonNull AppCompatTextView lblCreditCard, @NonNull AppCompatTextView lblDebitCard,
      @NonNull AppCompatTextView lblDigitalGiftCardInfo,
      @NonNull AppCompatTextView lblGiftCard,
      @NonNull AppCompatTextView lblIntroduceTiseGiftCard,
      @NonNull AppCompatTextView lblSafePaymentInfo,
      @NonNull AppCompatTextView safePaymentInfo) {
    this.rootView = rootView;
    this.bgLblBid = bgLblBid;
    this.bgLblCards = bgLblCards;
    this.btnBuy = btnBuy;
    this.digitalGiftCardInfo = digitalGiftCardInfo;
    this.icTiseLogo = icTiseLogo;
    this.lblBid = lblBid;
    this.lblCreditCard = lblCreditCard;
    this.lblDebitCard = lblDebitCard;
    this.lblDigitalGiftCardInfo = lblDigitalGiftCardInfo;
    this.lblGiftCard = lblGiftCard;
    this.lblIntroduceTiseGiftCard = lblIntroduceTiseGiftCard;
    this.lblSafePaymentInfo = lblSafePaymentInfo;
    this.safePaymentInfo = safePaymentInfo;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View, which the ViewBinding contract
   * allows through a covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentGiftCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; the parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_gift_card_info, parent, false);
    // Attaching by hand afterwards keeps the returned root equal to the inflated layout, which
    // bind needs so it can cast it and search its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below without
    // nesting thirteen ifs; control only leaves it early through a break.
    missingId: {
      id = R.id.bg_lbl_bid;
      AppCompatImageView bgLblBid = ViewBindings.findChildViewById(rootView, id);
      if (bgLblBid == null) {
        break missingId;
      }

      id = R.id.bg_lbl_cards;
      AppCompatImageView bgLblCards = ViewBindings.findChildViewById(rootView, id);
      if (bgLblCards == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.digital_gift_card_info;
      AppCompatTextView digitalGiftCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (digitalGiftCardInfo == null) {
        break missingId;
      }

      id = R.id.ic_tise_logo;
      AppCompatImageView icTiseLogo = ViewBindings.findChildViewById(rootView, id);
      if (icTiseLogo == null) {
        break missingId;
      }

      id = R.id.lbl_bid;
      AppCompatTextView lblBid = ViewBindings.findChildViewById(rootView, id);
      if (lblBid == null) {
        break missingId;
      }

      id = R.id.lbl_credit_card;
      AppCompatTextView lblCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditCard == null) {
        break missingId;
      }

      id = R.id.lbl_debit_card;
      AppCompatTextView lblDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (lblDebitCard == null) {
        break missingId;
      }

      id = R.id.lbl_digital_gift_card_info;
      AppCompatTextView lblDigitalGiftCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblDigitalGiftCardInfo == null) {
        break missingId;
      }

      id = R.id.lbl_gift_card;
      AppCompatTextView lblGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (lblGiftCard == null) {
        break missingId;
      }

      id = R.id.lbl_introduce_tise_gift_card;
      AppCompatTextView lblIntroduceTiseGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (lblIntroduceTiseGiftCard == null) {
        break missingId;
      }

      id = R.id.lbl_safe_payment_info;
      AppCompatTextView lblSafePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblSafePaymentInfo == null) {
        break missingId;
      }

      id = R.id.safe_payment_info;
      AppCompatTextView safePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (safePaymentInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new FragmentGiftCardInfoBinding((ConstraintLayout) rootView, bgLblBid, bgLblCards,
          btnBuy, digitalGiftCardInfo, icTiseLogo, lblBid, lblCreditCard, lblDebitCard,
          lblDigitalGiftCardInfo, lblGiftCard, lblIntroduceTiseGiftCard, lblSafePaymentInfo,
          safePaymentInfo);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for example, a
    // missing buy button gives a name ending in id/btn_buy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
