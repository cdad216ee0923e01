/*
 * Holds typed references to the views of the list_item_profile_udl layout: a CardView root with a
 * cover image, a cover grid, a title, a subscriber count and a space view. Both inflate methods
 * end in bind, which can also be called on a tree inflated elsewhere. bind looks the children up
 * in a fixed order. It either builds the holder with all five views or throws, naming the first id
 * it could not find.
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
import com.solveren.tise.widgets.SquareGridLayout;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemProfileUdlBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TiseShapeableImageView coverImage;

  @NonNull
  public final SquareGridLayout coverLayout;

  @NonNull
  public final AppCompatTextView listSubscriberCount;

  @NonNull
  public final AppCompatTextView listTitle;

  @NonNull
  public final View space;

  private ListItemProfileUdlBinding(@NonNull CardView rootView,
      @NonNull TiseShapeableImageView coverImage, @NonNull SquareGridLayout coverLayout,
      @NonNull AppCompatTextView listSubscriberCount, @NonNull AppCompatTextView listTitle,
      @NonNull View space) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.listSubscriberCount = listSubscriberCount;
    this.listTitle = listTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileUdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileUdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, so the returned view is the layout's own root; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.list_item_profile_udl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileUdlBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed: if list_title is absent, the first three
    // lookups succeed and the message names list_title.
    missingId: {
      id = R.id.cover_image;
      TiseShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      SquareGridLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.list_subscriber_count;
      AppCompatTextView listSubscriberCount = ViewBindings.findChildViewById(rootView, id);
      if (listSubscriberCount == null) {
        break missingId;
      }

      id = R.id.list_title;
      AppCompatTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ListItemProfileUdlBinding((CardView) rootView, coverImage, coverLayout,
          listSubscriberCount, listTitle, space);
    }
    // Resolves the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
