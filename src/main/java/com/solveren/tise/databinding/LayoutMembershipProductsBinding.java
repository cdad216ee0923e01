/*
 * Binds the layout_membership_products layout, whose root is a LinearLayout holding a payment
 * button and a ListView. inflate creates the root detached and adds it to parent only when
 * attachToParent is true; the one-argument form passes no parent and does not attach. bind looks
 * up both children in order and casts the root, so both children must be present and the root must
 * be a LinearLayout.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutMembershipProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartPayForMembership;

  @NonNull
  public final ListView membershipProducts;

  private LayoutMembershipProductsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartPayForMembership, @NonNull ListView membershipProducts) {
    this.rootView = rootView;
    this.btnStartPayForMembership = btnStartPayForMembership;
    this.membershipProducts = membershipProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout parameters during inflation. Attaching happens by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutMembershipProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_membership_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipProductsBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup. If btn_start_pay_for_membership is missing,
    // membership_products is never looked up, and the error names the button.
    int id;
    missingId: {
      id = R.id.btn_start_pay_for_membership;
      Button btnStartPayForMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPayForMembership == null) {
        break missingId;
      }

      id = R.id.membership_products;
      ListView membershipProducts = ViewBindings.findChildViewById(rootView, id);
      if (membershipProducts == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A non-LinearLayout root
      // therefore fails with ClassCastException only when the children exist.
      return new LayoutMembershipProductsBinding((LinearLayout) rootView, btnStartPayForMembership,
          membershipProducts);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
