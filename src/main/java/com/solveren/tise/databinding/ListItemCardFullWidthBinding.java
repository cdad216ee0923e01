/*
 * Binds the list_item_card_full_width layout, whose root is an AspectRatioCardView holding a
 * card_image ImageView. inflate creates the views and passes the root to bind. bind finds the
 * image, then casts the root and stores it as both rootView and cardView. If the image is missing,
 * bind throws instead of returning a binding.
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

public final class ListItemCardFullWidthBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final AspectRatioCardView cardView;

  private ListItemCardFullWidthBinding(@NonNull AspectRatioCardView rootView,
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
  public static ListItemCardFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, attaching happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // Only one child is required here, so the only break leaves id equal to R.id.card_image.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The root doubles as cardView, so this single cast covers both fields. A root of another
      // type throws ClassCastException.
      AspectRatioCardView cardView = (AspectRatioCardView) rootView;

      return new ListItemCardFullWidthBinding((AspectRatioCardView) rootView, cardImage, cardView);
    }
    // getResourceName converts R.id.card_image into a name of the form package:id/card_image for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
