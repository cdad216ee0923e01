/*
 * Gives typed access to the views of an advert info layout: an action panel, a suggest-bid row, a
 * dashed line, a list, and a main price pair plus two extra price title and value pairs. inflate
 * adds the layout's views straight into the caller's parent and binds that parent, so the parent
 * is the root and keeps holding the views. bind checks ten ids in a fixed order and returns a
 * binding only when every one resolves; otherwise it throws, naming the first missing id. The
 * binding itself sets no text or data on these views.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.StrikeThroughTextView;
import com.solveren.tise.widgets.actionpanel.TActionPanel;
import com.solveren.tise.widgets.actionpanel.TActionRow;

public final class LayoutBidViewAdvertInfoBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so getRoot returns the caller's container rather
   * than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TActionPanel actionPanel;

  @NonNull
  public final TActionRow actionRowSuggestBid;

  @NonNull
  public final View lineDashTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textPriceExtraTitle1;

  @NonNull
  public final TextView textPriceExtraTitle2;

  /**
   * The view found under text_price_extra_value_1 must be a StrikeThroughTextView, or the
   * assignment in bind fails with a cast error; the same holds for the second extra value.
   */
  @NonNull
  public final StrikeThroughTextView textPriceExtraValue1;

  @NonNull
  public final StrikeThroughTextView textPriceExtraValue2;

  @NonNull
  public final TextView textPriceMainTitle;

  @NonNull
  public final TextView textPriceMainValue;

  private LayoutBidViewAdvertInfoBinding(@NonNull View rootView,
      @NonNull TActionPanel actionPanel, @NonNull TActionRow actionRowSuggestBid,
      @NonNull View lineDashTotal, @NonNull RecyclerView recyclerView,
      @NonNull TextView textPriceExtraTitle1, @NonNull TextView textPriceExtraTitle2,
      @NonNull StrikeThroughTextView textPriceExtraValue1,
      @NonNull StrikeThroughTextView textPriceExtraValue2, @NonNull TextView textPriceMainTitle,
      @NonNull TextView textPriceMainValue) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.actionRowSuggestBid = actionRowSuggestBid;
    this.lineDashTotal = lineDashTotal;
    this.recyclerView = recyclerView;
    this.textPriceExtraTitle1 = textPriceExtraTitle1;
    this.textPriceExtraTitle2 = textPriceExtraTitle2;
    this.textPriceExtraValue1 = textPriceExtraValue1;
    this.textPriceExtraValue2 = textPriceExtraValue2;
    this.textPriceMainTitle = textPriceMainTitle;
    this.textPriceMainValue = textPriceMainValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBidViewAdvertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the NonNull annotation alone does not stop a null
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the views to parent, so calling inflate twice on the same parent adds a
    // second copy of the views.
    inflater.inflate(R.layout.layout_bid_view_advert_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBidViewAdvertInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups go in the same order as the fields. For example, with both recycler_view and
      // text_price_main_value absent, the break happens at recycler_view, so only that id is
      // reported.
      id = R.id.action_panel;
      TActionPanel actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.action_row_suggest_bid;
      TActionRow actionRowSuggestBid = ViewBindings.findChildViewById(rootView, id);
      if (actionRowSuggestBid == null) {
        break missingId;
      }

      id = R.id.line_dash_total;
      View lineDashTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineDashTotal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_price_extra_title_1;
      TextView textPriceExtraTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textPriceExtraTitle1 == null) {
        break missingId;
      }

      id = R.id.text_price_extra_title_2;
      TextView textPriceExtraTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textPriceExtraTitle2 == null) {
        break missingId;
      }

      id = R.id.text_price_extra_value_1;
      StrikeThroughTextView textPriceExtraValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textPriceExtraValue1 == null) {
        break missingId;
      }

      id = R.id.text_price_extra_value_2;
      StrikeThroughTextView textPriceExtraValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textPriceExtraValue2 == null) {
        break missingId;
      }

      id = R.id.text_price_main_title;
      TextView textPriceMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMainTitle == null) {
        break missingId;
      }

      id = R.id.text_price_main_value;
      TextView textPriceMainValue = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMainValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every field of the returned binding is
      // non-null.
      return new LayoutBidViewAdvertInfoBinding(rootView, actionPanel, actionRowSuggestBid,
          lineDashTotal, recyclerView, textPriceExtraTitle1, textPriceExtraTitle2,
          textPriceExtraValue1, textPriceExtraValue2, textPriceMainTitle, textPriceMainValue);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
