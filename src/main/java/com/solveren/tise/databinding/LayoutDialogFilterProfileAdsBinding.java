/*
 * Binds a layout rooted at a RelativeLayout with three AppCompatButtons and two ImageViews. Both
 * inflate overloads inflate the root without attaching it, optionally add it to a parent, and call
 * bind. bind resolves the five child ids in turn and casts the root, so a returned binding always
 * has all five children.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogFilterProfileAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnViewAvailableFirst;

  @NonNull
  public final AppCompatButton btnViewLatestFirst;

  @NonNull
  public final AppCompatButton btnViewSoldFirst;

  /**
   * The lookup accepts any subclass of ImageView at this id, because the cast inserted for the
   * generic result checks only assignability.
   */
  @NonNull
  public final ImageView icArrows;

  @NonNull
  public final ImageView icCheck;

  private LayoutDialogFilterProfileAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnViewAvailableFirst, @NonNull AppCompatButton btnViewLatestFirst,
      @NonNull AppCompatButton btnViewSoldFirst, @NonNull ImageView icArrows,
      @NonNull ImageView icCheck) {
    this.rootView = rootView;
    this.btnViewAvailableFirst = btnViewAvailableFirst;
    this.btnViewLatestFirst = btnViewLatestFirst;
    this.btnViewSoldFirst = btnViewSoldFirst;
    this.icArrows = icArrows;
    this.icCheck = icCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFilterProfileAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFilterProfileAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout parameters for the root; the view is added to it only
    // through the addView below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_dialog_filter_profile_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFilterProfileAdsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The five lookups run in field order and the first null stops the search; for example, if
    // ic_arrows is missing, ic_check is not searched and id holds R.id.ic_arrows.
    missingId: {
      id = R.id.btn_view_available_first;
      AppCompatButton btnViewAvailableFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAvailableFirst == null) {
        break missingId;
      }

      id = R.id.btn_view_latest_first;
      AppCompatButton btnViewLatestFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLatestFirst == null) {
        break missingId;
      }

      id = R.id.btn_view_sold_first;
      AppCompatButton btnViewSoldFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSoldFirst == null) {
        break missingId;
      }

      id = R.id.ic_arrows;
      ImageView icArrows = ViewBindings.findChildViewById(rootView, id);
      if (icArrows == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      // Casting the root last means its class is checked only once all five children are known to
      // exist.
      return new LayoutDialogFilterProfileAdsBinding((RelativeLayout) rootView,
          btnViewAvailableFirst, btnViewLatestFirst, btnViewSoldFirst, icArrows, icCheck);
    }
    // The resource name replaces the numeric id, so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
