/*
 * Binds the list_item_membership_product layout: a RelativeLayout root holding a selection icon, a
 * subtitle and a title. Instances are created only in bind, reached directly or through the
 * inflate overloads, and bind fills all three fields or throws.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemMembershipProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icSelectedProduct;

  @NonNull
  public final AppCompatTextView productSubtitle;

  @NonNull
  public final AppCompatTextView productTitle;

  private ListItemMembershipProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icSelectedProduct, @NonNull AppCompatTextView productSubtitle,
      @NonNull AppCompatTextView productTitle) {
    this.rootView = rootView;
    this.icSelectedProduct = icSelectedProduct;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMembershipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes produce no LayoutParams and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMembershipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; passing false makes the inflater return the
    // new root itself, and addView then attaches it on request, requiring a non-null parent.
    View root = inflater.inflate(R.layout.list_item_membership_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMembershipProductBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ic_selected_product found and product_subtitle missing, the break leaves id at
    // R.id.product_subtitle, so the message names it and product_title is never looked up.
    missingId: {
      id = R.id.ic_selected_product;
      ImageView icSelectedProduct = ViewBindings.findChildViewById(rootView, id);
      if (icSelectedProduct == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      AppCompatTextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      return new ListItemMembershipProductBinding((RelativeLayout) rootView, icSelectedProduct,
          productSubtitle, productTitle);
    }
    // The resource name, not the raw int, goes into the NullPointerException so a layout mismatch
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
