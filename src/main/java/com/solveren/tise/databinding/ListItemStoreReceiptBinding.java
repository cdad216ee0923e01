/*
 * Binds the list_item_store_receipt layout, holding its six child views in final fields under a
 * ConstraintLayout root. The inflate overloads create the view tree, attach it to a parent only on
 * request, and delegate to bind. bind looks the children up one by one by ID and stops at the
 * first absence, throwing an exception that names it. Callers use getRoot to place the row and the
 * typed fields to fill in the logo, name, cover image and product text.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemStoreReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView companyLogo;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AspectRatioImageView coverImage;

  @NonNull
  public final CardView layoutImage;

  @NonNull
  public final AppCompatTextView productInfo;

  @NonNull
  public final AppCompatTextView productTitle;

  private ListItemStoreReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView companyLogo, @NonNull AppCompatTextView companyName,
      @NonNull AspectRatioImageView coverImage, @NonNull CardView layoutImage,
      @NonNull AppCompatTextView productInfo, @NonNull AppCompatTextView productTitle) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.coverImage = coverImage;
    this.layoutImage = layoutImage;
    this.productInfo = productInfo;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStoreReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no
    // container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStoreReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent produce matching layout
    // params. Attaching is left to the explicit addView below, which runs only when attachToParent
    // is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_store_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStoreReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so the code after this block can report which
    // view stopped the bind.
    missingId: {
      id = R.id.company_logo;
      CircleImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      AppCompatTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AspectRatioImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The lookups run in the order company_logo, company_name, cover_image, layout_image,
      // product_info, product_title. When several views are absent, only the earliest in that
      // order is reported; with both cover_image and product_info missing, the message names
      // cover_image.
      id = R.id.layout_image;
      CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.product_info;
      AppCompatTextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ListItemStoreReceiptBinding((ConstraintLayout) rootView, companyLogo, companyName,
          coverImage, layoutImage, productInfo, productTitle);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
