/*
 * Binds the views of the activity_bid layout to typed final fields, so an activity can reach them
 * without its own id lookups. Both inflate methods inflate that layout and hand the root to bind,
 * and a caller with an already inflated root can call bind directly. bind looks up every required
 * child in a fixed order and builds an instance only when all of them are present; otherwise it
 * throws a NullPointerException naming the first absent view. The root is cast to
 * CoordinatorLayout and serves both as getRoot's result and as the layoutParent field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.bid.bid.view.container.BidViewAdvertInfoContainer;
import com.solveren.tise.bid.bid.view.container.BidViewDeliveryContainer;
import com.solveren.tise.bid.bid.view.container.BidViewPaymentContainer;
import com.solveren.tise.widgets.AvatarDecorationView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The constructor is private, so bind is the only source of instances and every public field has
 * passed its null check before a caller sees it.
 */
public final class ActivityBidBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnBid;

  @NonNull
  public final Button btnInvisible;

  @NonNull
  public final BidViewAdvertInfoContainer containerAdvertInfo;

  @NonNull
  public final BidViewDeliveryContainer containerDelivery;

  @NonNull
  public final BidViewPaymentContainer containerPaymentInfo;

  @NonNull
  public final ConstraintLayout containerScroll;

  /**
   * Not found by id: bind fills it with the root view itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutParent;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar paymentFinishProgress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final HtmlTextView textTermsAndCondition;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AvatarDecorationView userAvatar;

  @NonNull
  public final ProgressBar viewLoadingProgress;

  private ActivityBidBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnBid,
      @NonNull Button btnInvisible, @NonNull BidViewAdvertInfoContainer containerAdvertInfo,
      @NonNull BidViewDeliveryContainer containerDelivery,
      @NonNull BidViewPaymentContainer containerPaymentInfo,
      @NonNull ConstraintLayout containerScroll, @NonNull CoordinatorLayout layoutParent,
      @NonNull View overlay, @NonNull ProgressBar paymentFinishProgress,
      @NonNull ScrollView scrollView, @NonNull HtmlTextView textTermsAndCondition,
      @NonNull MaterialToolbar toolbar, @NonNull AvatarDecorationView userAvatar,
      @NonNull ProgressBar viewLoadingProgress) {
    this.rootView = rootView;
    this.btnBid = btnBid;
    this.btnInvisible = btnInvisible;
    this.containerAdvertInfo = containerAdvertInfo;
    this.containerDelivery = containerDelivery;
    this.containerPaymentInfo = containerPaymentInfo;
    this.containerScroll = containerScroll;
    this.layoutParent = layoutParent;
    this.overlay = overlay;
    this.paymentFinishProgress = paymentFinishProgress;
    this.scrollView = scrollView;
    this.textTermsAndCondition = textTermsAndCondition;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.viewLoadingProgress = viewLoadingProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always attach=false, so the parent only supplies layout params for the
    // root, and any adding happens on the next line.
    View root = inflater.inflate(R.layout.activity_bid, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the failing one in id; e.g.
      // with btn_bid and btn_invisible found but container_advert_info absent, id equals
      // R.id.container_advert_info when control leaves the block.
      id = R.id.btn_bid;
      // findChildViewById checks only views below the root and returns null for a root that is not
      // a ViewGroup; the generic result is cast to Button on assignment, so a view with this id
      // but another type throws ClassCastException.
      Button btnBid = ViewBindings.findChildViewById(rootView, id);
      if (btnBid == null) {
        break missingId;
      }

      id = R.id.btn_invisible;
      Button btnInvisible = ViewBindings.findChildViewById(rootView, id);
      if (btnInvisible == null) {
        break missingId;
      }

      id = R.id.container_advert_info;
      BidViewAdvertInfoContainer containerAdvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvertInfo == null) {
        break missingId;
      }

      id = R.id.container_delivery;
      BidViewDeliveryContainer containerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.container_payment_info;
      BidViewPaymentContainer containerPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentInfo == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      // Cast, not looked up, and so never null-checked; a root that is not a CoordinatorLayout
      // throws ClassCastException here, before the later lookups.
      CoordinatorLayout layoutParent = (CoordinatorLayout) rootView;

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.payment_finish_progress;
      ProgressBar paymentFinishProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentFinishProgress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_terms_and_condition;
      HtmlTextView textTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarDecorationView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.view_loading_progress;
      ProgressBar viewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingProgress == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root goes in twice, as rootView and again as
      // layoutParent.
      return new ActivityBidBinding((CoordinatorLayout) rootView, btnBid, btnInvisible,
          containerAdvertInfo, containerDelivery, containerPaymentInfo, containerScroll,
          layoutParent, overlay, paymentFinishProgress, scrollView, textTermsAndCondition, toolbar,
          userAvatar, viewLoadingProgress);
    }
    // Resource names take the form package:type/entry, e.g. com.solveren.tise:id/toolbar, which names
    // the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned: every missing view ends in this exception, and
    // callers of bind, both inflate methods included, see it unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
