/*
 * Connects the views of the store purchase consent dialog layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload creates the layout and hands its new
 * root to bind. bind finds the accept and cancel buttons, the consent text and two divider views
 * by id, and fails on the first one that is absent. A binding is built only when every view is
 * present, so each public field is non-null once an instance exists.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogStorePurchaseConsentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to CardView, so the layout's root
   * must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatTextView consentText;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View verticalDivider;

  private LayoutDialogStorePurchaseConsentBinding(@NonNull CardView rootView,
      @NonNull Button btnAccept, @NonNull Button btnCancel, @NonNull AppCompatTextView consentText,
      @NonNull View horizontalDivider, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.consentText = consentText;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static LayoutDialogStorePurchaseConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStorePurchaseConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params and bind receives
    // the layout's own root rather than parent; the addView below does the attaching, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_store_purchase_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStorePurchaseConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // with btn_cancel absent, for example, the message names a resource ending in id/btn_cancel.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.consent_text;
      AppCompatTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new LayoutDialogStorePurchaseConsentBinding((CardView) rootView, btnAccept, btnCancel,
          consentText, horizontalDivider, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
