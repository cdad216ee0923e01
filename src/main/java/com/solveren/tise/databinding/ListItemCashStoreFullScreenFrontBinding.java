/*
 * Wraps one inflated list_item_cash_store_full_screen_front layout and exposes twenty typed final
 * fields: nineteen views plus layoutPollFront, which is itself a binding for a nested layout.
 * Either inflate overload builds the tree from that layout and hands the root to bind, which can
 * also be called on a tree inflated elsewhere. bind searches the root's descendants by id in a
 * fixed order and throws on the first id not found. It binds the nested layout from the view found
 * at layout_poll_front, then passes everything, with the root cast to CardView, to the private
 * constructor. No further lookups happen after construction.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.CircularLayout;
import com.solveren.tise.widgets.CustomScrollView;

public final class ListItemCashStoreFullScreenFrontBinding implements ViewBinding {
  /**
   * Private and typed as CardView so getRoot returns the card itself; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnFlipFront;

  @NonNull
  public final AppCompatButton btnPurchaseFront;

  @NonNull
  public final CircularLayout companyLogoBgFront;

  @NonNull
  public final AppCompatImageView companyLogoFront;

  @NonNull
  public final AppCompatTextView companyNameFront;

  @NonNull
  public final ConstraintLayout contentLayoutFront;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AspectRatioCardView coverLayout;

  @NonNull
  public final View horizontalDividerFront;

  @NonNull
  public final ImageView icPlayVideo;

  /**
   * Holds a binding rather than a view; it was built by passing the view found at
   * layout_poll_front to LayoutCashStorePollFrontBinding.bind.
   */
  @NonNull
  public final LayoutCashStorePollFrontBinding layoutPollFront;

  /**
   * A StyledPlayerView from the ExoPlayer UI library; this class only locates it and attaches no
   * player to it.
   */
  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final AppCompatTextView productDescription;

  @NonNull
  public final ProgressBar productPurchaseProgressFront;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productTypeLabelFront;

  /**
   * A second ProgressBar besides productPurchaseProgressFront; its id is R.id.progressBar, written
   * in camel case unlike the other ids this class looks up.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomScrollView scrollViewFront;

  @NonNull
  public final ConstraintLayout scrollableContentFront;

  @NonNull
  public final AppCompatImageView tiseMemberBadgeFront;

  /**
   * Private, so instances come only from bind after every argument has been found. Many
   * neighbouring parameters share a type, so a reordering here or in bind's call would still
   * compile and silently swap fields.
   */
  private ListItemCashStoreFullScreenFrontBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnFlipFront, @NonNull AppCompatButton btnPurchaseFront,
      @NonNull CircularLayout companyLogoBgFront, @NonNull AppCompatImageView companyLogoFront,
      @NonNull AppCompatTextView companyNameFront, @NonNull ConstraintLayout contentLayoutFront,
      @NonNull AppCompatImageView coverImage, @NonNull AspectRatioCardView coverLayout,
      @NonNull View horizontalDividerFront, @NonNull ImageView icPlayVideo,
      @NonNull LayoutCashStorePollFrontBinding layoutPollFront, @NonNull StyledPlayerView player,
      @NonNull AppCompatTextView productDescription,
      @NonNull ProgressBar productPurchaseProgressFront,
      @NonNull AppCompatTextView productTitle,
      @NonNull AppCompatTextView productTypeLabelFront, @NonNull ProgressBar progressBar,
      @NonNull CustomScrollView scrollViewFront,
      @NonNull ConstraintLayout scrollableContentFront,
      @NonNull AppCompatImageView tiseMemberBadgeFront) {
    this.rootView = rootView;
    this.btnFlipFront = btnFlipFront;
    this.btnPurchaseFront = btnPurchaseFront;
    this.companyLogoBgFront = companyLogoBgFront;
    this.companyLogoFront = companyLogoFront;
    this.companyNameFront = companyNameFront;
    this.contentLayoutFront = contentLayoutFront;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.horizontalDividerFront = horizontalDividerFront;
    this.icPlayVideo = icPlayVideo;
    this.layoutPollFront = layoutPollFront;
    this.player = player;
    this.productDescription = productDescription;
    this.productPurchaseProgressFront = productPurchaseProgressFront;
    this.productTitle = productTitle;
    this.productTypeLabelFront = productTypeLabelFront;
    this.progressBar = progressBar;
    this.scrollViewFront = scrollViewFront;
    this.scrollableContentFront = scrollableContentFront;
    this.tiseMemberBadgeFront = tiseMemberBadgeFront;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML produce no LayoutParams;
   * prefer the three-argument form when the card's container is known.
   */
  @NonNull
  public static ListItemCashStoreFullScreenFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreFullScreenFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams suited to that parent while still
    // returning the inflated CardView, which bind requires as its root.
    View root = inflater.inflate(R.layout.list_item_cash_store_full_screen_front, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException. The add happens
    // before bind, so a failed bind leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only by returning from inside the labeled block; any break skips that return and
   * lands on the error report below it.
   */
  @NonNull
  public static ListItemCashStoreFullScreenFrontBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the reported id. With btn_flip_front present and btn_purchase_front
      // absent, id is R.id.btn_purchase_front at the break, and none of the later ids, including
      // the nested poll layout, are searched.
      id = R.id.btn_flip_front;
      AppCompatImageView btnFlipFront = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipFront == null) {
        break missingId;
      }

      id = R.id.btn_purchase_front;
      AppCompatButton btnPurchaseFront = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseFront == null) {
        break missingId;
      }

      id = R.id.company_logo_bg_front;
      CircularLayout companyLogoBgFront = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoBgFront == null) {
        break missingId;
      }

      id = R.id.company_logo_front;
      AppCompatImageView companyLogoFront = ViewBindings.findChildViewById(rootView, id);
      if (companyLogoFront == null) {
        break missingId;
      }

      id = R.id.company_name_front;
      AppCompatTextView companyNameFront = ViewBindings.findChildViewById(rootView, id);
      if (companyNameFront == null) {
        break missingId;
      }

      id = R.id.content_layout_front;
      ConstraintLayout contentLayoutFront = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutFront == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      AspectRatioCardView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_divider_front;
      View horizontalDividerFront = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDividerFront == null) {
        break missingId;
      }

      id = R.id.ic_play_video;
      ImageView icPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (icPlayVideo == null) {
        break missingId;
      }

      // Only this view's presence is checked here; it is then handed to the nested binding instead
      // of being stored in a field of its own.
      id = R.id.layout_poll_front;
      View layoutPollFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutPollFront == null) {
        break missingId;
      }
      // This call sits outside the null checks, so an exception from the nested bind propagates as
      // is and never reaches this method's error report. If it throws, player and the ids after it
      // are not searched.
      LayoutCashStorePollFrontBinding binding_layoutPollFront = LayoutCashStorePollFrontBinding.bind(layoutPollFront);

      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.product_description;
      AppCompatTextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_purchase_progress_front;
      ProgressBar productPurchaseProgressFront = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseProgressFront == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_type_label_front;
      AppCompatTextView productTypeLabelFront = ViewBindings.findChildViewById(rootView, id);
      if (productTypeLabelFront == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view_front;
      CustomScrollView scrollViewFront = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFront == null) {
        break missingId;
      }

      id = R.id.scrollable_content_front;
      ConstraintLayout scrollableContentFront = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentFront == null) {
        break missingId;
      }

      id = R.id.tise_member_badge_front;
      AppCompatImageView tiseMemberBadgeFront = ViewBindings.findChildViewById(rootView, id);
      if (tiseMemberBadgeFront == null) {
        break missingId;
      }

      // The CardView cast is checked only at this point, after every lookup and the nested bind,
      // and throws ClassCastException for any other root type.
      return new ListItemCashStoreFullScreenFrontBinding((CardView) rootView, btnFlipFront,
          btnPurchaseFront, companyLogoBgFront, companyLogoFront, companyNameFront,
          contentLayoutFront, coverImage, coverLayout, horizontalDividerFront, icPlayVideo,
          binding_layoutPollFront, player, productDescription, productPurchaseProgressFront,
          productTitle, productTypeLabelFront, progressBar, scrollViewFront,
          scrollableContentFront, tiseMemberBadgeFront);
    }
    // getResourceName gives the id's package:type/entry form, such as package:id/player, so the
    // message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Each id looked up above must stay in the layout; dropping one from the XML while keeping its
    // lookup fails here each time the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
