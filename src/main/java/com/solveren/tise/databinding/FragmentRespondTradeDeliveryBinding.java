/*
 * Holds typed references to 16 child views of the trade-delivery response layout, whose root is a
 * ConstraintLayout. The fields include a MaterialToolbar, an HtmlTextView from the htmltextview
 * library, several app-specific widgets and four TiseInfoIconActionLayout instances. inflate
 * inflates R.layout.fragment_respond_trade_delivery and passes the root to bind, or a caller can
 * call bind on an already inflated tree. bind resolves each ID in a fixed order and constructs the
 * object only when all 16 are found; the first missing one aborts with an exception naming it. No
 * field changes after construction.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.bid.respond.view.containers.DeliveryInstructionsView;
import com.solveren.tise.bid.respond.view.containers.RespondTradeDeliveryDescriptionCard;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;
import com.solveren.tise.widgets.TiseStatusLayout;
import com.solveren.tise.widgets.buttons.TiseButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class FragmentRespondTradeDeliveryBinding implements ViewBinding {
  /**
   * The root handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is final and non-null once constructed, because bind passes each view to the
   * constructor only after checking it.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final RespondTradeDeliveryDescriptionCard layoutDescriptionCard;

  @NonNull
  public final DeliveryInstructionsView layoutInstructions;

  @NonNull
  public final TiseStatusLayout layoutStatus;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final HtmlTextView textAgreement;

  @NonNull
  public final TextView textHandoffSubtitle;

  @NonNull
  public final TextView textHandoffTitle;

  @NonNull
  public final TextView textShippingSubtitle;

  @NonNull
  public final TextView textShippingTitle;

  /**
   * The four TiseInfoIconActionLayout fields share one type, so only their IDs tell them apart.
   * Swapping those IDs in the layout would change which field points to which view without raising
   * any error.
   */
  @NonNull
  public final TiseInfoIconActionLayout tiialAddress;

  @NonNull
  public final TiseInfoIconActionLayout tiialDeliveryLocation;

  @NonNull
  public final TiseInfoIconActionLayout tiialHandoffTime;

  @NonNull
  public final TiseInfoIconActionLayout tiialShippingProvider;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order must match the argument order in bind's final call. Several parameters
   * share a type, so a misordering would still compile.
   */
  private FragmentRespondTradeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull TiseButton btnPrimary,
      @NonNull RespondTradeDeliveryDescriptionCard layoutDescriptionCard,
      @NonNull DeliveryInstructionsView layoutInstructions, @NonNull TiseStatusLayout layoutStatus,
      @NonNull ScrollView scrollView, @NonNull HtmlTextView textAgreement,
      @NonNull TextView textHandoffSubtitle, @NonNull TextView textHandoffTitle,
      @NonNull TextView textShippingSubtitle, @NonNull TextView textShippingTitle,
      @NonNull TiseInfoIconActionLayout tiialAddress,
      @NonNull TiseInfoIconActionLayout tiialDeliveryLocation,
      @NonNull TiseInfoIconActionLayout tiialHandoffTime,
      @NonNull TiseInfoIconActionLayout tiialShippingProvider,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPrimary = btnPrimary;
    this.layoutDescriptionCard = layoutDescriptionCard;
    this.layoutInstructions = layoutInstructions;
    this.layoutStatus = layoutStatus;
    this.scrollView = scrollView;
    this.textAgreement = textAgreement;
    this.textHandoffSubtitle = textHandoffSubtitle;
    this.textHandoffTitle = textHandoffTitle;
    this.textShippingSubtitle = textShippingSubtitle;
    this.textShippingTitle = textShippingTitle;
    this.tiialAddress = tiialAddress;
    this.tiialDeliveryLocation = tiialDeliveryLocation;
    this.tiialHandoffTime = tiialHandoffTime;
    this.tiialShippingProvider = tiialShippingProvider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type directly, narrowing ViewBinding's View return.
    return rootView;
  }

  @NonNull
  public static FragmentRespondTradeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRespondTradeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself. The parent, if any,
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_respond_trade_delivery, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent dereferences null here, so callers must pass a
      // parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup reuses the single id variable. That is what lets the code after the block report
   * exactly which ID was missing.
   */
  @NonNull
  public static FragmentRespondTradeDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.layout_description_card;
      // The generic lookup result is cast to the declared custom class on assignment. A view of
      // another type under this ID therefore throws ClassCastException here rather than breaking
      // out of the block.
      RespondTradeDeliveryDescriptionCard layoutDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriptionCard == null) {
        break missingId;
      }

      id = R.id.layout_instructions;
      DeliveryInstructionsView layoutInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructions == null) {
        break missingId;
      }

      id = R.id.layout_status;
      TiseStatusLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      HtmlTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_handoff_subtitle;
      TextView textHandoffSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textHandoffSubtitle == null) {
        break missingId;
      }

      id = R.id.text_handoff_title;
      TextView textHandoffTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHandoffTitle == null) {
        break missingId;
      }

      id = R.id.text_shipping_subtitle;
      TextView textShippingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textShippingSubtitle == null) {
        break missingId;
      }

      id = R.id.text_shipping_title;
      TextView textShippingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShippingTitle == null) {
        break missingId;
      }

      id = R.id.tiial_address;
      TiseInfoIconActionLayout tiialAddress = ViewBindings.findChildViewById(rootView, id);
      if (tiialAddress == null) {
        break missingId;
      }

      id = R.id.tiial_delivery_location;
      TiseInfoIconActionLayout tiialDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (tiialDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tiial_handoff_time;
      TiseInfoIconActionLayout tiialHandoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tiialHandoffTime == null) {
        break missingId;
      }

      id = R.id.tiial_shipping_provider;
      TiseInfoIconActionLayout tiialShippingProvider = ViewBindings.findChildViewById(rootView, id);
      if (tiialShippingProvider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeeded. The ConstraintLayout cast assumes rootView is
      // this layout's root.
      return new FragmentRespondTradeDeliveryBinding((ConstraintLayout) rootView, btnClose,
          btnPrimary, layoutDescriptionCard, layoutInstructions, layoutStatus, scrollView,
          textAgreement, textHandoffSubtitle, textHandoffTitle, textShippingSubtitle,
          textShippingTitle, tiialAddress, tiialDeliveryLocation, tiialHandoffTime,
          tiialShippingProvider, toolbar);
    }
    // Example: if toolbar is the only missing view, 15 lookups succeed, id is left as
    // R.id.toolbar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting through an exception means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
