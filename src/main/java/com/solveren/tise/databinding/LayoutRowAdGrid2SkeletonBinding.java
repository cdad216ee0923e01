/*
 * Binds a placeholder row that shows two ads side by side: left and right columns, each with an
 * image card, a title card and a spec card. The inflate overloads build the row without attaching
 * it through the inflater, add it to a parent only on request, and pass the new root to bind. bind
 * finds the six cards, left column first, casts the root to ConstraintLayout and returns the
 * instance. The first missing card raises a NullPointerException naming its id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;

public final class LayoutRowAdGrid2SkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Left and right columns mirror each other: one AspectRatioCardView for the image and plain
   * CardViews for title and spec.
   */
  @NonNull
  public final AspectRatioCardView leftAdImage;

  @NonNull
  public final CardView leftAdSpec;

  @NonNull
  public final CardView leftAdTitle;

  @NonNull
  public final AspectRatioCardView rightAdImage;

  @NonNull
  public final CardView rightAdSpec;

  @NonNull
  public final CardView rightAdTitle;

  private LayoutRowAdGrid2SkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioCardView leftAdImage, @NonNull CardView leftAdSpec,
      @NonNull CardView leftAdTitle, @NonNull AspectRatioCardView rightAdImage,
      @NonNull CardView rightAdSpec, @NonNull CardView rightAdTitle) {
    this.rootView = rootView;
    this.leftAdImage = leftAdImage;
    this.leftAdSpec = leftAdSpec;
    this.leftAdTitle = leftAdTitle;
    this.rightAdImage = rightAdImage;
    this.rightAdSpec = rightAdSpec;
    this.rightAdTitle = rightAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowAdGrid2SkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowAdGrid2SkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the row's own ConstraintLayout, and parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_row_ad_grid2_skeleton, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowAdGrid2SkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The checks run left image, spec, title, then right image, spec, title; if only right_ad_spec
    // is missing, the first four succeed and the error names right_ad_spec.
    missingId: {
      id = R.id.left_ad_image;
      AspectRatioCardView leftAdImage = ViewBindings.findChildViewById(rootView, id);
      if (leftAdImage == null) {
        break missingId;
      }

      id = R.id.left_ad_spec;
      CardView leftAdSpec = ViewBindings.findChildViewById(rootView, id);
      if (leftAdSpec == null) {
        break missingId;
      }

      id = R.id.left_ad_title;
      CardView leftAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftAdTitle == null) {
        break missingId;
      }

      id = R.id.right_ad_image;
      AspectRatioCardView rightAdImage = ViewBindings.findChildViewById(rootView, id);
      if (rightAdImage == null) {
        break missingId;
      }

      id = R.id.right_ad_spec;
      CardView rightAdSpec = ViewBindings.findChildViewById(rootView, id);
      if (rightAdSpec == null) {
        break missingId;
      }

      id = R.id.right_ad_title;
      CardView rightAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightAdTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new LayoutRowAdGrid2SkeletonBinding((ConstraintLayout) rootView, leftAdImage,
          leftAdSpec, leftAdTitle, rightAdImage, rightAdSpec, rightAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
