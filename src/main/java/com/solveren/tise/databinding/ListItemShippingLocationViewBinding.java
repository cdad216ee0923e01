/*
 * Binds the list_item_shipping_location_view layout to final typed fields; its ConstraintLayout
 * root holds a title, a subtitle and a linear layout containing a description text view. inflate
 * creates the tree and gives its root to bind. bind looks up the four children in order and builds
 * the binding when all exist, or throws a NullPointerException naming the first missing ID.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemShippingLocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutLocationSupportDescription;

  @NonNull
  public final AppCompatTextView locationSupportDescription;

  /**
   * Typed as a plain TextView, so only TextView members are reachable through it without a cast.
   */
  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so every field is non-null by the time an instance exists.
   */
  private ListItemShippingLocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutLocationSupportDescription,
      @NonNull AppCompatTextView locationSupportDescription, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutLocationSupportDescription = layoutLocationSupportDescription;
    this.locationSupportDescription = locationSupportDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShippingLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShippingLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does that when asked, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.list_item_shipping_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShippingLocationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming it; for instance, a missing tv_subtitle
    // skips the tv_title search and the message names tv_subtitle.
    missingId: {
      id = R.id.layout_location_support_description;
      LinearLayout layoutLocationSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationSupportDescription == null) {
        break missingId;
      }

      id = R.id.location_support_description;
      AppCompatTextView locationSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationSupportDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemShippingLocationViewBinding((ConstraintLayout) rootView,
          layoutLocationSupportDescription, locationSupportDescription, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
