/*
 * Binds a grid card layout whose root is an AspectRatioLinearLayout, exposing its card, badge
 * image, text views and two view stubs as final fields. Both inflate overloads inflate the layout
 * and hand the root to bind. bind finds each child by ID in a fixed order and throws on the first
 * one that is missing. parentCard is not a child but the root itself, so it and getRoot return the
 * same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.AspectRatioLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFeedGrid2Binding implements ViewBinding {
  @NonNull
  private final AspectRatioLinearLayout rootView;

  @NonNull
  public final AspectRatioCardView cardView;

  @NonNull
  public final CircleImageView imgBadgeIcon;

  /**
   * The same instance as rootView; bind takes it from the root by a cast, not by a lookup.
   */
  @NonNull
  public final AspectRatioLinearLayout parentCard;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final AppCompatTextView productDetails;

  @NonNull
  public final AppCompatTextView productSpec1;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final TextView soldBadge;

  @NonNull
  public final TextView textHiddenReason;

  /**
   * Both stubs keep referring to the stub objects after inflation, even though an inflated
   * ViewStub leaves the hierarchy. Reach the inflated image or video content through the view that
   * inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubImage;

  @NonNull
  public final ViewStub viewStubVideo;

  /**
   * Receives the root twice, as rootView and as parentCard; bind passes the same cast view for
   * both.
   */
  private ListItemFeedGrid2Binding(@NonNull AspectRatioLinearLayout rootView,
      @NonNull AspectRatioCardView cardView, @NonNull CircleImageView imgBadgeIcon,
      @NonNull AspectRatioLinearLayout parentCard, @NonNull TextView placementText,
      @NonNull AppCompatTextView productDetails, @NonNull AppCompatTextView productSpec1,
      @NonNull AppCompatTextView productTitle, @NonNull TextView soldBadge,
      @NonNull TextView textHiddenReason, @NonNull ViewStub viewStubImage,
      @NonNull ViewStub viewStubVideo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBadgeIcon = imgBadgeIcon;
    this.parentCard = parentCard;
    this.placementText = placementText;
    this.productDetails = productDetails;
    this.productSpec1 = productSpec1;
    this.productTitle = productTitle;
    this.soldBadge = soldBadge;
    this.textHiddenReason = textHiddenReason;
    this.viewStubImage = viewStubImage;
    this.viewStubVideo = viewStubVideo;
  }

  @Override
  @NonNull
  public AspectRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent so the layout parameters match the parent's type, but never attaches
    // here, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.list_item_feed_grid2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedGrid2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error path; id is set before each lookup so the thrown message
    // names the view that was missing.
    missingId: {
      id = R.id.cardView;
      AspectRatioCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_badge_icon;
      CircleImageView imgBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeIcon == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById only searches beneath rootView and would never
      // return the root itself. This cast throws ClassCastException if the root is not an
      // AspectRatioLinearLayout, before the remaining lookups run.
      AspectRatioLinearLayout parentCard = (AspectRatioLinearLayout) rootView;

      id = R.id.placement_text;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.product_details;
      AppCompatTextView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      id = R.id.product_spec1;
      AppCompatTextView productSpec1 = ViewBindings.findChildViewById(rootView, id);
      if (productSpec1 == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.sold_badge;
      TextView soldBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldBadge == null) {
        break missingId;
      }

      id = R.id.text_hidden_reason;
      TextView textHiddenReason = ViewBindings.findChildViewById(rootView, id);
      if (textHiddenReason == null) {
        break missingId;
      }

      id = R.id.view_stub_image;
      ViewStub viewStubImage = ViewBindings.findChildViewById(rootView, id);
      if (viewStubImage == null) {
        break missingId;
      }

      id = R.id.view_stub_video;
      ViewStub viewStubVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVideo == null) {
        break missingId;
      }

      // This cast repeats the one made for parentCard on the same object, so it cannot fail once
      // that earlier cast has succeeded.
      return new ListItemFeedGrid2Binding((AspectRatioLinearLayout) rootView, cardView,
          imgBadgeIcon, parentCard, placementText, productDetails, productSpec1, productTitle,
          soldBadge, textHiddenReason, viewStubImage, viewStubVideo);
    }
    // id still holds the first missing ID. Example: if product_title is absent, the lookups for
    // sold_badge and the later IDs never run, and the message names id/product_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
