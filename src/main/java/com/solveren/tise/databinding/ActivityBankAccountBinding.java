/*
 * Holds the views of activity_bank_account under a LinearLayout root: a back image, a save button,
 * two text views, an edit text, a PinView from the com.chaos library and a ProgressBar. inflate
 * produces the tree, and bind turns it into the binding, checking the seven children in field
 * order. Construction happens only after every lookup has succeeded, so no public field is ever
 * null. A missing child aborts with a NullPointerException naming the first absent id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chaos.view.PinView;

import com.solveren.tise.R;

/**
 * View binding for activity_bank_account.
 */
public final class ActivityBankAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatTextView ibanLink;

  /**
   * The binding holds the view itself, so the entered text is read from it at the time of use, not
   * captured here.
   */
  @NonNull
  public final AppCompatEditText ibanNumber;

  @NonNull
  public final AppCompatTextView infoBankAccount;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityBankAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatTextView ibanLink, @NonNull AppCompatEditText ibanNumber,
      @NonNull AppCompatTextView infoBankAccount, @NonNull PinView pinView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.ibanLink = ibanLink;
    this.ibanNumber = ibanNumber;
    this.infoBankAccount = infoBankAccount;
    this.pinView = pinView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even though attachToRoot
    // is false. The explicit addView below then attaches it when asked, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: if btn_back, btn_save, iban_link and iban_number exist but info_bank_account does
    // not, the fifth check breaks out with id equal to R.id.info_bank_account, and pin_view and
    // progress_bar are not searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iban_link;
      AppCompatTextView ibanLink = ViewBindings.findChildViewById(rootView, id);
      if (ibanLink == null) {
        break missingId;
      }

      id = R.id.iban_number;
      AppCompatEditText ibanNumber = ViewBindings.findChildViewById(rootView, id);
      if (ibanNumber == null) {
        break missingId;
      }

      id = R.id.info_bank_account;
      AppCompatTextView infoBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (infoBankAccount == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast assumes rootView is this layout's LinearLayout root; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityBankAccountBinding((LinearLayout) rootView, btnBack, btnSave, ibanLink,
          ibanNumber, infoBankAccount, pinView, progressBar);
    }
    // The resource name, not the integer id, goes into the message, so the failing view can be
    // identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
