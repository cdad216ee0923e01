/*
 * Binds the price-details layout to typed view references. `inflate` loads
 * `R.layout.fragment_respond_trade_price_details`, attaches it to a parent only on request, and
 * passes the root to `bind`. `bind` looks up 28 child views by id and passes them to the private
 * constructor, which stores them in final fields that callers read directly; `getRoot` returns the
 * root itself. If any lookup returns null, no instance is created and a `NullPointerException`
 * naming the first absent id is thrown. Callers either use `inflate` or pass an already inflated
 * view of this layout to `bind`.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.StrikeThroughTextView;
import com.solveren.tise.widgets.TiseShapeableImageView;
import com.solveren.tise.widgets.actionpanel.TActionPanel;
import com.solveren.tise.widgets.actionpanel.TActionRow;
import com.solveren.tise.widgets.buttons.TiseButton;

/**
 * Implements `ViewBinding` so code that holds any binding can reach its root through `getRoot`.
 * Instances come only from `bind`, since the constructor is private.
 */
public final class FragmentRespondTradePriceDetailsBinding implements ViewBinding {
  /**
   * This is the view passed to `bind`, cast once to `ConstraintLayout`, and returned unchanged by
   * `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor, so it keeps the same view
   * for the life of this binding. None is null, because `bind` refuses to construct when a lookup
   * fails.
   */
  @NonNull
  public final TActionPanel actionPanel;

  @NonNull
  public final TActionRow actionRowBid;

  @NonNull
  public final TActionRow actionRowDecline;

  @NonNull
  public final TiseButton btnContinue;

  /**
   * The three `Guideline` fields are looked up and stored like the others. A guideline removed
   * from the layout must also be removed here, or `bind` throws on its id.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TiseShapeableImageView imageAdvert;

  @NonNull
  public final FrameLayout imageSellerProtection;

  @NonNull
  public final ConstraintLayout layoutAdditional1;

  @NonNull
  public final ConstraintLayout layoutAdditional2;

  @NonNull
  public final ConstraintLayout layoutItemAmount;

  /**
   * Typed as plain `View`, so only `View` methods are available on it without a cast.
   */
  @NonNull
  public final View layoutLineDash;

  @NonNull
  public final ConstraintLayout layoutSellerProtection;

  @NonNull
  public final ConstraintLayout layoutYouReceive;

  /**
   * Both additional-amount fields use the `StrikeThroughTextView` type. The lookup result is
   * assigned to that type, so the view under each id must be of that class or a subclass.
   */
  @NonNull
  public final StrikeThroughTextView textAmountAdditional1;

  @NonNull
  public final StrikeThroughTextView textAmountAdditional2;

  @NonNull
  public final TextView textAmountSellerProtection;

  @NonNull
  public final TextView textAmountYouReceive;

  @NonNull
  public final TextView textColumnAmount;

  @NonNull
  public final TextView textColumnItem;

  @NonNull
  public final TextView textItemAmount;

  @NonNull
  public final TextView textItemTitle;

  @NonNull
  public final TextView textSellerProtection;

  @NonNull
  public final TextView textTitleAdditional1;

  @NonNull
  public final TextView textTitleAdditional2;

