/*
 * Binds the list_item_trade_buyer_bag layout, giving typed access to a remove button, an advert
 * image and three text views for spec, title and price under a ConstraintLayout root. Both inflate
 * overloads build the tree and call bind, attaching it to a parent only on request. bind resolves
 * each of the five children by ID in turn. It returns a binding only when all are present and
 * otherwise throws an exception naming the first absent one. A caller can therefore use every
 * field without null checks.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemTradeBuyerBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TiseShapeableImageView imgAdvert;

  @NonNull
  public final TextView textAdvertSpec;

  @NonNull
  public final TextView textAdvertTitle;

  @NonNull
  public final TextView textPrice;

  private ListItemTradeBuyerBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull TiseShapeableImageView imgAdvert,
      @NonNull TextView textAdvertSpec, @NonNull TextView textAdvertTitle,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imgAdvert = imgAdvert;
    this.textAdvertSpec = textAdvertSpec;
    this.textAdvertTitle = textAdvertTitle;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTradeBuyerBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTradeBuyerBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets a non-null parent shape the layout params, while attachment
    // waits for the explicit flag. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_trade_buyer_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTradeBuyerBagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break carries the failing ID out of the block.
    // The first failure ends the search, so views later in the order are not checked.
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.img_advert;
      TiseShapeableImageView imgAdvert = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvert == null) {
        break missingId;
      }

      id = R.id.text_advert_spec;
      TextView textAdvertSpec = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertSpec == null) {
        break missingId;
      }

      id = R.id.text_advert_title;
      TextView textAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdvertTitle == null) {
        break missingId;
      }

      // text_price is searched last, so it is named only when the other four were all found. If
      // text_advert_title is also missing, the message names text_advert_title instead.
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // The five lookups all succeeded; the root must still be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ListItemTradeBuyerBagBinding((ConstraintLayout) rootView, btnRemove, imgAdvert,
          textAdvertSpec, textAdvertTitle, textPrice);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
