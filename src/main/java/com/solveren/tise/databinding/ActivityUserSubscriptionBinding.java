/*
 * Binds the views of the user-subscription layout, whose root is a RelativeLayout, to typed final
 * fields. The inflate overloads inflate the layout and hand its root to bind, which can also be
 * called directly. bind finds eight child views by ID in a fixed order and reuses the root itself
 * for one more field. It builds the binding only when all eight lookups succeed, and otherwise
 * throws naming the first missing ID. getRoot returns the root it was built with.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;

public final class ActivityUserSubscriptionBinding implements ViewBinding {
  /**
   * The layout root; the same object is also stored in layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnUnfollowUser;

  @NonNull
  public final AspectRatioImageView icNotification;

  /**
   * Always the same object as rootView, since bind assigns the root to it rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView lblNotify;

  @NonNull
  public final TextView lblNotifyReason;

  @NonNull
  public final TextView subscriptionUsername;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final Guideline verticalGuide;

  private ActivityUserSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnUnfollowUser,
      @NonNull AspectRatioImageView icNotification, @NonNull RelativeLayout layoutParent,
      @NonNull TextView lblNotify, @NonNull TextView lblNotifyReason,
      @NonNull TextView subscriptionUsername, @NonNull SwitchCompat switchNotification,
      @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUnfollowUser = btnUnfollowUser;
    this.icNotification = icNotification;
    this.layoutParent = layoutParent;
    this.lblNotify = lblNotify;
    this.lblNotifyReason = lblNotifyReason;
    this.subscriptionUsername = subscriptionUsername;
    this.switchNotification = switchNotification;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, which bind expects; parent, when
    // non-null, only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_user_subscription, parent, false);
    // parent must be non-null in this case, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById looks only at the descendants of rootView and casts to the declared
      // type, so a match of another class throws ClassCastException.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_user;
      Button btnUnfollowUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUnfollowUser == null) {
        break missingId;
      }

      id = R.id.ic_notification;
      AspectRatioImageView icNotification = ViewBindings.findChildViewById(rootView, id);
      if (icNotification == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup or null check, because findChildViewById
      // searches only below the root and would not find it; a root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining lookups.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.lbl_notify;
      TextView lblNotify = ViewBindings.findChildViewById(rootView, id);
      if (lblNotify == null) {
        break missingId;
      }

      id = R.id.lbl_notify_reason;
      TextView lblNotifyReason = ViewBindings.findChildViewById(rootView, id);
      if (lblNotifyReason == null) {
        break missingId;
      }

      id = R.id.subscription_username;
      TextView subscriptionUsername = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUsername == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      // A ConstraintLayout Guideline, still required like every other view here.
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root was already cast once for
      // layoutParent, so this cast cannot fail at this point.
      return new ActivityUserSubscriptionBinding((RelativeLayout) rootView, btnBack,
          btnUnfollowUser, icNotification, layoutParent, lblNotify, lblNotifyReason,
          subscriptionUsername, switchNotification, verticalGuide);
    }
    // Builds the message from the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
