/*
 * Exposes the WebView and toolbar of the activity_promo_package layout under its LinearLayout
 * root. inflate creates the view tree detached, attaches it to a parent only when asked, and
 * passes it to bind. bind checks both ids and either constructs the binding or throws with the
 * first missing id's name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for activity_promo_package.
 */
public final class ActivityPromoPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; this class sets nothing on the WebView.
   */
  @NonNull
  public final WebView promoPackageWebView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPromoPackageBinding(@NonNull LinearLayout rootView,
      @NonNull WebView promoPackageWebView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.promoPackageWebView = promoPackageWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root, not parent, is returned and reaches bind's
    // cast.
    View root = inflater.inflate(R.layout.activity_promo_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoPackageBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    missingId: {
      // promo_package_web_view is checked first, so it is the one named when both views are
      // absent.
      id = R.id.promo_package_web_view;
      WebView promoPackageWebView = ViewBindings.findChildViewById(rootView, id);
      if (promoPackageWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after both lookups pass. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityPromoPackageBinding((LinearLayout) rootView, promoPackageWebView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
