/*
 * Binds the payment layout's views, including the price labels and values, the gift-card input
 * container and the buyer-protection section, to 27 typed fields. inflate attaches the layout to a
 * required parent and then binds that parent, which becomes the root returned by getRoot. bind
 * searches under the root for each id in a fixed order and builds the binding only when all are
 * found. The first missing id ends the search, and bind throws a NullPointerException carrying
 * that id's resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.bid.bid.view.container.BidViewGiftCardInputContainer;
import com.solveren.tise.widgets.StrikeThroughTextView;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;

/**
 * Created only by bind after every one of the 27 lookups has succeeded, so all public fields are
 * non-null.
 */
public final class LayoutBidViewPaymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so it is found by id in the same way as the
   * visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout btnPaymentInfo;

  /**
   * Uses a project-specific container type, so the view at this id must be that class or its
   * subclass; otherwise the cast in bind fails.
   */
  @NonNull
  public final BidViewGiftCardInputContainer containerGiftCardInput;

  @NonNull
  public final ImageView imgBuyerProtection;

  @NonNull
  public final FrameLayout layoutAddGiftCardText;

  @NonNull
  public final RelativeLayout layoutBuyerProtectionInfo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPaymentInfo;

  @NonNull
  public final TiseInfoIconActionLayout layoutSelectPayment;

  /**
   * Shares the R.id.line constant with the delivery-info binding, but the lookup only searches
   * this binding's own root.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineDashSubTotal;

  @NonNull
  public final View lineDashTotal;

  /**
   * The label and value TextViews below come in pairs named textLabelX and textValueX. Each one is
   * found separately by its own id, and nothing here links a label to its value.
   */
  @NonNull
  public final TextView textBuyerProtectionInfo;

  @NonNull
  public final TextView textLabelBuyerProtection;

  @NonNull
  public final TextView textLabelGiftCard;

  @NonNull
  public final TextView textLabelGiftCardBalance;

  @NonNull
  public final TextView textLabelShipping;

  @NonNull
  public final TextView textLabelSubTotal;

  @NonNull
  public final TextView textLabelTotal;

  @NonNull
  public final TextView textValueAdPrice;

  @NonNull
  public final TextView textValueAdTitle;

  @NonNull
  public final TextView textValueBuyerProtection;

  @NonNull
  public final TextView textValueGiftCard;

  @NonNull
  public final TextView textValueGiftCardBalance;

  /**
   * Unlike the other value fields, this one is a StrikeThroughTextView, so bind requires that
   * class, or a subclass, at text_value_shipping.
   */
  @NonNull
  public final StrikeThroughTextView textValueShipping;

  @NonNull
  public final TextView textValueSubTotal;

  @NonNull
  public final TextView textValueTotal;

  /**
   * Takes 27 views by position. Most are TextView, so mixing up two of them in bind's call would
   * compile and silently swap which text each field shows.
   */
  private LayoutBidViewPaymentBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout btnPaymentInfo,
      @NonNull BidViewGiftCardInputContainer containerGiftCardInput,
      @NonNull ImageView imgBuyerProtection, @NonNull FrameLayout layoutAddGiftCardText,
      @NonNull RelativeLayout layoutBuyerProtectionInfo, @NonNull LinearLayout layoutHeader,
      @NonNull ConstraintLayout layoutPaymentInfo,
      @NonNull TiseInfoIconActionLayout layoutSelectPayment, @NonNull View line,
      @NonNull View lineDashSubTotal, @NonNull View lineDashTotal,
      @NonNull TextView textBuyerProtectionInfo, @NonNull TextView textLabelBuyerProtection,
      @NonNull TextView textLabelGiftCard, @NonNull TextView textLabelGiftCardBalance,
      @NonNull TextView textLabelShipping, @NonNull TextView textLabelSubTotal,
      @NonNull TextView textLabelTotal, @NonNull TextView textValueAdPrice,
      @NonNull TextView textValueAdTitle, @NonNull TextView textValueBuyerProtection,
      @NonNull TextView textValueGiftCard, @NonNull TextView textValueGiftCardBalance,
      @NonNull StrikeThroughTextView textValueShipping, @NonNull TextView textValueSubTotal,
      @NonNull TextView textValueTotal) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPaymentInfo = btnPaymentInfo;
    this.containerGiftCardInput = containerGiftCardInput;
    this.imgBuyerProtection = imgBuyerProtection;
    this.layoutAddGiftCardText = layoutAddGiftCardText;
    this.layoutBuyerProtectionInfo = layoutBuyerProtectionInfo;
    this.layoutHeader = layoutHeader;
    this.layoutPaymentInfo = layoutPaymentInfo;
    this.layoutSelectPayment = layoutSelectPayment;
    this.line = line;
    this.lineDashSubTotal = lineDashSubTotal;
    this.lineDashTotal = lineDashTotal;
    this.textBuyerProtectionInfo = textBuyerProtectionInfo;
    this.textLabelBuyerProtection = textLabelBuyerProtection;
    this.textLabelGiftCard = textLabelGiftCard;
    this.textLabelGiftCardBalance = textLabelGiftCardBalance;
    this.textLabelShipping = textLabelShipping;
    this.textLabelSubTotal = textLabelSubTotal;
    this.textLabelTotal = textLabelTotal;
    this.textValueAdPrice = textValueAdPrice;
    this.textValueAdTitle = textValueAdTitle;
    this.textValueBuyerProtection = textValueBuyerProtection;
    this.textValueGiftCard = textValueGiftCard;
    this.textValueGiftCardBalance = textValueGiftCardBalance;
    this.textValueShipping = textValueShipping;
    this.textValueSubTotal = textValueSubTotal;
    this.textValueTotal = textValueTotal;
  }

  /**
   * Returns the parent container when the binding came from inflate, or the view passed to bind
   * otherwise.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBidViewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before inflating, because the @NonNull annotation alone does not stop a null parent
    // from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the payment views become children
    // of parent, and the returned view is not used.
    inflater.inflate(R.layout.layout_bid_view_payment, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBidViewPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it is the one that failed, which the
    // throw reports.
    int id;
    // A break from any null check jumps past the return, so the method either returns a complete
    // binding or throws.
    missingId: {
      // Order matters only for which id gets reported. If both barrier and text_value_total are
      // missing, the message names barrier, since it is checked first and ends the block.
      id = R.id.barrier;
      // findChildViewById looks only at views under rootView. Its generic result is cast on
      // assignment, so a wrong view class at this id raises ClassCastException rather than a
      // missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_payment_info;
      FrameLayout btnPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentInfo == null) {
        break missingId;
      }

      id = R.id.container_gift_card_input;
      BidViewGiftCardInputContainer containerGiftCardInput = ViewBindings.findChildViewById(rootView, id);
      if (containerGiftCardInput == null) {
        break missingId;
      }

      id = R.id.img_buyer_protection;
      ImageView imgBuyerProtection = ViewBindings.findChildViewById(rootView, id);
      if (imgBuyerProtection == null) {
        break missingId;
      }

      id = R.id.layout_add_gift_card_text;
      FrameLayout layoutAddGiftCardText = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddGiftCardText == null) {
        break missingId;
      }

      id = R.id.layout_buyer_protection_info;
      RelativeLayout layoutBuyerProtectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyerProtectionInfo == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_payment_info;
      ConstraintLayout layoutPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentInfo == null) {
        break missingId;
      }

      id = R.id.layout_select_payment;
      TiseInfoIconActionLayout layoutSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPayment == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The two dashed-line views are plain View fields, so any view class is accepted at these
      // ids.
      id = R.id.line_dash_sub_total;
      View lineDashSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineDashSubTotal == null) {
        break missingId;
      }

      id = R.id.line_dash_total;
      View lineDashTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineDashTotal == null) {
        break missingId;
      }

      id = R.id.text_buyer_protection_info;
      TextView textBuyerProtectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBuyerProtectionInfo == null) {
        break missingId;
      }

      id = R.id.text_label_buyer_protection;
      TextView textLabelBuyerProtection = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBuyerProtection == null) {
        break missingId;
      }

      id = R.id.text_label_gift_card;
      TextView textLabelGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (textLabelGiftCard == null) {
        break missingId;
      }

      id = R.id.text_label_gift_card_balance;
      TextView textLabelGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textLabelGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.text_label_shipping;
      TextView textLabelShipping = ViewBindings.findChildViewById(rootView, id);
      if (textLabelShipping == null) {
        break missingId;
      }

      id = R.id.text_label_sub_total;
      TextView textLabelSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSubTotal == null) {
        break missingId;
      }

      id = R.id.text_label_total;
      TextView textLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTotal == null) {
        break missingId;
      }

      id = R.id.text_value_ad_price;
      TextView textValueAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (textValueAdPrice == null) {
        break missingId;
      }

      id = R.id.text_value_ad_title;
      TextView textValueAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textValueAdTitle == null) {
        break missingId;
      }

      id = R.id.text_value_buyer_protection;
      TextView textValueBuyerProtection = ViewBindings.findChildViewById(rootView, id);
      if (textValueBuyerProtection == null) {
        break missingId;
      }

      id = R.id.text_value_gift_card;
      TextView textValueGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (textValueGiftCard == null) {
        break missingId;
      }

      id = R.id.text_value_gift_card_balance;
      TextView textValueGiftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textValueGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.text_value_shipping;
      StrikeThroughTextView textValueShipping = ViewBindings.findChildViewById(rootView, id);
      if (textValueShipping == null) {
        break missingId;
      }

      id = R.id.text_value_sub_total;
      TextView textValueSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (textValueSubTotal == null) {
        break missingId;
      }

      id = R.id.text_value_total;
      TextView textValueTotal = ViewBindings.findChildViewById(rootView, id);
      if (textValueTotal == null) {
        break missingId;
      }

      // Reached only when every earlier check has passed. The argument order must match the
      // constructor's parameter order exactly.
      return new LayoutBidViewPaymentBinding(rootView, barrier, btnPaymentInfo,
          containerGiftCardInput, imgBuyerProtection, layoutAddGiftCardText,
          layoutBuyerProtectionInfo, layoutHeader, layoutPaymentInfo, layoutSelectPayment, line,
          lineDashSubTotal, lineDashTotal, textBuyerProtectionInfo, textLabelBuyerProtection,
          textLabelGiftCard, textLabelGiftCardBalance, textLabelShipping, textLabelSubTotal,
          textLabelTotal, textValueAdPrice, textValueAdTitle, textValueBuyerProtection,
          textValueGiftCard, textValueGiftCardBalance, textValueShipping, textValueSubTotal,
          textValueTotal);
    }
    // getResourceName yields the full name, for example "com.solveren.tise:id/text_value_total", which
    // the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Building the message requires rootView's resources to contain the id, which holds here
    // because id is always one of the R.id constants assigned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
