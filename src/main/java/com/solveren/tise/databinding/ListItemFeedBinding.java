/*
 * Wraps one inflated feed row and exposes its child views as final fields, so callers reach each
 * view without repeated lookups. Instances come only from bind, which both inflate overloads call
 * once the layout is inflated. bind finds every required child by ID in a fixed order and throws
 * on the first one that is absent, so a binding either holds every view or is never built. The
 * binding keeps references to views and no other state, and it stays valid as long as that view
 * tree does.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.feed.view.AdvertCharacteristicsGridLayout;
import com.solveren.tise.widgets.AspectRatioRecyclerView;
import com.solveren.tise.widgets.TiseShapeableImageView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ListItemFeedBinding implements ViewBinding {
  /**
   * Holds the root bind received, typed as ConstraintLayout because bind casts the passed view to
   * that type; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvertCharacteristicsGridLayout adProperties;

  /**
   * A ConstraintLayout helper from the layout. It is bound like any other child, so it must exist
   * in the layout even if no caller touches it.
   */
  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final TiseShapeableImageView btnAddToList;

  @NonNull
  public final TiseShapeableImageView btnHeart;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView heartFilled;

  @NonNull
  public final AspectRatioRecyclerView imageGallery;

  @NonNull
  public final ImageView imgMeetPlaceholder;

  @NonNull
  public final ImageView imgShippingPlaceholder;

  @NonNull
  public final AppCompatTextView lastEdited;

  @NonNull
  public final LinearLayout layoutFeedButtonsLeft;

  @NonNull
  public final LinearLayout layoutFeedButtonsRight;

  @NonNull
  public final TextView likes;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final TextView textDeliveryOptions;

  @NonNull
  public final TextView textMeet;

  @NonNull
  public final TextView textShipping;

  @NonNull
  public final TextView textTranslate;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final ViewFlipper viewFlipperShipping;

  /**
   * This field keeps pointing at the stub even after it is inflated. A ViewStub takes itself out
   * of the hierarchy when inflated, so its content must be reached through the view that inflate()
   * returns, not through this field.
   */
  @NonNull
  public final ViewStub viewStubAdvertHeader;

  /**
   * Private, so every instance passes through bind's checks; each argument is stored unchanged.
   * The parameter order must match the call in bind exactly: textDeliveryOptions through
   * textTranslate are four TextView parameters in a row, and swapping two of them would still
   * compile.
   */
  private ListItemFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertCharacteristicsGridLayout adProperties, @NonNull Barrier barrierButtons,
      @NonNull Barrier barrierHeader, @NonNull TiseShapeableImageView btnAddToList,
      @NonNull TiseShapeableImageView btnHeart, @NonNull TextView caption,
      @NonNull ImageView heartFilled, @NonNull AspectRatioRecyclerView imageGallery,
      @NonNull ImageView imgMeetPlaceholder, @NonNull ImageView imgShippingPlaceholder,
      @NonNull AppCompatTextView lastEdited, @NonNull LinearLayout layoutFeedButtonsLeft,
      @NonNull LinearLayout layoutFeedButtonsRight, @NonNull TextView likes,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull TextView textDeliveryOptions,
      @NonNull TextView textMeet, @NonNull TextView textShipping, @NonNull TextView textTranslate,
      @NonNull View verticalLine, @NonNull ViewFlipper viewFlipperShipping,
      @NonNull ViewStub viewStubAdvertHeader) {
    this.rootView = rootView;
    this.adProperties = adProperties;
    this.barrierButtons = barrierButtons;
    this.barrierHeader = barrierHeader;
    this.btnAddToList = btnAddToList;
    this.btnHeart = btnHeart;
    this.caption = caption;
    this.heartFilled = heartFilled;
    this.imageGallery = imageGallery;
    this.imgMeetPlaceholder = imgMeetPlaceholder;
    this.imgShippingPlaceholder = imgShippingPlaceholder;
    this.lastEdited = lastEdited;
    this.layoutFeedButtonsLeft = layoutFeedButtonsLeft;
    this.layoutFeedButtonsRight = layoutFeedButtonsRight;
    this.likes = likes;
    this.pagerIndicator = pagerIndicator;
    this.textDeliveryOptions = textDeliveryOptions;
    this.textMeet = textMeet;
    this.textShipping = textShipping;
    this.textTranslate = textTranslate;
    this.verticalLine = verticalLine;
    this.viewFlipperShipping = viewFlipperShipping;
    this.viewStubAdvertHeader = viewStubAdvertHeader;
  }

  /**
   * Returns the same object bind received, with the covariant return type saving callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout parameters from. The
   * root's own layout_* attributes from the XML are then dropped, and whoever adds the view must
   * supply parameters.
   */
  @NonNull
  public static ListItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters of the parent's type. Attaching is
    // left to the next step, so the view returned here is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.list_item_feed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the exception is thrown
    // while the root already sits inside parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated by other means from the same layout. It checks every required
   * child beneath rootView and calls the constructor only after all of them are found.
   */
  @NonNull
  public static ListItemFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor, so only a complete set of views reaches the return. id is written before each
    // lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.ad_properties;
      // findChildViewById searches the children of rootView and skips rootView itself. Its result
      // is cast to the declared type, so a view with this ID but a different class fails here with
      // ClassCastException, not with the missing-ID message.
      AdvertCharacteristicsGridLayout adProperties = ViewBindings.findChildViewById(rootView, id);
      if (adProperties == null) {
        break missingId;
      }

      id = R.id.barrier_buttons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.btn_add_to_list;
      TiseShapeableImageView btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.btn_heart;
      TiseShapeableImageView btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.heart_filled;
      ImageView heartFilled = ViewBindings.findChildViewById(rootView, id);
      if (heartFilled == null) {
        break missingId;
      }

      id = R.id.image_gallery;
      AspectRatioRecyclerView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.img_meet_placeholder;
      ImageView imgMeetPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgMeetPlaceholder == null) {
        break missingId;
      }

      id = R.id.img_shipping_placeholder;
      ImageView imgShippingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgShippingPlaceholder == null) {
        break missingId;
      }

      id = R.id.last_edited;
      AppCompatTextView lastEdited = ViewBindings.findChildViewById(rootView, id);
      if (lastEdited == null) {
        break missingId;
      }

      id = R.id.layout_feed_buttons_left;
      LinearLayout layoutFeedButtonsLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedButtonsLeft == null) {
        break missingId;
      }

      id = R.id.layout_feed_buttons_right;
      LinearLayout layoutFeedButtonsRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedButtonsRight == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.text_delivery_options;
      TextView textDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.text_meet;
      TextView textMeet = ViewBindings.findChildViewById(rootView, id);
      if (textMeet == null) {
        break missingId;
      }

      id = R.id.text_shipping;
      TextView textShipping = ViewBindings.findChildViewById(rootView, id);
      if (textShipping == null) {
        break missingId;
      }

      id = R.id.text_translate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.view_flipper_shipping;
      ViewFlipper viewFlipperShipping = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperShipping == null) {
        break missingId;
      }

      id = R.id.view_stub_advert_header;
      ViewStub viewStubAdvertHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAdvertHeader == null) {
        break missingId;
      }

      // After all child lookups succeed, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ListItemFeedBinding((ConstraintLayout) rootView, adProperties, barrierButtons,
          barrierHeader, btnAddToList, btnHeart, caption, heartFilled, imageGallery,
          imgMeetPlaceholder, imgShippingPlaceholder, lastEdited, layoutFeedButtonsLeft,
          layoutFeedButtonsRight, likes, pagerIndicator, textDeliveryOptions, textMeet,
          textShipping, textTranslate, verticalLine, viewFlipperShipping, viewStubAdvertHeader);
    }
    // Reached only through a break, and id holds the first missing ID in lookup order. Example: if
    // caption is absent while the five lookups before it succeed, id equals R.id.caption, the
    // later lookups never run, and getResourceName returns a name of the form package:id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly filled binding; the
    // message ends with the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
