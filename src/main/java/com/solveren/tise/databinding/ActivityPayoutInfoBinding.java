/*
 * Binds the activity_payout_info layout to typed references under a CoordinatorLayout root: 25
 * children, namely thirteen AppCompatTextView fields (eight of them lbl views), six
 * AppCompatEditText inputs, two LinearLayouts, an HtmlTextView subtitle, a save button, a progress
 * bar and a MaterialToolbar. Both inflate overloads end in bind, which can also wrap a tree
 * inflated elsewhere. bind resolves the ids one after another in alphabetical order and constructs
 * the binding only after every one resolves; the first failure throws a NullPointerException
 * naming that id. The binding holds no state beyond these final references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityPayoutInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView accountError;

  /**
   * accountNumber and country are AppCompatTextView, unlike the six AppCompatEditText fields dob,
   * firstName, lastName, postalCode, postalPlace and street.
   */
  @NonNull
  public final AppCompatTextView accountNumber;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatTextView country;

  @NonNull
  public final AppCompatTextView countryIncorrectSupportText;

  @NonNull
  public final AppCompatEditText dob;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final LinearLayout layoutAccountError;

  @NonNull
  public final LinearLayout layoutPersonalInfoError;

  /**
   * The eight lbl fields are separate views from the fields whose names they share, each with its
   * own id and its own required lookup in bind.
   */
  @NonNull
  public final AppCompatTextView lblAccountNumber;

  @NonNull
  public final AppCompatTextView lblCountry;

  @NonNull
  public final AppCompatTextView lblDob;

  @NonNull
  public final AppCompatTextView lblFirstName;

  @NonNull
  public final AppCompatTextView lblLastName;

  @NonNull
  public final AppCompatTextView lblPostalCode;

  @NonNull
  public final AppCompatTextView lblPostalPlace;

  @NonNull
  public final AppCompatTextView lblStreet;

  /**
   * HtmlTextView comes from the org.sufficientlysecure htmltextview library, so the layout must
   * declare that class or a subclass at payout_info_subtitle for bind to succeed.
   */
  @NonNull
  public final HtmlTextView payoutInfoSubtitle;

  @NonNull
  public final AppCompatTextView personalInfoError;

  @NonNull
  public final AppCompatEditText postalCode;

  @NonNull
  public final AppCompatEditText postalPlace;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText street;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Thirteen AppCompatTextView, six AppCompatEditText and two LinearLayout parameters share types,
   * so the compiler cannot catch two same-typed arguments swapped at the call in bind; the
   * argument order there must match this parameter list exactly.
   */
  private ActivityPayoutInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView accountError, @NonNull AppCompatTextView accountNumber,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatTextView country,
      @NonNull AppCompatTextView countryIncorrectSupportText, @NonNull AppCompatEditText dob,
      @NonNull AppCompatEditText firstName, @NonNull AppCompatEditText lastName,
      @NonNull LinearLayout layoutAccountError, @NonNull LinearLayout layoutPersonalInfoError,
      @NonNull AppCompatTextView lblAccountNumber, @NonNull AppCompatTextView lblCountry,
      @NonNull AppCompatTextView lblDob, @NonNull AppCompatTextView lblFirstName,
      @NonNull AppCompatTextView lblLastName, @NonNull AppCompatTextView lblPostalCode,
      @NonNull AppCompatTextView lblPostalPlace, @NonNull AppCompatTextView lblStreet,
      @NonNull HtmlTextView payoutInfoSubtitle, @NonNull AppCompatTextView personalInfoError,
      @NonNull AppCompatEditText postalCode, @NonNull AppCompatEditText postalPlace,
      @NonNull ProgressBar progressBar, @NonNull AppCompatEditText street,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountError = accountError;
    this.accountNumber = accountNumber;
    this.btnSave = btnSave;
    this.country = country;
    this.countryIncorrectSupportText = countryIncorrectSupportText;
    this.dob = dob;
    this.firstName = firstName;
    this.lastName = lastName;
    this.layoutAccountError = layoutAccountError;
    this.layoutPersonalInfoError = layoutPersonalInfoError;
    this.lblAccountNumber = lblAccountNumber;
    this.lblCountry = lblCountry;
    this.lblDob = lblDob;
    this.lblFirstName = lblFirstName;
    this.lblLastName = lblLastName;
    this.lblPostalCode = lblPostalCode;
    this.lblPostalPlace = lblPostalPlace;
    this.lblStreet = lblStreet;
    this.payoutInfoSubtitle = payoutInfoSubtitle;
    this.personalInfoError = personalInfoError;
    this.postalCode = postalCode;
    this.postalPlace = postalPlace;
    this.progressBar = progressBar;
    this.street = street;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root carries no container layout params and is
    // not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payout_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayoutInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id left at the view that was missing, skipping the rest;
    // the block's return runs only after all 25 lookups succeed.
    missingId: {
      id = R.id.account_error;
      // The result is cast to the variable's type, so a view with this id but another class throws
      // ClassCastException rather than reaching the missing-id message.
      AppCompatTextView accountError = ViewBindings.findChildViewById(rootView, id);
      if (accountError == null) {
        break missingId;
      }

      id = R.id.account_number;
      AppCompatTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.country;
      AppCompatTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_incorrect_support_text;
      AppCompatTextView countryIncorrectSupportText = ViewBindings.findChildViewById(rootView, id);
      if (countryIncorrectSupportText == null) {
        break missingId;
      }

      id = R.id.dob;
      AppCompatEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.first_name;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.layout_account_error;
      LinearLayout layoutAccountError = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountError == null) {
        break missingId;
      }

      id = R.id.layout_personal_info_error;
      LinearLayout layoutPersonalInfoError = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalInfoError == null) {
        break missingId;
      }

      id = R.id.lbl_account_number;
      AppCompatTextView lblAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNumber == null) {
        break missingId;
      }

      id = R.id.lbl_country;
      AppCompatTextView lblCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblCountry == null) {
        break missingId;
      }

      id = R.id.lbl_dob;
      AppCompatTextView lblDob = ViewBindings.findChildViewById(rootView, id);
      if (lblDob == null) {
        break missingId;
      }

      id = R.id.lbl_first_name;
      AppCompatTextView lblFirstName = ViewBindings.findChildViewById(rootView, id);
      if (lblFirstName == null) {
        break missingId;
      }

      id = R.id.lbl_last_name;
      AppCompatTextView lblLastName = ViewBindings.findChildViewById(rootView, id);
      if (lblLastName == null) {
        break missingId;
      }

      id = R.id.lbl_postal_code;
      AppCompatTextView lblPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (lblPostalCode == null) {
        break missingId;
      }

      id = R.id.lbl_postal_place;
      AppCompatTextView lblPostalPlace = ViewBindings.findChildViewById(rootView, id);
      if (lblPostalPlace == null) {
        break missingId;
      }

      id = R.id.lbl_street;
      AppCompatTextView lblStreet = ViewBindings.findChildViewById(rootView, id);
      if (lblStreet == null) {
        break missingId;
      }

      id = R.id.payout_info_subtitle;
      HtmlTextView payoutInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (payoutInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.personal_info_error;
      AppCompatTextView personalInfoError = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoError == null) {
        break missingId;
      }

      id = R.id.postal_code;
      AppCompatEditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_place;
      AppCompatEditText postalPlace = ViewBindings.findChildViewById(rootView, id);
      if (postalPlace == null) {
        break missingId;
      }

      // progress_bar and toolbar are ids also used by ActivityPaymentCardsBinding; the lookup
      // searches only under this rootView, so the same id in another layout does not interfere.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.street;
      AppCompatEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; another root class fails here with
      // ClassCastException after all lookups have already succeeded.
      return new ActivityPayoutInfoBinding((CoordinatorLayout) rootView, accountError, accountNumber,
          btnSave, country, countryIncorrectSupportText, dob, firstName, lastName,
          layoutAccountError, layoutPersonalInfoError, lblAccountNumber, lblCountry, lblDob,
          lblFirstName, lblLastName, lblPostalCode, lblPostalPlace, lblStreet, payoutInfoSubtitle,
          personalInfoError, postalCode, postalPlace, progressBar, street, toolbar);
    }
    // Example: with all views up to lbl_last_name present and lbl_postal_code absent, id holds
    // R.id.lbl_postal_code, the sixteenth lookup, and the message ends with that id's
    // package:id/lbl_postal_code name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
