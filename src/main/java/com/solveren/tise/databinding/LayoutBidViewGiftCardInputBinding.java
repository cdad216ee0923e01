/*
 * Binds the gift-card input layout's button and input field, btnAdd and tilCode, either by
 * inflating into a parent or by searching an existing tree. It throws, naming the missing id, if
 * either view is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class LayoutBidViewGiftCardInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseButton btnAdd;

  @NonNull
  public final TiseInputLayout tilCode;

  private LayoutBidViewGiftCardInputBinding(@NonNull View rootView, @NonNull TiseButton btnAdd,
      @NonNull TiseInputLayout tilCode) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.tilCode = tilCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBidViewGiftCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which then serves as both the search root and
    // getRoot.
    inflater.inflate(R.layout.layout_bid_view_gift_card_input, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBidViewGiftCardInputBinding bind(@NonNull View rootView) {
    int id;
    // btn_add is checked first. If both views are missing, the error names btn_add, because the
    // block exits before til_code is looked up.
    missingId: {
      id = R.id.btn_add;
      TiseButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.til_code;
      TiseInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      return new LayoutBidViewGiftCardInputBinding(rootView, btnAdd, tilCode);
    }
    // id still holds the failed lookup's id, which getResourceName turns into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
