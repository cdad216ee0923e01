/*
 * Binds the two text views of the list_item_respond_trade_delivery_description_card_detail layout,
 * a LinearLayout root with a title and a description, to final fields. Callers inflate through
 * either inflate method or pass an existing tree to bind, which every path reaches. bind requires
 * both children. It builds the holder only when both lookups succeed; otherwise it throws a
 * NullPointerException naming the id that failed.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemRespondTradeDeliveryDescriptionCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ListItemRespondTradeDeliveryDescriptionCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRespondTradeDeliveryDescriptionCardDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRespondTradeDeliveryDescriptionCardDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_respond_trade_delivery_description_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRespondTradeDeliveryDescriptionCardDetailBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // text_desc is looked up before text_title, so when both are missing the message names
      // text_desc.
      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListItemRespondTradeDeliveryDescriptionCardDetailBinding((LinearLayout) rootView,
          textDesc, textTitle);
    }
    // Only reached by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
