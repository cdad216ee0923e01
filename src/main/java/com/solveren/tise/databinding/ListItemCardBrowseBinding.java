/*
 * Binds the list_item_card_browse layout, whose root is an AspectRatioCardView. inflate creates
 * the views and calls bind, which looks up card_image and then card_title among the root's
 * children. bind then casts the root and stores that same object twice, as rootView and as the
 * public cardView. A missing child stops bind with a NullPointerException naming the child's
 * resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemCardBrowseBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final TiseShapeableImageView cardImage;

  @NonNull
  public final AppCompatTextView cardTitle;

  /**
   * This is the same object that getRoot returns, because the layout root is the card itself.
   */
  @NonNull
  public final AspectRatioCardView cardView;

  private ListItemCardBrowseBinding(@NonNull AspectRatioCardView rootView,
      @NonNull TiseShapeableImageView cardImage, @NonNull AppCompatTextView cardTitle,
      @NonNull AspectRatioCardView cardView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies that parent's layout params without attaching; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardBrowseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // Each id is stored before its lookup so the throw can report it. For example, if card_image
    // exists but card_title does not, the message names card_title.
    missingId: {
      id = R.id.card_image;
      TiseShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // cardView needs no lookup because it is the root. This cast throws ClassCastException if
      // the root has any other type.
      AspectRatioCardView cardView = (AspectRatioCardView) rootView;

      return new ListItemCardBrowseBinding((AspectRatioCardView) rootView, cardImage, cardTitle,
          cardView);
    }
    // Reached only after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
