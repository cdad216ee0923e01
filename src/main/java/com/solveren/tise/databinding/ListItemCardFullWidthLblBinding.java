/*
 * Binds the list_item_card_full_width_lbl layout, a CardView root holding an AspectRatioImageView
 * named card_image and a text view named card_title. inflate creates the views and calls bind.
 * bind finds both children in that order, then casts the root and stores it as both rootView and
 * cardView. If either child is missing, bind throws a NullPointerException naming it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;

public final class ListItemCardFullWidthLblBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRatioImageView cardImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final CardView cardView;

  private ListItemCardFullWidthLblBinding(@NonNull CardView rootView,
      @NonNull AspectRatioImageView cardImage, @NonNull AppCompatTextView cardTitle,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFullWidthLblBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthLblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sets the root's layout params for that parent. Attaching is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_full_width_lbl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthLblBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // The image is checked before the title. If only card_title is missing, id equals
    // R.id.card_title at the break.
    missingId: {
      id = R.id.card_image;
      AspectRatioImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root is the card, so it fills cardView without a lookup. Any root that is not a
      // CardView throws ClassCastException here.
      CardView cardView = (CardView) rootView;

      return new ListItemCardFullWidthLblBinding((CardView) rootView, cardImage, cardTitle,
          cardView);
    }
    // Reached only through a break; the message appends the readable resource name, such as
    // package:id/card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
