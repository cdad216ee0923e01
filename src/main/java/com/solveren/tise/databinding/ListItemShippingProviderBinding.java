/*
 * Binds the list_item_shipping_provider layout to final typed fields; its ConstraintLayout root
 * holds a logo, a TiseRadioButton, a StrikeThroughTextView and other text and linear layouts for
 * price and error. inflate creates the tree from the layout and passes its root to bind. bind
 * finds the seven children in a fixed order and returns a binding holding them all, or throws a
 * NullPointerException naming the first ID it could not find. The class itself sets no view state;
 * it only holds the references.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.StrikeThroughTextView;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class ListItemShippingProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final StrikeThroughTextView originalPrice;

  @NonNull
  public final TiseRadioButton radioButton;

  @NonNull
  public final AppCompatImageView shippingProviderLogo;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Private, so bind is the only route to an instance; the seven views are stored as found and
   * never reassigned.
   */
  private ListItemShippingProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout llRightContent,
      @NonNull StrikeThroughTextView originalPrice, @NonNull TiseRadioButton radioButton,
      @NonNull AppCompatImageView shippingProviderLogo, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.llRightContent = llRightContent;
    this.originalPrice = originalPrice;
    this.radioButton = radioButton;
    this.shippingProviderLogo = shippingProviderLogo;
    this.tvError = tvError;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShippingProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, and the root stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; adding by hand below keeps bind working on the
    // inflated root, which the inflater would not return if it attached the view itself.
    View root = inflater.inflate(R.layout.list_item_shipping_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Seven lookups run in order and the first null ends the block; for example, if only tv_error
    // is absent, id holds R.id.tv_error, tv_price is never searched and the message names
    // tv_error.
    missingId: {
      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      LinearLayout llRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightContent == null) {
        break missingId;
      }

      id = R.id.original_price;
      StrikeThroughTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.radio_button;
      TiseRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.shipping_provider_logo;
      AppCompatImageView shippingProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (shippingProviderLogo == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ListItemShippingProviderBinding((ConstraintLayout) rootView, layoutError,
          llRightContent, originalPrice, radioButton, shippingProviderLogo, tvError, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
