/*
 * Gives typed, non-null access to six views with ids in activity_suggest_bid under a LinearLayout
 * root, including a TiseInputLayout and a MaterialToolbar. Callers either inflate the layout here
 * or hand an already inflated root to bind; either way bind resolves every id in a fixed order and
 * builds the binding only when all six are found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

/**
 * View binding for activity_suggest_bid.
 */
public final class ActivitySuggestBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView textBidDescription;

  @NonNull
  public final AppCompatTextView textPriceValue;

  @NonNull
  public final TiseInputLayout tilBid;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySuggestBidBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayout layoutContent,
      @NonNull AppCompatTextView textBidDescription, @NonNull AppCompatTextView textPriceValue,
      @NonNull TiseInputLayout tilBid, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.layoutContent = layoutContent;
    this.textBidDescription = textBidDescription;
    this.textPriceValue = textPriceValue;
    this.tilBid = tilBid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; addView
    // below does the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_suggest_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBidBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Lookups run in field order and the first null stops them. Example: if btn_save is found but
    // layout_content is not, id holds R.id.layout_content when the break lands after the block,
    // and text_bid_description and the later ids are never tried.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_bid_description;
      AppCompatTextView textBidDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBidDescription == null) {
        break missingId;
      }

      id = R.id.text_price_value;
      AppCompatTextView textPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (textPriceValue == null) {
        break missingId;
      }

      id = R.id.til_bid;
      // findChildViewById is generic, so the result is cast to TiseInputLayout by this assignment;
      // a view of another type under this id throws ClassCastException.
      TiseInputLayout tilBid = ViewBindings.findChildViewById(rootView, id);
      if (tilBid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivitySuggestBidBinding((LinearLayout) rootView, btnSave, layoutContent,
          textBidDescription, textPriceValue, tilBid, toolbar);
    }
    // Reached only through a break; converting the int id to its resource entry name gives a
    // message that points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
