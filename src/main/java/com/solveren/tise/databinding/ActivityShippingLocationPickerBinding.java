/*
 * Wraps the activity_shipping_location_picker layout as typed fields: a search view, a list of
 * locations, an empty-state layout, a toolbar, a next button and several plain views. bind
 * resolves each child by id under the ConstraintLayout root and throws on the first one it cannot
 * find; both inflate overloads funnel into bind. The root is exposed twice, through getRoot and
 * through layoutParent, which refer to the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;
import com.solveren.tise.widgets.buttons.TiseButton;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class ActivityShippingLocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnNext;

  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  /**
   * Not looked up by id: bind assigns it the root view cast to ConstraintLayout, so it is always
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TiseSearchView locationSearchView;

  /**
   * shadowBottom, shadowTop and vMatchContent are typed as plain View, so callers get only View
   * methods on them without a cast.
   */
  @NonNull
  public final View shadowBottom;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final RecyclerView shippingLocations;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vMatchContent;

  private ActivityShippingLocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnNext, @NonNull EmptyStateLayout layoutEmptyState,
      @NonNull ConstraintLayout layoutParent, @NonNull TiseSearchView locationSearchView,
      @NonNull View shadowBottom, @NonNull View shadowTop,
      @NonNull RecyclerView shippingLocations, @NonNull MaterialToolbar toolbar,
      @NonNull View vMatchContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutParent = layoutParent;
    this.locationSearchView = locationSearchView;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.shippingLocations = shippingLocations;
    this.toolbar = toolbar;
    this.vMatchContent = vMatchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself. The parent still informs
    // layout params, and when attachToParent is true addView attaches the view, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_shipping_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingLocationPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check assigns id first, so a break leaves the id of the failed lookup for the message.
    // With btn_next present but layout_empty_state absent, the error names layout_empty_state and
    // no later lookup runs.
    missingId: {
      id = R.id.btn_next;
      TiseButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      EmptyStateLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      // Taken from the root cast rather than a lookup, so id is not updated here. A root that is
      // not a ConstraintLayout fails with ClassCastException instead of the missing-view message.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.location_searchView;
      TiseSearchView locationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchView == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.shipping_locations;
      RecyclerView shippingLocations = ViewBindings.findChildViewById(rootView, id);
      if (shippingLocations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_match_content;
      View vMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (vMatchContent == null) {
        break missingId;
      }

      return new ActivityShippingLocationPickerBinding((ConstraintLayout) rootView, btnNext,
          layoutEmptyState, layoutParent, locationSearchView, shadowBottom, shadowTop,
          shippingLocations, toolbar, vMatchContent);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
