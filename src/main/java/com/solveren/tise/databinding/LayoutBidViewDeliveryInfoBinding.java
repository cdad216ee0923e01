/*
 * Binds the views of the delivery-info layout to typed fields, either by inflating that layout
 * into a given parent or by searching an existing view tree. inflate adds the layout's views under
 * the parent and then hands the parent to bind, so the parent becomes the binding's root. bind
 * looks up 21 child views by id in a fixed order and stops at the first one it cannot find. A
 * binding object is created only when every lookup succeeds; otherwise bind throws an exception
 * that names the missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;
import com.solveren.tise.bid.respond.view.containers.DeliveryInstructionsView;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;
import com.solveren.tise.widgets.TiseStatusLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Instances are built only inside bind, so holding one means all 21 child views were found under
 * the same root.
 */
public final class LayoutBidViewDeliveryInfoBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent
   * container, not a new view made by the inflater.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that was already checked
   * for null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final RelativeLayout cardShippingProviderDescriptionWrapper;

  @NonNull
  public final ImageView imgShippingProviderLogo;

  @NonNull
  public final ConstraintLayout layoutFallbackLocation;

  @NonNull
  public final RelativeLayout layoutLoadingShimmer;

  /**
   * Four fields share the TiseInfoIconActionLayout type, so only their resource ids tell them
   * apart during lookup.
   */
  @NonNull
  public final TiseInfoIconActionLayout layoutSelectAddress;

  @NonNull
  public final TiseInfoIconActionLayout layoutSelectPickupPoint;

  @NonNull
  public final TiseInfoIconActionLayout layoutSelectShippingProvider;

  @NonNull
  public final TiseInfoIconActionLayout layoutSelectTimeslot;

  @NonNull
  public final DeliveryInstructionsView layoutShippingInstructions;

  @NonNull
  public final TiseStatusLayout layoutStatusPreflight;

  /**
   * Typed as plain View, so the lookup accepts a view of any class that carries this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Space spaceTabBarBottom;

  @NonNull
  public final SwitchCompat switchFallbackLocation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabLayoutWrapper;

  @NonNull
  public final HtmlTextView textFallbackLocationDesc;

  @NonNull
  public final TextView textFallbackLocationTitle;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final HtmlTextView textShippingProviderDescription;

  @NonNull
  public final TextView textShippingProviderTitle;

  /**
   * Also a plain View, looked up purely by its id.
   */
  @NonNull
  public final View vTabClickState;

  /**
   * Parameters are positional and several share a type (four TiseInfoIconActionLayout, three
   * TextView, two HtmlTextView, two RelativeLayout, two View). Swapping two of the same type in
   * bind's call would still compile but would put views in the wrong fields.
   */
  private LayoutBidViewDeliveryInfoBinding(@NonNull View rootView,
      @NonNull RelativeLayout cardShippingProviderDescriptionWrapper,
      @NonNull ImageView imgShippingProviderLogo, @NonNull ConstraintLayout layoutFallbackLocation,
      @NonNull RelativeLayout layoutLoadingShimmer,
      @NonNull TiseInfoIconActionLayout layoutSelectAddress,
      @NonNull TiseInfoIconActionLayout layoutSelectPickupPoint,
      @NonNull TiseInfoIconActionLayout layoutSelectShippingProvider,
      @NonNull TiseInfoIconActionLayout layoutSelectTimeslot,
      @NonNull DeliveryInstructionsView layoutShippingInstructions,
      @NonNull TiseStatusLayout layoutStatusPreflight, @NonNull View line,
      @NonNull Space spaceTabBarBottom, @NonNull SwitchCompat switchFallbackLocation,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout tabLayoutWrapper,
      @NonNull HtmlTextView textFallbackLocationDesc, @NonNull TextView textFallbackLocationTitle,
      @NonNull TextView textHeader, @NonNull HtmlTextView textShippingProviderDescription,
      @NonNull TextView textShippingProviderTitle, @NonNull View vTabClickState) {
    this.rootView = rootView;
    this.cardShippingProviderDescriptionWrapper = cardShippingProviderDescriptionWrapper;
    this.imgShippingProviderLogo = imgShippingProviderLogo;
    this.layoutFallbackLocation = layoutFallbackLocation;
    this.layoutLoadingShimmer = layoutLoadingShimmer;
    this.layoutSelectAddress = layoutSelectAddress;
    this.layoutSelectPickupPoint = layoutSelectPickupPoint;
    this.layoutSelectShippingProvider = layoutSelectShippingProvider;
    this.layoutSelectTimeslot = layoutSelectTimeslot;
    this.layoutShippingInstructions = layoutShippingInstructions;
    this.layoutStatusPreflight = layoutStatusPreflight;
    this.line = line;
    this.spaceTabBarBottom = spaceTabBarBottom;
    this.switchFallbackLocation = switchFallbackLocation;
    this.tabLayout = tabLayout;
    this.tabLayoutWrapper = tabLayoutWrapper;
    this.textFallbackLocationDesc = textFallbackLocationDesc;
    this.textFallbackLocationTitle = textFallbackLocationTitle;
    this.textHeader = textHeader;
    this.textShippingProviderDescription = textShippingProviderDescription;
    this.textShippingProviderTitle = textShippingProviderTitle;
    this.vTabClickState = vTabClickState;
  }

  /**
   * With inflate, this returns the parent that was passed in; with a direct call to bind, it
   * returns whatever view was given there.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is inflated straight into it and later searched
   * through it.
   */
  @NonNull
  public static LayoutBidViewDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced when the code runs, so this check fails early with the message
    // "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent. Its return
    // value is not needed, because bind works from parent.
    inflater.inflate(R.layout.layout_bid_view_delivery_info, parent);
    // The inflated views now sit under parent, so searching parent finds them and also makes
    // parent the binding's root.
    return bind(parent);
  }

  /**
   * Can also be called on a tree that is already inflated; it throws rather than return a binding
   * with some views missing.
   */
  @NonNull
  public static LayoutBidViewDeliveryInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for use in the error message.
    int id;
    // Every break in this block skips the return and continues at the throw below, so no partially
    // filled binding is ever created.
    missingId: {
      // Lookups run top to bottom. For example, if the wrapper is found but
      // img_shipping_provider_logo is not, id holds that logo id when the block exits, and the
      // later 19 views are never searched for.
      id = R.id.card_shipping_provider_description_wrapper;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view with this id but an unrelated
      // class throws ClassCastException here instead of leaving a null.
      RelativeLayout cardShippingProviderDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardShippingProviderDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.img_shipping_provider_logo;
      ImageView imgShippingProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgShippingProviderLogo == null) {
        break missingId;
      }

      id = R.id.layout_fallback_location;
      ConstraintLayout layoutFallbackLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutFallbackLocation == null) {
        break missingId;
      }

      id = R.id.layout_loading_shimmer;
      RelativeLayout layoutLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.layout_select_address;
      TiseInfoIconActionLayout layoutSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAddress == null) {
        break missingId;
      }

      id = R.id.layout_select_pickup_point;
      TiseInfoIconActionLayout layoutSelectPickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPickupPoint == null) {
        break missingId;
      }

      id = R.id.layout_select_shipping_provider;
      TiseInfoIconActionLayout layoutSelectShippingProvider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectShippingProvider == null) {
        break missingId;
      }

      id = R.id.layout_select_timeslot;
      TiseInfoIconActionLayout layoutSelectTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTimeslot == null) {
        break missingId;
      }

      id = R.id.layout_shipping_instructions;
      DeliveryInstructionsView layoutShippingInstructions = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingInstructions == null) {
        break missingId;
      }

      id = R.id.layout_status_preflight;
      TiseStatusLayout layoutStatusPreflight = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusPreflight == null) {
        break missingId;
      }

      // The same R.id.line constant is also bound by the payment binding. Each binding searches
      // only its own root, so both can use it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.space_tab_bar_bottom;
      Space spaceTabBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabBarBottom == null) {
        break missingId;
      }

      id = R.id.switch_fallback_location;
      SwitchCompat switchFallbackLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchFallbackLocation == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_wrapper;
      RelativeLayout tabLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.text_fallback_location_desc;
      HtmlTextView textFallbackLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFallbackLocationDesc == null) {
        break missingId;
      }

      id = R.id.text_fallback_location_title;
      TextView textFallbackLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFallbackLocationTitle == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_shipping_provider_description;
      HtmlTextView textShippingProviderDescription = ViewBindings.findChildViewById(rootView, id);
      if (textShippingProviderDescription == null) {
        break missingId;
      }

      id = R.id.text_shipping_provider_title;
      TextView textShippingProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShippingProviderTitle == null) {
        break missingId;
      }

      id = R.id.v_tab_click_state;
      View vTabClickState = ViewBindings.findChildViewById(rootView, id);
      if (vTabClickState == null) {
        break missingId;
      }

      // Reached only after all 21 checks have passed, so every argument here is non-null.
      return new LayoutBidViewDeliveryInfoBinding(rootView, cardShippingProviderDescriptionWrapper,
          imgShippingProviderLogo, layoutFallbackLocation, layoutLoadingShimmer,
          layoutSelectAddress, layoutSelectPickupPoint, layoutSelectShippingProvider,
          layoutSelectTimeslot, layoutShippingInstructions, layoutStatusPreflight, line,
          spaceTabBarBottom, switchFallbackLocation, tabLayout, tabLayoutWrapper,
          textFallbackLocationDesc, textFallbackLocationTitle, textHeader,
          textShippingProviderDescription, textShippingProviderTitle, vTabClickState);
    }
    // Turns the numeric id into its full resource name, for example "com.solveren.tise:id/line", so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers that do not
    // catch it fail at bind time instead of later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
