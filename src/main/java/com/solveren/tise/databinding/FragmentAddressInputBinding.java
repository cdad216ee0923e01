/*
 * Inflates or wraps the address input fragment: a RelativeLayout root holding name, address lines,
 * postal code and city fields, a country row with label and indicator, a submit button, a progress
 * bar and an included update-warning layout. bind looks up the children in a fixed order and
 * throws a NullPointerException naming the first absent id; the root itself is reused as
 * layoutParent. The included layout is found as a plain View and handed to
 * LayoutAddressUpdateWarningBinding.bind, so its own children are resolved there, not here.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentAddressInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar addressAddProgress;

  @NonNull
  public final EditText addressLine1;

  @NonNull
  public final EditText addressLine2;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView country;

  @NonNull
  public final AppCompatTextView indicatorCountry;

  @NonNull
  public final RelativeLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView lblCountry;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText postalCode;

  /**
   * Holds the nested binding built from the view with id v_update_warning rather than the view
   * itself.
   */
  @NonNull
  public final LayoutAddressUpdateWarningBinding vUpdateWarning;

  /**
   * Private; bind is the only caller, passing rootView as both the root and layoutParent and a
   * fully built nested binding.
   */
  private FragmentAddressInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar addressAddProgress, @NonNull EditText addressLine1,
      @NonNull EditText addressLine2, @NonNull Button btnSubmit, @NonNull EditText city,
      @NonNull TextView country, @NonNull AppCompatTextView indicatorCountry,
      @NonNull RelativeLayout layoutCountry, @NonNull RelativeLayout layoutParent,
      @NonNull TextView lblCountry, @NonNull EditText name, @NonNull EditText postalCode,
      @NonNull LayoutAddressUpdateWarningBinding vUpdateWarning) {
    this.rootView = rootView;
    this.addressAddProgress = addressAddProgress;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.btnSubmit = btnSubmit;
    this.city = city;
    this.country = country;
    this.indicatorCountry = indicatorCountry;
    this.layoutCountry = layoutCountry;
    this.layoutParent = layoutParent;
    this.lblCountry = lblCountry;
    this.name = name;
    this.postalCode = postalCode;
    this.vUpdateWarning = vUpdateWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind casts to RelativeLayout;
    // the addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressInputBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves it at the failing entry; e.g. a
    // layout with no city stops after btn_submit and none of the country views are checked.
    missingId: {
      id = R.id.address_add_progress;
      ProgressBar addressAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (addressAddProgress == null) {
        break missingId;
      }

      id = R.id.address_line1;
      EditText addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line2;
      EditText addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.indicator_country;
      AppCompatTextView indicatorCountry = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountry == null) {
        break missingId;
      }

      id = R.id.layout_country;
      RelativeLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      // No lookup: the root is the layoutParent view, and the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.lbl_country;
      TextView lblCountry = ViewBindings.findChildViewById(rootView, id);
      if (lblCountry == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.postal_code;
      EditText postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.v_update_warning;
      // Looked up as a plain View; only its presence is checked here, and its type and contents
      // are left to the nested bind.
      View vUpdateWarning = ViewBindings.findChildViewById(rootView, id);
      if (vUpdateWarning == null) {
        break missingId;
      }
      // Runs only after all twelve lookups above have succeeded; any exception from the nested
      // bind propagates unchanged and is not turned into this method's missing-view message.
      LayoutAddressUpdateWarningBinding binding_vUpdateWarning = LayoutAddressUpdateWarningBinding.bind(vUpdateWarning);

      return new FragmentAddressInputBinding((RelativeLayout) rootView, addressAddProgress,
          addressLine1, addressLine2, btnSubmit, city, country, indicatorCountry, layoutCountry,
          layoutParent, lblCountry, name, postalCode, binding_vUpdateWarning);
    }
    // getResourceName yields the package:type/entry form of id, so the message names the layout
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
