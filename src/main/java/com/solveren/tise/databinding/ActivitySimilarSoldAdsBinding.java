/*
 * Wraps the activity_similar_sold_ads layout as typed fields: a FrameLayout root holding an ads
 * list, a cancel image, a title, and an empty-state group with a label and a description. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds the seven children by
 * id and builds the holder only when all are present; otherwise it throws, naming the first one
 * missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ActivitySimilarSoldAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView adsList;

  @NonNull
  public final AppCompatImageView btnCancel;

  /**
   * A ConstraintLayout, not the EmptyStateLayout widget that the saved-searches and
   * location-picker bindings use, so only ConstraintLayout methods are available without a cast.
   */
  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView labelNoSimilarAds;

  @NonNull
  public final AppCompatTextView noSimilarAdsDesc;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View whiteView;

  private ActivitySimilarSoldAdsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView adsList, @NonNull AppCompatImageView btnCancel,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull AppCompatTextView labelNoSimilarAds,
      @NonNull AppCompatTextView noSimilarAdsDesc, @NonNull AppCompatTextView titleText,
      @NonNull View whiteView) {
    this.rootView = rootView;
    this.adsList = adsList;
    this.btnCancel = btnCancel;
    this.emptyStateLayout = emptyStateLayout;
    this.labelNoSimilarAds = labelNoSimilarAds;
    this.noSimilarAdsDesc = noSimilarAdsDesc;
    this.titleText = titleText;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimilarSoldAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimilarSoldAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root rather than the parent, which bind casts to
    // FrameLayout. Attaching happens afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_similar_sold_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarSoldAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The seven lookups run in field order from ads_list to white_view. With both btn_cancel and
    // title_text absent, the block exits at btn_cancel and the later lookups never run.
    missingId: {
      id = R.id.ads_list;
      RecyclerView adsList = ViewBindings.findChildViewById(rootView, id);
      if (adsList == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.label_no_similar_ads;
      AppCompatTextView labelNoSimilarAds = ViewBindings.findChildViewById(rootView, id);
      if (labelNoSimilarAds == null) {
        break missingId;
      }

      id = R.id.no_similar_ads_desc;
      AppCompatTextView noSimilarAdsDesc = ViewBindings.findChildViewById(rootView, id);
      if (noSimilarAdsDesc == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a FrameLayout
      // yields ClassCastException here, never the missing-view message.
      return new ActivitySimilarSoldAdsBinding((FrameLayout) rootView, adsList, btnCancel,
          emptyStateLayout, labelNoSimilarAds, noSimilarAdsDesc, titleText, whiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
