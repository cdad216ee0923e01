/*
 * Binds the list_item_membership layout: a ConstraintLayout root with seven AppCompatTextViews and
 * a HeightFitListView. inflate only creates the tree, while bind resolves all eight children by id
 * in declaration order and passes them to the private constructor, so a returned object never
 * holds a null view. A layout lacking any one of them makes bind throw, naming the first absent
 * id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.HeightFitListView;

public final class ListItemMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelInfo;

  @NonNull
  public final HeightFitListView featuresList;

  @NonNull
  public final AppCompatTextView membershipCurrentStatus;

  @NonNull
  public final AppCompatTextView membershipName;

  @NonNull
  public final AppCompatTextView priceText1;

  @NonNull
  public final AppCompatTextView priceText2;

  @NonNull
  public final AppCompatTextView readMore;

  @NonNull
  public final AppCompatTextView trialInfo;

  private ListItemMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelInfo, @NonNull HeightFitListView featuresList,
      @NonNull AppCompatTextView membershipCurrentStatus, @NonNull AppCompatTextView membershipName,
      @NonNull AppCompatTextView priceText1, @NonNull AppCompatTextView priceText2,
      @NonNull AppCompatTextView readMore, @NonNull AppCompatTextView trialInfo) {
    this.rootView = rootView;
    this.cancelInfo = cancelInfo;
    this.featuresList = featuresList;
    this.membershipCurrentStatus = membershipCurrentStatus;
    this.membershipName = membershipName;
    this.priceText1 = priceText1;
    this.priceText2 = priceText2;
    this.readMore = readMore;
    this.trialInfo = trialInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root keeps no LayoutParams from its XML layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true the inflater would return the parent instead of the new view, so false is passed
    // and attaching is left to addView.
    View root = inflater.inflate(R.layout.list_item_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMembershipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel_info, features_list, membership_current_status, membership_name,
    // price_text1, price_text2, read_more, trial_info; for example, if the first four resolve and
    // price_text1 is absent, id is R.id.price_text1 at the break and the last three are never
    // searched.
    missingId: {
      id = R.id.cancel_info;
      AppCompatTextView cancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfo == null) {
        break missingId;
      }

      id = R.id.features_list;
      HeightFitListView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.membership_current_status;
      AppCompatTextView membershipCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (membershipCurrentStatus == null) {
        break missingId;
      }

      id = R.id.membership_name;
      AppCompatTextView membershipName = ViewBindings.findChildViewById(rootView, id);
      if (membershipName == null) {
        break missingId;
      }

      id = R.id.price_text1;
      AppCompatTextView priceText1 = ViewBindings.findChildViewById(rootView, id);
      if (priceText1 == null) {
        break missingId;
      }

      id = R.id.price_text2;
      AppCompatTextView priceText2 = ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      id = R.id.read_more;
      AppCompatTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.trial_info;
      AppCompatTextView trialInfo = ViewBindings.findChildViewById(rootView, id);
      if (trialInfo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ListItemMembershipBinding((ConstraintLayout) rootView, cancelInfo, featuresList,
          membershipCurrentStatus, membershipName, priceText1, priceText2, readMore, trialInfo);
    }
    // getResourceName yields the id's package:type/entry name, so the exception text identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
