/*
 * Holds typed references to the price section's subtitle TextView and its TiseInputLayout. Either
 * entry point ends in bind: inflate first adds the layout's views to the given parent and binds
 * that parent, so getRoot returns the parent. bind on its own wraps any tree that already contains
 * the two ids.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

public final class LayoutCreateEditPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceSubtitle;

  @NonNull
  public final TiseInputLayout tilPrice;

  private LayoutCreateEditPriceBinding(@NonNull View rootView, @NonNull TextView priceSubtitle,
      @NonNull TiseInputLayout tilPrice) {
    this.rootView = rootView;
    this.priceSubtitle = priceSubtitle;
    this.tilPrice = tilPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_price, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price_subtitle;
      TextView priceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSubtitle == null) {
        break missingId;
      }

      id = R.id.til_price;
      TiseInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      return new LayoutCreateEditPriceBinding(rootView, priceSubtitle, tilPrice);
    }
    // Reached only by break, with id set to the lookup that returned null. getResourceName turns
    // that id into the package:type/entry form, so a missing til_price yields a message ending in
    // id/til_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
