/*
 * Wraps the list_item_member_feature layout: a RelativeLayout root containing two text views and a
 * CircleImageView. Both inflate overloads produce the view tree and pass it to bind, which fetches
 * the children by id and builds the binding through the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemMemberFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView featureDescription;

  @NonNull
  public final AppCompatTextView featureDetail;

  @NonNull
  public final CircleImageView icFeature;

  private ListItemMemberFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView featureDescription, @NonNull AppCompatTextView featureDetail,
      @NonNull CircleImageView icFeature) {
    this.rootView = rootView;
    this.featureDescription = featureDescription;
    this.featureDetail = featureDetail;
    this.icFeature = icFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMemberFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped and the returned view is not
    // in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMemberFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the attach happens once, via addView,
    // and bind receives the inflated root rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.list_item_member_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMemberFeatureBinding bind(@NonNull View rootView) {
    int id;
    // If feature_description resolves but feature_detail does not, id is R.id.feature_detail when
    // the break runs, and ic_feature is skipped.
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

      id = R.id.ic_feature;
      CircleImageView icFeature = ViewBindings.findChildViewById(rootView, id);
      if (icFeature == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast throw.
      return new ListItemMemberFeatureBinding((RelativeLayout) rootView, featureDescription,
          featureDetail, icFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