  @NonNull
  public final TextView textYouReceive;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root and all 28 children in field order and only copies them. It does no checks of
   * its own and relies on `bind` to pass non-null views.
   */
  private FragmentRespondTradePriceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TActionPanel actionPanel, @NonNull TActionRow actionRowBid,
      @NonNull TActionRow actionRowDecline, @NonNull TiseButton btnContinue,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull TiseShapeableImageView imageAdvert, @NonNull FrameLayout imageSellerProtection,
      @NonNull ConstraintLayout layoutAdditional1, @NonNull ConstraintLayout layoutAdditional2,
      @NonNull ConstraintLayout layoutItemAmount, @NonNull View layoutLineDash,
      @NonNull ConstraintLayout layoutSellerProtection, @NonNull ConstraintLayout layoutYouReceive,
      @NonNull StrikeThroughTextView textAmountAdditional1,
      @NonNull StrikeThroughTextView textAmountAdditional2,
      @NonNull TextView textAmountSellerProtection, @NonNull TextView textAmountYouReceive,
      @NonNull TextView textColumnAmount, @NonNull TextView textColumnItem,
      @NonNull TextView textItemAmount, @NonNull TextView textItemTitle,
      @NonNull TextView textSellerProtection, @NonNull TextView textTitleAdditional1,
      @NonNull TextView textTitleAdditional2, @NonNull TextView textYouReceive,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.actionRowBid = actionRowBid;
    this.actionRowDecline = actionRowDecline;
    this.btnContinue = btnContinue;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageAdvert = imageAdvert;
    this.imageSellerProtection = imageSellerProtection;
    this.layoutAdditional1 = layoutAdditional1;
    this.layoutAdditional2 = layoutAdditional2;
    this.layoutItemAmount = layoutItemAmount;
    this.layoutLineDash = layoutLineDash;
    this.layoutSellerProtection = layoutSellerProtection;
    this.layoutYouReceive = layoutYouReceive;
    this.textAmountAdditional1 = textAmountAdditional1;
    this.textAmountAdditional2 = textAmountAdditional2;
    this.textAmountSellerProtection = textAmountSellerProtection;
    this.textAmountYouReceive = textAmountYouReceive;
    this.textColumnAmount = textColumnAmount;
    this.textColumnItem = textColumnItem;
    this.textItemAmount = textItemAmount;
    this.textItemTitle = textItemTitle;
    this.textSellerProtection = textSellerProtection;
    this.textTitleAdditional1 = textTitleAdditional1;
    this.textTitleAdditional2 = textTitleAdditional2;
    this.textYouReceive = textYouReceive;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, namely the view given to `bind`.
    return rootView;
  }

  /**
   * Shorthand for `inflate(inflater, null, false)`. With no parent, the root is inflated without
   * layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentRespondTradePriceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRespondTradePriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `false` while still giving `parent` lets the inflater build layout params from
    // `parent` without attaching. Attachment happens explicitly below, so `root` is always the
    // layout's own root and not the parent, which `bind` could not cast.
    View root = inflater.inflate(R.layout.fragment_respond_trade_price_details, parent, false);
    // `parent` must be non-null when `attachToParent` is true, otherwise the `addView` call throws
    // a `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is absent the root has already been added to
    // `parent` when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a view whose children carry this layout's ids. `rootView` must be a
   * `ConstraintLayout`, because it is cast to that type when the instance is built.
   */
  @NonNull
  public static FragmentRespondTradePriceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path. Only the final
    // return leaves the block normally, so the code after it runs only on failure.
    missingId: {
      // `id` is reassigned before each lookup, so after a break it still holds the id that failed.
      id = R.id.action_panel;
      // `findChildViewById` returns null when no child under `rootView` carries the id. Its result
      // is cast to the declared type, so a view of an unrelated class under this id causes a
      // `ClassCastException` rather than a null.
      TActionPanel actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.action_row_bid;
      TActionRow actionRowBid = ViewBindings.findChildViewById(rootView, id);
      if (actionRowBid == null) {
        break missingId;
      }

      id = R.id.action_row_decline;
      TActionRow actionRowDecline = ViewBindings.findChildViewById(rootView, id);
      if (actionRowDecline == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TiseButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both `guideline4` and `toolbar` are
      // absent, the message names `guideline4` and `toolbar` is never looked up.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.image_advert;
      TiseShapeableImageView imageAdvert = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvert == null) {
        break missingId;
      }

      id = R.id.image_seller_protection;
      FrameLayout imageSellerProtection = ViewBindings.findChildViewById(rootView, id);
      if (imageSellerProtection == null) {
        break missingId;
      }

      id = R.id.layout_additional_1;
      ConstraintLayout layoutAdditional1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditional1 == null) {
        break missingId;
      }

      id = R.id.layout_additional_2;
      ConstraintLayout layoutAdditional2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditional2 == null) {
        break missingId;
      }

      id = R.id.layout_item_amount;
      ConstraintLayout layoutItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemAmount == null) {
        break missingId;
      }

      id = R.id.layout_line_dash;
      View layoutLineDash = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineDash == null) {
        break missingId;
      }

      id = R.id.layout_seller_protection;
      ConstraintLayout layoutSellerProtection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSellerProtection == null) {
        break missingId;
      }

      id = R.id.layout_you_receive;
      ConstraintLayout layoutYouReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutYouReceive == null) {
        break missingId;
      }

      id = R.id.text_amount_additional_1;
      StrikeThroughTextView textAmountAdditional1 = ViewBindings.findChildViewById(rootView, id);
      if (textAmountAdditional1 == null) {
        break missingId;
      }

      id = R.id.text_amount_additional_2;
      StrikeThroughTextView textAmountAdditional2 = ViewBindings.findChildViewById(rootView, id);
      if (textAmountAdditional2 == null) {
        break missingId;
      }

      id = R.id.text_amount_seller_protection;
      TextView textAmountSellerProtection = ViewBindings.findChildViewById(rootView, id);
      if (textAmountSellerProtection == null) {
        break missingId;
      }

      id = R.id.text_amount_you_receive;
      TextView textAmountYouReceive = ViewBindings.findChildViewById(rootView, id);
      if (textAmountYouReceive == null) {
        break missingId;
      }

      id = R.id.text_column_amount;
      TextView textColumnAmount = ViewBindings.findChildViewById(rootView, id);
      if (textColumnAmount == null) {
        break missingId;
      }

      id = R.id.text_column_item;
      TextView textColumnItem = ViewBindings.findChildViewById(rootView, id);
      if (textColumnItem == null) {
        break missingId;
      }

      id = R.id.text_item_amount;
      TextView textItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (textItemAmount == null) {
        break missingId;
      }

      id = R.id.text_item_title;
      TextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      id = R.id.text_seller_protection;
      TextView textSellerProtection = ViewBindings.findChildViewById(rootView, id);
      if (textSellerProtection == null) {
        break missingId;
      }

      id = R.id.text_title_additional_1;
      TextView textTitleAdditional1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAdditional1 == null) {
        break missingId;
      }

      id = R.id.text_title_additional_2;
      TextView textTitleAdditional2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAdditional2 == null) {
        break missingId;
      }

      id = R.id.text_you_receive;
      TextView textYouReceive = ViewBindings.findChildViewById(rootView, id);
      if (textYouReceive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast throws `ClassCastException`
      // if `rootView` is not a `ConstraintLayout`.
      return new FragmentRespondTradePriceDetailsBinding((ConstraintLayout) rootView, actionPanel,
          actionRowBid, actionRowDecline, btnContinue, guideline2, guideline3, guideline4,
          imageAdvert, imageSellerProtection, layoutAdditional1, layoutAdditional2,
          layoutItemAmount, layoutLineDash, layoutSellerProtection, layoutYouReceive,
          textAmountAdditional1, textAmountAdditional2, textAmountSellerProtection,
          textAmountYouReceive, textColumnAmount, textColumnItem, textItemAmount, textItemTitle,
          textSellerProtection, textTitleAdditional1, textTitleAdditional2, textYouReceive,
          toolbar);
    }
    // `getResourceName` turns the int id into its full resource name, of the form package:id/name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
