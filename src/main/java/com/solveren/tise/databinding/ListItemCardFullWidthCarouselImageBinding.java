/*
 * Binds the list_item_card_full_width_carousel_image layout, an AspectRatioCardView root wrapping
 * one card_image ImageView. inflate creates the views and calls bind. bind requires the image,
 * then casts the root and stores it as both rootView and cardView. A missing image ends in a
 * NullPointerException whose message carries the resource name of card_image.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;

public final class ListItemCardFullWidthCarouselImageBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final AspectRatioCardView cardView;

  private ListItemCardFullWidthCarouselImageBinding(@NonNull AspectRatioCardView rootView,
      @NonNull ImageView cardImage, @NonNull AspectRatioCardView cardView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFullWidthCarouselImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params. The addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_card_full_width_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // Only card_image is looked up. A break can therefore only leave id equal to R.id.card_image.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // No lookup is needed, since the card is the root; this cast throws ClassCastException for
      // any other root type.
      AspectRatioCardView cardView = (AspectRatioCardView) rootView;

      return new ListItemCardFullWidthCarouselImageBinding((AspectRatioCardView) rootView, cardImage,
          cardView);
    }
    // getResourceName gives package:id/card_image for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
