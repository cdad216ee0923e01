/*
 * Inflates or wraps the fragment_quick_ad_dialog layout and keeps its seven required child views
 * in typed final fields. Both inflate methods end in bind, which can also be called on a root that
 * is already inflated. bind resolves every child before calling the private constructor, so an
 * instance never holds a missing view. If a view is missing, bind throws a NullPointerException
 * that names its id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentQuickAdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner addresses;

  @NonNull
  public final Spinner countries;

  @NonNull
  public final Button createAd;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView selectAddress;

  @NonNull
  public final TextView selectCountry;

  @NonNull
  public final Guideline verticalGuide;

  private FragmentQuickAdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner addresses, @NonNull Spinner countries, @NonNull Button createAd,
      @NonNull ProgressBar progress, @NonNull TextView selectAddress,
      @NonNull TextView selectCountry, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.addresses = addresses;
    this.countries = countries;
    this.createAd = createAd;
    this.progress = progress;
    this.selectAddress = selectAddress;
    this.selectCountry = selectCountry;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here so that the returned view is always the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_quick_ad_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickAdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first view not found,
    // checked in the fixed order below. For example, if addresses and countries are found but
    // create_ad is not, id ends as R.id.create_ad and the message names that view.
    missingId: {
      id = R.id.addresses;
      Spinner addresses = ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.countries;
      Spinner countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.create_ad;
      Button createAd = ViewBindings.findChildViewById(rootView, id);
      if (createAd == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.select_address;
      TextView selectAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectAddress == null) {
        break missingId;
      }

      id = R.id.select_country;
      TextView selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentQuickAdDialogBinding((ConstraintLayout) rootView, addresses, countries,
          createAd, progress, selectAddress, selectCountry, verticalGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
