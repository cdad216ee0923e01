/*
 * Binds the cash store banner layout: an aspect-ratio card root holding a purchase button, a
 * company logo and name, a cover area with a play icon and an ExoPlayer view, product labels, a
 * progress bar and a ribbon. inflate loads the layout and passes its root to bind, which looks up
 * fourteen children in a fixed order. bind builds the holder only when every child is found. The
 * first absent id stops the lookup and is reported by its resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.CircularLayout;

public final class ListItemCashStoreBannerBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final AppCompatImageView companyLogo;

  /**
   * A CircularLayout; a view of another type under company_logo_bg makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircularLayout companyLogoBg;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * A CardView nested inside the aspect-ratio card root, found by id like the other children.
   */
  @NonNull
  public final CardView coverLayout;

  @NonNull
  public final ImageView icPlayVideo;

  /**
   * This class only locates the ExoPlayer view; no player is attached to it here.
   */
  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productTypeLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any kind of view with the ribbon_guide id satisfies the lookup.
   */
  @NonNull
  public final View ribbonGuide;

  @NonNull
  public final TextView textRibbon;

  @NonNull
  public final AppCompatImageView tiseMemberBadge;

  /**
   * Private; instances come only from bind, which passes the views in the same order it looks them
   * up.
   */
  private ListItemCashStoreBannerBinding(@NonNull AspectRatioCardView rootView,
      @NonNull AppCompatButton btnPurchase, @NonNull AppCompatImageView companyLogo,
      @NonNull CircularLayout companyLogoBg, @NonNull AppCompatTextView companyName,
      @NonNull AppCompatImageView coverImage, @NonNull CardView coverLayout,
      @NonNull ImageView icPlayVideo, @NonNull StyledPlayerView player,
      @NonNull AppCompatTextView productTitle, @NonNull AppCompatTextView productTypeLabel,
      @NonNull ProgressBar progressBar, @NonNull View ribbonGuide, @NonNull TextView textRibbon,
      @NonNull AppCompatImageView tiseMemberBadge) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.companyLogo = companyLogo;
    this.companyLogoBg = companyLogoBg;
    this.companyName = companyName;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.icPlayVideo = icPlayVideo;
    this.player = player;
    this.productTitle = productTitle;
    this.productTypeLabel = productTypeLabel;
    this.progressBar = progressBar;
    this.ribbonGuide = ribbonGuide;
    this.textRibbon = textRibbon;
    this.tiseMemberBadge = tiseMemberBadge;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the card; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.list_item_cash_store_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashStoreBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each break leaves it pointing at the first missing
    // view for the message below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so if several views are missing, only
      // the earliest in this sequence is reported.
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
      // findChildViewById calls findViewById on each direct child, so it also finds views nested
      // deeper, such as those inside coverLayout.
      CardView coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.ic_play_video;
      ImageView icPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (icPlayVideo == null) {
        break missingId;
      }

      // Like every other child, a missing player is fatal; this binding has no optional views.
      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ribbon_guide;
      View ribbonGuide = ViewBindings.findChildViewById(rootView, id);
      if (ribbonGuide == null) {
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

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not an AspectRatioCardView.
      return new ListItemCashStoreBannerBinding((AspectRatioCardView) rootView, btnPurchase,
          companyLogo, companyLogoBg, companyName, coverImage, coverLayout, icPlayVideo, player,
          productTitle, productTypeLabel, progressBar, ribbonGuide, textRibbon, tiseMemberBadge);
    }
    // For example, with every view present except text_ribbon, the message reads "Missing required
    // view with ID: <package>:id/text_ribbon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
