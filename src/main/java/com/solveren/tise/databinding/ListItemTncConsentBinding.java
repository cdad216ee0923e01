/*
 * Binds the list_item_tnc_consent layout, holding a description text, a title text and a
 * SwitchCompat toggle under a ConstraintLayout root. The inflate overloads create the tree and
 * pass it to bind. bind searches for the three children by ID in order and stops at the first
 * missing one with an exception naming it. Once built, the binding's fields are final, so a caller
 * can keep it with the row and reuse the same views.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemTncConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView consentDescription;

  @NonNull
  public final AppCompatTextView consentTitle;

  @NonNull
  public final SwitchCompat consentToggle;

  private ListItemTncConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView consentDescription, @NonNull AppCompatTextView consentTitle,
      @NonNull SwitchCompat consentToggle) {
    this.rootView = rootView;
    this.consentDescription = consentDescription;
    this.consentTitle = consentTitle;
    this.consentToggle = consentToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTncConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTncConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false defers attachment to the addView below. That runs only when
    // attachToParent is true and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_tnc_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTncConsentBinding bind(@NonNull View rootView) {
    int id;
    // The order description, title, toggle decides which view is reported when several are
    // missing. If both consent_title and consent_toggle are absent, only consent_title is named,
    // because the toggle is never searched.
    missingId: {
      id = R.id.consent_description;
      AppCompatTextView consentDescription = ViewBindings.findChildViewById(rootView, id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.consent_title;
      AppCompatTextView consentTitle = ViewBindings.findChildViewById(rootView, id);
      if (consentTitle == null) {
        break missingId;
      }

      id = R.id.consent_toggle;
      SwitchCompat consentToggle = ViewBindings.findChildViewById(rootView, id);
      if (consentToggle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ListItemTncConsentBinding((ConstraintLayout) rootView, consentDescription,
          consentTitle, consentToggle);
    }
    // The resource name is looked up only on this failure path, from the ID left in id by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
