/*
 * Wraps one inflated list_item_cash_store_normal layout and exposes its ten required views as
 * typed final fields. Both inflate overloads build the tree from that layout and pass its root to
 * bind, which may also be called on a tree inflated elsewhere. bind looks each id up among the
 * root's descendants in a fixed order and throws for the first one not found. Otherwise it passes
 * the views and the root, cast to CardView, to the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CircularLayout;

public final class ListItemCashStoreNormalBinding implements ViewBinding {
  /**
   * Private and typed as CardView so getRoot returns the card itself.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final CircularLayout companyLogoBg;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * Declared as a plain CardView, whereas the full-screen front layout's cover_layout is an
   * AspectRatioCardView; code shared between the two can rely only on CardView methods.
   */
  @NonNull
  public final CardView coverLayout;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productTypeLabel;

  @NonNull
  public final TextView textRibbon;

  @NonNull
  public final AppCompatImageView tiseMemberBadge;

  /**
   * Private, so instances come only from bind. Several adjacent parameters share a type, so the
   * argument order in bind must match this list exactly.
   */
  private ListItemCashStoreNormalBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnPurchase, @NonNull AppCompatImageView companyLogo,
      @NonNull CircularLayout companyLogoBg, @NonNull AppCompatTextView companyName,
      @NonNull AppCompatImageView coverImage, @NonNull CardView coverLayout,
      @NonNull AppCompatTextView productTitle, @NonNull AppCompatTextView productTypeLabel,
      @NonNull TextView textRibbon, @NonNull AppCompatImageView tiseMemberBadge) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.companyLogo = companyLogo;
    this.companyLogoBg = companyLogoBg;
    this.companyName = companyName;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.productTitle = productTitle;
    this.productTypeLabel = productTypeLabel;
    this.textRibbon = textRibbon;
    this.tiseMemberBadge = tiseMemberBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML produce no
   * LayoutParams.
   */
  @NonNull
  public static ListItemCashStoreNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the CardView itself while still building
    // LayoutParams from parent; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_cash_store_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the return inside the labeled block produces a result; any break lands on the error
   * report after it.
   */
  @NonNull
  public static ListItemCashStoreNormalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With btn_purchase found and company_logo missing, id is R.id.company_logo at the break, so
      // the message names company_logo and the eight later ids are never searched.
      id = R.id.btn_purchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.company_logo;
      AppCompatImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_logo_bg;
      CircularLayout companyLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoBg == null) {
        break missingId;
      }

      id = R.id.company_name;
      AppCompatTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      CardView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_type_label;
      AppCompatTextView productTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLabel == null) {
        break missingId;
      }

      id = R.id.text_ribbon;
      TextView textRibbon = ViewBindings.findChildViewById(rootView, id);
      if (textRibbon == null) {
        break missingId;
      }

      id = R.id.tise_member_badge;
      AppCompatImageView tiseMemberBadge = ViewBindings.findChildViewById(rootView, id);
      if (tiseMemberBadge == null) {
        break missingId;
      }

      // The CardView cast is checked only here and throws ClassCastException if the root is
      // another view type.
      return new ListItemCashStoreNormalBinding((CardView) rootView, btnPurchase, companyLogo,
          companyLogoBg, companyName, coverImage, coverLayout, productTitle, productTypeLabel,
          textRibbon, tiseMemberBadge);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // package:id/text_ribbon, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
