/*
 * Gives typed access to the views of the fragment_membership_purchase layout, whose root is a
 * CoordinatorLayout. That root holds an app bar, a header image, a player view, text views, a
 * package list, a progress bar and purchase controls. inflate inflates the layout and passes the
 * root to bind. bind looks up eleven children in a fixed order and takes the twelfth reference,
 * layoutParent, from the root itself. A binding is built only when every lookup succeeds;
 * otherwise bind throws a NullPointerException naming the first child not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioAppBarLayout;

/**
 * The ViewBinding implementation for fragment_membership_purchase.xml, used to access views in
 * the layout.
 */
@SuppressWarnings("unused")
public final class FragmentMembershipPurchaseBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as CoordinatorLayout; it is the same object as
   * layoutParent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared with the custom AspectRatioAppBarLayout type, so the view found under app_bar_layout
   * is returned at that type rather than as a plain view.
   */
  @NonNull
  public final AspectRatioAppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPurchaseMembership;

  @NonNull
  public final ProgressBar downgradeProgress;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout layoutBtnPurchase;

  /**
   * Points at the root view itself, not at a child, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout layoutParent;

  @NonNull
  public final TextView lblPurchaseInfo;

  /**
   * Only the RecyclerView reference is held here; its adapter and items are set by whatever code
   * uses this binding.
   */
  @NonNull
  public final RecyclerView membershipPackages;

  /**
   * An ExoPlayer StyledPlayerView; the binding only holds the reference, and attaching a player to
   * it is left to the caller.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private FragmentMembershipPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AspectRatioAppBarLayout appBarLayout, @NonNull ImageView btnClose,
      @NonNull Button btnPurchaseMembership, @NonNull ProgressBar downgradeProgress,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout layoutBtnPurchase,
      @NonNull CoordinatorLayout layoutParent, @NonNull TextView lblPurchaseInfo,
      @NonNull RecyclerView membershipPackages, @NonNull StyledPlayerView playerView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnClose = btnClose;
    this.btnPurchaseMembership = btnPurchaseMembership;
    this.downgradeProgress = downgradeProgress;
    this.headerImage = headerImage;
    this.layoutBtnPurchase = layoutBtnPurchase;
    this.layoutParent = layoutParent;
    this.lblPurchaseInfo = lblPurchaseInfo;
    this.membershipPackages = membershipPackages;
    this.playerView = playerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
   */
  @NonNull
  public static FragmentMembershipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when given, only supplies layout params;
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_membership_purchase, parent, false);
    // If this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Any failed lookup breaks out to the error path after the block, and id is left on the ID
    // that could not be found.
    missingId: {
      id = R.id.app_bar_layout;
      AspectRatioAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase_membership;
      Button btnPurchaseMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseMembership == null) {
        break missingId;
      }

      id = R.id.downgrade_progress;
      ProgressBar downgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (downgradeProgress == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.layout_btn_purchase;
      ConstraintLayout layoutBtnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnPurchase == null) {
        break missingId;
      }

      // This is a cast rather than a child lookup because the layout_parent view is the root. A
      // root that is not a CoordinatorLayout therefore fails here with ClassCastException, before
      // the lookups that follow.
      CoordinatorLayout layoutParent = (CoordinatorLayout) rootView;

      id = R.id.lbl_purchase_info;
      TextView lblPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.membership_packages;
      RecyclerView membershipPackages = ViewBindings.findChildViewById(rootView, id);
      if (membershipPackages == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts target the same
      // object, so rootView and layoutParent end up identical.
      return new FragmentMembershipPurchaseBinding((CoordinatorLayout) rootView, appBarLayout,
          btnClose, btnPurchaseMembership, downgradeProgress, headerImage, layoutBtnPurchase,
          layoutParent, lblPurchaseInfo, membershipPackages, playerView, subtitle, title);
    }
    // Example: if every view up to membership_packages is found but playerView is not, id equals
    // R.id.playerView here, and the message ends with its package:id/playerView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
