/*
 * Gives typed access to the views of the location and shipping layout, so callers never look them
 * up by id themselves. A binding comes from one of the two inflate methods, which both end in
 * bind, or from calling bind directly on a tree that is already inflated. bind finds each required
 * child by id in a fixed order and stops at the first one missing, reporting it by resource name.
 * Only when every view is found does it call the private constructor. The result exposes the
 * RelativeLayout root through getRoot and keeps no other state.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;

/**
 * Every instance comes from bind, so each public field is set exactly once and points at a view
 * found under the same root.
 */
public final class ActivityCreateEditLocationShippingBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts it to RelativeLayout, so a tree with a different root
   * type fails with ClassCastException, and it does so only after all child lookups have
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivApproximate;

  @NonNull
  public final ImageView ivSpecific;

  @NonNull
  public final CheckBox rbApproximate;

  @NonNull
  public final CheckBox rbSpecific;

  @NonNull
  public final TiseInfoIconActionLayout tiiaLocation;

  @NonNull
  public final TextView tvApproximateDesc;

  @NonNull
  public final TextView tvApproximateTitle;

  @NonNull
  public final TextView tvSpecificDesc;

  @NonNull
  public final TextView tvSpecificTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vApproximateClickable;

  @NonNull
  public final LinearLayout vLocationType;

  @NonNull
  public final ConstraintLayout vNavigation;

  @NonNull
  public final ConstraintLayout vSpecificClickable;

  /**
   * Stores the given references unchanged. It is private so that only bind, which has already
   * rejected null for each view, can build a binding.
   */
  private ActivityCreateEditLocationShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnDone, @NonNull ImageView ivApproximate,
      @NonNull ImageView ivSpecific, @NonNull CheckBox rbApproximate, @NonNull CheckBox rbSpecific,
      @NonNull TiseInfoIconActionLayout tiiaLocation, @NonNull TextView tvApproximateDesc,
      @NonNull TextView tvApproximateTitle, @NonNull TextView tvSpecificDesc,
      @NonNull TextView tvSpecificTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vApproximateClickable, @NonNull LinearLayout vLocationType,
      @NonNull ConstraintLayout vNavigation, @NonNull ConstraintLayout vSpecificClickable) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.ivApproximate = ivApproximate;
    this.ivSpecific = ivSpecific;
    this.rbApproximate = rbApproximate;
    this.rbSpecific = rbSpecific;
    this.tiiaLocation = tiiaLocation;
    this.tvApproximateDesc = tvApproximateDesc;
    this.tvApproximateTitle = tvApproximateTitle;
    this.tvSpecificDesc = tvSpecificDesc;
    this.tvSpecificTitle = tvSpecificTitle;
    this.tvTitle = tvTitle;
    this.vApproximateClickable = vApproximateClickable;
    this.vLocationType = vLocationType;
    this.vNavigation = vNavigation;
    this.vSpecificClickable = vSpecificClickable;
  }

  /**
   * Returns the same object that was passed to bind, ready for setContentView or for adding to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityCreateEditLocationShippingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEditLocationShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent still supplies layout params, the
    // return value is the layout root and not the parent, and the add below does the attaching.
    View root = inflater.inflate(R.layout.activity_create_edit_location_shipping, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers can use this on a view they inflated themselves. It throws instead of returning a
   * partial binding.
   */
  @NonNull
  public static ActivityCreateEditLocationShippingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The labelled block gives every failed lookup a single exit, and id keeps the value set just
    // before that lookup.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.btn_cancel;
      // findChildViewById searches the views under rootView but not rootView itself, and returns
      // null when no view matches. A view of the wrong type fails the assignment with
      // ClassCastException instead.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // For example, if btn_cancel is found but btn_done is absent, the block exits here with id
      // equal to R.id.btn_done, and no later view is checked.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_approximate;
      ImageView ivApproximate = ViewBindings.findChildViewById(rootView, id);
      if (ivApproximate == null) {
        break missingId;
      }

      id = R.id.iv_specific;
      ImageView ivSpecific = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecific == null) {
        break missingId;
      }

      id = R.id.rb_approximate;
      CheckBox rbApproximate = ViewBindings.findChildViewById(rootView, id);
      if (rbApproximate == null) {
        break missingId;
      }

      id = R.id.rb_specific;
      CheckBox rbSpecific = ViewBindings.findChildViewById(rootView, id);
      if (rbSpecific == null) {
        break missingId;
      }

      id = R.id.tiia_location;
      TiseInfoIconActionLayout tiiaLocation = ViewBindings.findChildViewById(rootView, id);
      if (tiiaLocation == null) {
        break missingId;
      }

      id = R.id.tv_approximate_desc;
      TextView tvApproximateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvApproximateDesc == null) {
        break missingId;
      }

      id = R.id.tv_approximate_title;
      TextView tvApproximateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApproximateTitle == null) {
        break missingId;
      }

      id = R.id.tv_specific_desc;
      TextView tvSpecificDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificDesc == null) {
        break missingId;
      }

      id = R.id.tv_specific_title;
      TextView tvSpecificTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_approximate_clickable;
      ConstraintLayout vApproximateClickable = ViewBindings.findChildViewById(rootView, id);
      if (vApproximateClickable == null) {
        break missingId;
      }

      id = R.id.v_location_type;
      LinearLayout vLocationType = ViewBindings.findChildViewById(rootView, id);
      if (vLocationType == null) {
        break missingId;
      }

      id = R.id.v_navigation;
      ConstraintLayout vNavigation = ViewBindings.findChildViewById(rootView, id);
      if (vNavigation == null) {
        break missingId;
      }

      id = R.id.v_specific_clickable;
      ConstraintLayout vSpecificClickable = ViewBindings.findChildViewById(rootView, id);
      if (vSpecificClickable == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast of rootView is the last check.
      return new ActivityCreateEditLocationShippingBinding((RelativeLayout) rootView, btnCancel,
          btnDone, ivApproximate, ivSpecific, rbApproximate, rbSpecific, tiiaLocation,
          tvApproximateDesc, tvApproximateTitle, tvSpecificDesc, tvSpecificTitle, tvTitle,
          vApproximateClickable, vLocationType, vNavigation, vSpecificClickable);
    }
    // getResourceName gives the qualified form "package:id/entry", so the message names the view
    // as written in the layout, such as id/btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in this lookup order is reported, even if others are missing
    // too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
