/*
 * Holds the views of activity_advert_search_filters under a ConstraintLayout root: a reset text, a
 * FrameLayout container, a back image and a title text. The one-argument inflate delegates to the
 * three-argument form with no parent, and both end in bind, the single place where children are
 * resolved and the binding is constructed. bind looks up btn_reset, fragment_container, img_back
 * and text_title in that order and stops at the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * View binding for activity_advert_search_filters.
 */
public final class ActivityAdvertSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnReset;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView textTitle;

  private ActivityAdvertSearchFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnReset, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.fragmentContainer = fragmentContainer;
    this.imgBack = imgBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the add below happens only on request; the parent, when given,
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_advert_search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertSearchFiltersBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: if img_back is absent, the first two views are found, then the break leaves with id
    // set to R.id.img_back, and text_title is never searched.
    missingId: {
      id = R.id.btn_reset;
      AppCompatTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Reached only when all four lookups returned non-null views.
      return new ActivityAdvertSearchFiltersBinding((ConstraintLayout) rootView, btnReset,
          fragmentContainer, imgBack, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
