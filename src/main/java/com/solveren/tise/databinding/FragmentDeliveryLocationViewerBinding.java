/*
 * Binds the fragment_delivery_location_viewer layout, whose root is a RelativeLayout, to five
 * typed references. One of them is the root itself. Either inflate overload builds the tree and
 * calls bind. bind looks up four children by id, reuses the root for the fifth, and builds the
 * instance only when none is missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class FragmentDeliveryLocationViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deliveryPoints;

  /**
   * The same object as rootView, since bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView lblError;

  @NonNull
  public final TiseSearchView locationSearchView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentDeliveryLocationViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deliveryPoints, @NonNull RelativeLayout layoutParent,
      @NonNull TextView lblError, @NonNull TiseSearchView locationSearchView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.deliveryPoints = deliveryPoints;
    this.layoutParent = layoutParent;
    this.lblError = lblError;
    this.locationSearchView = locationSearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryLocationViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryLocationViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_delivery_location_viewer, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryLocationViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // delivery_points is checked first, so it is the one reported when it is missing together
      // with later views.
      id = R.id.delivery_points;
      RecyclerView deliveryPoints = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPoints == null) {
        break missingId;
      }

      // A cast, not a lookup, so no id is stored and this view is never reported as missing. A
      // root of another type throws a ClassCastException here, after only one lookup.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.lbl_error;
      TextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      // Mixed-case id; a layout id spelled differently makes this lookup return null and bind
      // throw.
      id = R.id.location_searchView;
      TiseSearchView locationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. rootView is passed both as the root and as
      // layoutParent.
      return new FragmentDeliveryLocationViewerBinding((RelativeLayout) rootView, deliveryPoints,
          layoutParent, lblError, locationSearchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
