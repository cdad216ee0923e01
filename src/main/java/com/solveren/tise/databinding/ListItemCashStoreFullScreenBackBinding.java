/*
 * Wraps one inflated list_item_cash_store_full_screen_back layout and exposes its views as typed
 * final fields, so callers avoid repeated id lookups. Both inflate overloads build the tree from
 * that layout and pass its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind searches the root's descendants for eighteen required ids in a fixed order and
 * throws at the first one it cannot find. Otherwise it hands every view, with the root cast to
 * CardView, to the private constructor. Nothing is looked up after construction, so each field
 * keeps pointing at the view found during that one bind call.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CircularLayout;
import com.solveren.tise.widgets.CustomScrollView;

public final class ListItemCashStoreFullScreenBackBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView so getRoot, which overrides the ViewBinding method, can
   * return the card itself; the value is whatever view was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatImageView btnFlipBack;

  @NonNull
  public final AppCompatButton btnProductInstanceLabel;

  @NonNull
  public final AppCompatButton btnPurchasedInfoUrlLabel;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageView companyLogoBack;

  @NonNull
  public final CircularLayout companyLogoBgBack;

  @NonNull
  public final AppCompatTextView companyNameBack;

  @NonNull
  public final AppCompatTextView competitionDrawCountdown;

  @NonNull
  public final AppCompatTextView competitionDrawLabel;

  @NonNull
  public final ConstraintLayout contentLayoutBack;

  @NonNull
  public final AppCompatButton copyableCode;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available on the
   * divider without a cast.
   */
  @NonNull
  public final View horizontalDividerBack;

  @NonNull
  public final AppCompatTextView productTypeLabelBack;

  @NonNull
  public final AppCompatTextView purchasedInfoCaption;

  @NonNull
  public final AppCompatTextView purchasedInfoDescription;

  @NonNull
  public final CustomScrollView scrollViewBack;

  @NonNull
  public final ConstraintLayout scrollableContentBack;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument. The
   * parameter order must match the call at the end of bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ListItemCashStoreFullScreenBackBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCopy, @NonNull AppCompatImageView btnFlipBack,
      @NonNull AppCompatButton btnProductInstanceLabel,
      @NonNull AppCompatButton btnPurchasedInfoUrlLabel, @NonNull AppCompatButton btnShare,
      @NonNull AppCompatImageView companyLogoBack, @NonNull CircularLayout companyLogoBgBack,
      @NonNull AppCompatTextView companyNameBack,
      @NonNull AppCompatTextView competitionDrawCountdown,
      @NonNull AppCompatTextView competitionDrawLabel,
      @NonNull ConstraintLayout contentLayoutBack, @NonNull AppCompatButton copyableCode,
      @NonNull View horizontalDividerBack, @NonNull AppCompatTextView productTypeLabelBack,
      @NonNull AppCompatTextView purchasedInfoCaption,
      @NonNull AppCompatTextView purchasedInfoDescription, @NonNull CustomScrollView scrollViewBack,
      @NonNull ConstraintLayout scrollableContentBack) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnFlipBack = btnFlipBack;
    this.btnProductInstanceLabel = btnProductInstanceLabel;
    this.btnPurchasedInfoUrlLabel = btnPurchasedInfoUrlLabel;
    this.btnShare = btnShare;
    this.companyLogoBack = companyLogoBack;
    this.companyLogoBgBack = companyLogoBgBack;
    this.companyNameBack = companyNameBack;
    this.competitionDrawCountdown = competitionDrawCountdown;
    this.competitionDrawLabel = competitionDrawLabel;
    this.contentLayoutBack = contentLayoutBack;
    this.copyableCode = copyableCode;
    this.horizontalDividerBack = horizontalDividerBack;
    this.productTypeLabelBack = productTypeLabelBack;
    this.purchasedInfoCaption = purchasedInfoCaption;
    this.purchasedInfoDescription = purchasedInfoDescription;
    this.scrollViewBack = scrollViewBack;
    this.scrollableContentBack = scrollableContentBack;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams; use the three-argument form when the card is headed for a known container.
   */
  @NonNull
  public static ListItemCashStoreFullScreenBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreFullScreenBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still uses parent to build matching
    // LayoutParams but returns the inflated CardView rather than the parent, which is what bind
    // needs as its root.
    View root = inflater.inflate(R.layout.list_item_cash_store_full_screen_back, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException. The view is
    // added before bind runs, so if bind then throws, the view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all eighteen lookups succeed; each null breaks out of the labeled block, and
   * control then falls to the code after it that reports the failure.
   */
  @NonNull
  public static ListItemCashStoreFullScreenBackBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups picks the reported id. If btn_copy is found but btn_flip_back
      // is not, id still holds R.id.btn_flip_back at the break, so the message names that entry
      // and btn_product_instance_label and later ids are never searched.
      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_flip_back;
      AppCompatImageView btnFlipBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipBack == null) {
        break missingId;
      }

      id = R.id.btn_product_instance_label;
      AppCompatButton btnProductInstanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnProductInstanceLabel == null) {
        break missingId;
      }

      id = R.id.btn_purchased_info_url_label;
      AppCompatButton btnPurchasedInfoUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchasedInfoUrlLabel == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.company_logo_back;
      AppCompatImageView companyLogoBack = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoBack == null) {
        break missingId;
      }

      id = R.id.company_logo_bg_back;
      CircularLayout companyLogoBgBack = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoBgBack == null) {
        break missingId;
      }

      id = R.id.company_name_back;
      AppCompatTextView companyNameBack = ViewBindings.findChildViewById(rootView, id);
      if (companyNameBack == null) {
        break missingId;
      }

      id = R.id.competition_draw_countdown;
      AppCompatTextView competitionDrawCountdown = ViewBindings.findChildViewById(rootView, id);
      if (competitionDrawCountdown == null) {
        break missingId;
      }

      id = R.id.competition_draw_label;
      AppCompatTextView competitionDrawLabel = ViewBindings.findChildViewById(rootView, id);
      if (competitionDrawLabel == null) {
        break missingId;
      }

      id = R.id.content_layout_back;
      ConstraintLayout contentLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutBack == null) {
        break missingId;
      }

      id = R.id.copyable_code;
      AppCompatButton copyableCode = ViewBindings.findChildViewById(rootView, id);
      if (copyableCode == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_back;
      View horizontalDividerBack = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDividerBack == null) {
        break missingId;
      }

      id = R.id.product_type_label_back;
      AppCompatTextView productTypeLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLabelBack == null) {
        break missingId;
      }

      id = R.id.purchased_info_caption;
      AppCompatTextView purchasedInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (purchasedInfoCaption == null) {
        break missingId;
      }

      id = R.id.purchased_info_description;
      AppCompatTextView purchasedInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchasedInfoDescription == null) {
        break missingId;
      }

      id = R.id.scroll_view_back;
      CustomScrollView scrollViewBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBack == null) {
        break missingId;
      }

      id = R.id.scrollable_content_back;
      ConstraintLayout scrollableContentBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentBack == null) {
        break missingId;
      }

      // The CardView cast is checked only here, after every search, and throws ClassCastException
      // if the root is some other view.
      return new ListItemCashStoreFullScreenBackBinding((CardView) rootView, btnCopy, btnFlipBack,
          btnProductInstanceLabel, btnPurchasedInfoUrlLabel, btnShare, companyLogoBack,
          companyLogoBgBack, companyNameBack, competitionDrawCountdown, competitionDrawLabel,
          contentLayoutBack, copyableCode, horizontalDividerBack, productTypeLabelBack,
          purchasedInfoCaption, purchasedInfoDescription, scrollViewBack, scrollableContentBack);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // package:id/btn_share, for the message. This local may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Every id searched in bind must exist in the layout; removing one from the XML without
    // removing its lookup ends here at runtime each time the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
