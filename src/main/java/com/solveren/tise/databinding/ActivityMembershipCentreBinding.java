/*
 * Holds typed references to the membership centre screen: a CoordinatorLayout root and 25 child
 * views covering the membership card, the member and plan labels, action buttons, reactivation
 * rows, dividers, a features list and a toolbar. The inflate overloads build
 * R.layout.activity_membership_centre and pass the root to bind. bind runs one lookup per field in
 * declaration order and calls the private constructor only after all 25 have returned a view. The
 * fields are final and public, so callers change the views' state but never the references.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;
import com.solveren.tise.widgets.HeightFitListView;

public final class ActivityMembershipCentreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field type is checked against the actual view when bind assigns the lookup result, so the
   * layout's bg_membership_card must be an AspectRatioImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView bgMembershipCard;

  @NonNull
  public final Button btnCancelSubscription;

  @NonNull
  public final Button btnChangeMembership;

  @NonNull
  public final Button btnChangePaymentCard;

  /**
   * Held as AppCompatTextView even though the name suggests a button, so callers get the TextView
   * API, and click handling comes from View.
   */
  @NonNull
  public final AppCompatTextView btnReactivateMembership;

  /**
   * The fields ending in 2 (btnReactivateMembership2, cancelledText2, layoutReactivateMembership2,
   * dividerVertical2) are separate views with their own ids; each is required on its own, whatever
   * happens to its unsuffixed counterpart.
   */
  @NonNull
  public final AppCompatTextView btnReactivateMembership2;

  @NonNull
  public final AppCompatTextView cancelledText;

  @NonNull
  public final AppCompatTextView cancelledText2;

  /**
   * The three dividers are held as plain View, so their lookups accept any widget class, and only
   * base View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final View dividerVertical2;

  @NonNull
  public final AppCompatTextView expires;

  /**
   * Held with the project's HeightFitListView type, so the features_list element in the layout
   * must be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final HeightFitListView featuresList;

  @NonNull
  public final AppCompatImageView icNextBill;

  /**
   * layoutMembershipCard and layoutReactivateMembership are container views; their children are
   * reached through their own fields here, not through these containers.
   */
  @NonNull
  public final CardView layoutMembershipCard;

  @NonNull
  public final LinearLayout layoutReactivateMembership;

  @NonNull
  public final LinearLayout layoutReactivateMembership2;

  @NonNull
  public final AppCompatTextView lblExpires;

  @NonNull
  public final AppCompatTextView lblMemberSince;

  @NonNull
  public final AppCompatImageView memberBadge;

  @NonNull
  public final AppCompatTextView memberName;

  @NonNull
  public final AppCompatTextView memberSince;

  @NonNull
  public final ImageView membershipInfo;

  @NonNull
  public final AppCompatTextView membershipName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind. Arguments are matched by position, and many share
   * the type AppCompatTextView; swapping two of them in the bind call would still compile but
   * would point fields at the wrong views.
   */
  private ActivityMembershipCentreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AspectRatioImageView bgMembershipCard, @NonNull Button btnCancelSubscription,
      @NonNull Button btnChangeMembership, @NonNull Button btnChangePaymentCard,
      @NonNull AppCompatTextView btnReactivateMembership,
      @NonNull AppCompatTextView btnReactivateMembership2, @NonNull AppCompatTextView cancelledText,
      @NonNull AppCompatTextView cancelledText2, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical, @NonNull View dividerVertical2,
      @NonNull AppCompatTextView expires, @NonNull HeightFitListView featuresList,
      @NonNull AppCompatImageView icNextBill, @NonNull CardView layoutMembershipCard,
      @NonNull LinearLayout layoutReactivateMembership,
      @NonNull LinearLayout layoutReactivateMembership2, @NonNull AppCompatTextView lblExpires,
      @NonNull AppCompatTextView lblMemberSince, @NonNull AppCompatImageView memberBadge,
      @NonNull AppCompatTextView memberName, @NonNull AppCompatTextView memberSince,
      @NonNull ImageView membershipInfo, @NonNull AppCompatTextView membershipName,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bgMembershipCard = bgMembershipCard;
    this.btnCancelSubscription = btnCancelSubscription;
    this.btnChangeMembership = btnChangeMembership;
    this.btnChangePaymentCard = btnChangePaymentCard;
    this.btnReactivateMembership = btnReactivateMembership;
    this.btnReactivateMembership2 = btnReactivateMembership2;
    this.cancelledText = cancelledText;
    this.cancelledText2 = cancelledText2;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.dividerVertical2 = dividerVertical2;
    this.expires = expires;
    this.featuresList = featuresList;
    this.icNextBill = icNextBill;
    this.layoutMembershipCard = layoutMembershipCard;
    this.layoutReactivateMembership = layoutReactivateMembership;
    this.layoutReactivateMembership2 = layoutReactivateMembership2;
    this.lblExpires = lblExpires;
    this.lblMemberSince = lblMemberSince;
    this.memberBadge = memberBadge;
    this.memberName = memberName;
    this.memberSince = memberSince;
    this.membershipInfo = membershipInfo;
    this.membershipName = membershipName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipCentreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout parameters
    // until some container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parameters for that parent and
    // leaves the attach to addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_membership_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so a missing child leaves the root attached to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityMembershipCentreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each search, so after a break it names the first missing view in this
    // order; with both member_name and toolbar absent, only member_name is reported, since toolbar
    // is never reached.
    missingId: {
      id = R.id.bg_membership_card;
      AspectRatioImageView bgMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (bgMembershipCard == null) {
        break missingId;
      }

      id = R.id.btn_cancel_subscription;
      Button btnCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      id = R.id.btn_change_membership;
      Button btnChangeMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMembership == null) {
        break missingId;
      }

      id = R.id.btn_change_payment_card;
      Button btnChangePaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePaymentCard == null) {
        break missingId;
      }

      id = R.id.btn_reactivate_membership;
      AppCompatTextView btnReactivateMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnReactivateMembership == null) {
        break missingId;
      }

      id = R.id.btn_reactivate_membership2;
      AppCompatTextView btnReactivateMembership2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReactivateMembership2 == null) {
        break missingId;
      }

      id = R.id.cancelled_text;
      AppCompatTextView cancelledText = ViewBindings.findChildViewById(rootView, id);
      if (cancelledText == null) {
        break missingId;
      }

      id = R.id.cancelled_text2;
      AppCompatTextView cancelledText2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelledText2 == null) {
        break missingId;
      }

      // These lookups are typed View, so any widget with the id passes; only its presence is
      // checked, not its class.
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.divider_vertical2;
      View dividerVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical2 == null) {
        break missingId;
      }

      id = R.id.expires;
      AppCompatTextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.features_list;
      HeightFitListView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.ic_next_bill;
      AppCompatImageView icNextBill = ViewBindings.findChildViewById(rootView, id);
      if (icNextBill == null) {
        break missingId;
      }

      // Views nested inside layoutMembershipCard are found as well, because the search covers
      // descendants of rootView and not only its direct children.
      id = R.id.layout_membership_card;
      CardView layoutMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembershipCard == null) {
        break missingId;
      }

      id = R.id.layout_reactivate_membership;
      LinearLayout layoutReactivateMembership = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactivateMembership == null) {
        break missingId;
      }

      id = R.id.layout_reactivate_membership2;
      LinearLayout layoutReactivateMembership2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactivateMembership2 == null) {
        break missingId;
      }

      id = R.id.lbl_expires;
      AppCompatTextView lblExpires = ViewBindings.findChildViewById(rootView, id);
      if (lblExpires == null) {
        break missingId;
      }

      id = R.id.lbl_member_since;
      AppCompatTextView lblMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (lblMemberSince == null) {
        break missingId;
      }

      id = R.id.member_badge;
      AppCompatImageView memberBadge = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge == null) {
        break missingId;
      }

      id = R.id.member_name;
      AppCompatTextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_since;
      AppCompatTextView memberSince = ViewBindings.findChildViewById(rootView, id);
      if (memberSince == null) {
        break missingId;
      }

      id = R.id.membership_info;
      ImageView membershipInfo = ViewBindings.findChildViewById(rootView, id);
      if (membershipInfo == null) {
        break missingId;
      }

      id = R.id.membership_name;
      AppCompatTextView membershipName = ViewBindings.findChildViewById(rootView, id);
      if (membershipName == null) {
        break missingId;
      }

      // toolbar is searched last, so its absence is reported only when the other 24 views were all
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after all lookups; a wrong root type raises
      // ClassCastException, not the missing-view error.
      return new ActivityMembershipCentreBinding((CoordinatorLayout) rootView, bgMembershipCard,
          btnCancelSubscription, btnChangeMembership, btnChangePaymentCard, btnReactivateMembership,
          btnReactivateMembership2, cancelledText, cancelledText2, dividerHorizontal,
          dividerVertical, dividerVertical2, expires, featuresList, icNextBill, layoutMembershipCard,
          layoutReactivateMembership, layoutReactivateMembership2, lblExpires, lblMemberSince,
          memberBadge, memberName, memberSince, membershipInfo, membershipName, toolbar);
    }
    // The id is resolved to its package:type/entry name for the message; a missing
    // divider_vertical2, for example, yields "Missing required view with ID:
    // <package>:id/divider_vertical2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
