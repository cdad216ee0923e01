/*
 * Binds the list_item_saved_search_ad layout, a ConstraintLayout showing an ad's cover image,
 * title and spec line plus a see-all icon and label. inflate creates the tree and passes its root
 * to bind, which every path reaches. bind finds five children by id in a fixed order, stopping at
 * the first one absent and throwing with its resource name. layoutSavedSearchAd is not looked up:
 * it is the root itself, so it and getRoot return the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemSavedSearchAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView adCoverImage;

  @NonNull
  public final AppCompatTextView adSpec;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final AppCompatImageView icSeeAll;

  /**
   * Holds the same view as rootView, taken from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutSavedSearchAd;

  @NonNull
  public final AppCompatTextView textSeeAll;

  private ListItemSavedSearchAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseShapeableImageView adCoverImage, @NonNull AppCompatTextView adSpec,
      @NonNull AppCompatTextView adTitle, @NonNull AppCompatImageView icSeeAll,
      @NonNull ConstraintLayout layoutSavedSearchAd, @NonNull AppCompatTextView textSeeAll) {
    this.rootView = rootView;
    this.adCoverImage = adCoverImage;
    this.adSpec = adSpec;
    this.adTitle = adTitle;
    this.icSeeAll = icSeeAll;
    this.layoutSavedSearchAd = layoutSavedSearchAd;
    this.textSeeAll = textSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSavedSearchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSavedSearchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.list_item_saved_search_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSavedSearchAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break carries it to the message: with
    // ad_title absent, ad_cover_image and ad_spec are found and the message names ad_title.
    missingId: {
      id = R.id.ad_cover_image;
      TiseShapeableImageView adCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (adCoverImage == null) {
        break missingId;
      }

      id = R.id.ad_spec;
      AppCompatTextView adSpec = ViewBindings.findChildViewById(rootView, id);
      if (adSpec == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.ic_see_all;
      AppCompatImageView icSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (icSeeAll == null) {
        break missingId;
      }

      // The root is cast here, between the icon and label lookups, so a root of another type
      // throws ClassCastException before text_see_all is checked.
      ConstraintLayout layoutSavedSearchAd = (ConstraintLayout) rootView;

      id = R.id.text_see_all;
      AppCompatTextView textSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAll == null) {
        break missingId;
      }

      return new ListItemSavedSearchAdBinding((ConstraintLayout) rootView, adCoverImage, adSpec,
          adTitle, icSeeAll, layoutSavedSearchAd, textSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
