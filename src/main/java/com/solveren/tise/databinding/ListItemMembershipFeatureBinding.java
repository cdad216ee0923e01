/*
 * Wraps the list_item_membership_feature layout: a RelativeLayout root with a feature description,
 * a feature detail and a check icon. inflate builds the views and hands the root to bind, which
 * resolves each child by id and returns a binding only when all three exist.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemMembershipFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView featureDescription;

  @NonNull
  public final AppCompatTextView featureDetail;

  @NonNull
  public final ImageView icCheck;

  private ListItemMembershipFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView featureDescription, @NonNull AppCompatTextView featureDetail,
      @NonNull ImageView icCheck) {
    this.rootView = rootView;
    this.featureDescription = featureDescription;
    this.featureDetail = featureDetail;
    this.icCheck = icCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, so the returned root is detached and has
    // no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMembershipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_membership_feature, parent, false);
    // Attachment is done here rather than by the inflater; a true flag with a null parent cannot
    // work, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMembershipFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order feature_description, feature_detail, ic_check; whichever is absent
    // first is the id left for the message.
    missingId: {
      id = R.id.feature_description;
      AppCompatTextView featureDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureDescription == null) {
        break missingId;
      }

      id = R.id.feature_detail;
      AppCompatTextView featureDetail = ViewBindings.findChildViewById(rootView, id);
      if (featureDetail == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new ListItemMembershipFeatureBinding((RelativeLayout) rootView, featureDescription,
          featureDetail, icCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
