/*
 * Wraps the activity_shipping_provider_picker layout: a ConstraintLayout root with a done button,
 * a list of providers and a toolbar. Construction happens only in bind, which both inflate
 * overloads call after inflating, and which throws naming the first required child it cannot find.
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
import com.solveren.tise.widgets.buttons.TiseButton;

public final class ActivityShippingProviderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnDone;

  /**
   * Same object as the root returned by getRoot; bind sets it from the cast root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final RecyclerView shippingProviderList;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityShippingProviderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnDone, @NonNull ConstraintLayout layoutParent,
      @NonNull RecyclerView shippingProviderList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutParent = layoutParent;
    this.shippingProviderList = shippingProviderList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingProviderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingProviderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root, not the parent, so bind receives
    // the right view. The optional addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shipping_provider_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingProviderPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is btn_done, shipping_provider_list, toolbar; if the list and toolbar are both absent,
    // the exception names shipping_provider_list.
    missingId: {
      id = R.id.btn_done;
      TiseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // No lookup here, so id still holds btn_done. A root of the wrong type fails at this cast
      // with ClassCastException, not with the missing-view exception.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.shipping_provider_list;
      RecyclerView shippingProviderList = ViewBindings.findChildViewById(rootView, id);
      if (shippingProviderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityShippingProviderPickerBinding((ConstraintLayout) rootView, btnDone,
          layoutParent, shippingProviderList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
