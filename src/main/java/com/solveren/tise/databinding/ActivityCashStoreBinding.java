/*
 * Binds the views of the activity_cash_store layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id and calls the private constructor only when every
 * lookup succeeds. Otherwise the first missing id ends in a NullPointerException that names that
 * resource. Each field is set once in the constructor and never reassigned, so a binding always
 * reflects the tree it was created from.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityCashStoreBinding implements ViewBinding {
  /**
   * The inflated layout root, which bind casts to CoordinatorLayout, so a layout whose root is any
   * other view type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnClosePager;

  @NonNull
  public final ImageView btnHowToEarnTiseCash;

  @NonNull
  public final ProgressBar cashStoreLoadProgress;

  @NonNull
  public final RecyclerView cashstoreProducts;

  @NonNull
  public final SwipeRefreshLayout cashstoreProductsSwipeRefresh;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Refers to the same object as rootView: bind takes it from the cast root rather than from a
   * child lookup, so it can never be the missing view.
   */
  @NonNull
  public final CoordinatorLayout layoutParent;

  @NonNull
  public final AppCompatTextView lblCashStoreUnavailable;

  @NonNull
  public final LinearLayout llPagerCashstoreTitle;

  @NonNull
  public final ViewPager productPager;

  @NonNull
  public final RelativeLayout productPagerBottomSheet;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView purchaseHistory;

  @NonNull
  public final AppCompatTextView titlePagerCashstore;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCashStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnClosePager, @NonNull ImageView btnHowToEarnTiseCash,
      @NonNull ProgressBar cashStoreLoadProgress, @NonNull RecyclerView cashstoreProducts,
      @NonNull SwipeRefreshLayout cashstoreProductsSwipeRefresh,
      @NonNull FrameLayout fragmentContainer, @NonNull CoordinatorLayout layoutParent,
      @NonNull AppCompatTextView lblCashStoreUnavailable,
      @NonNull LinearLayout llPagerCashstoreTitle, @NonNull ViewPager productPager,
      @NonNull RelativeLayout productPagerBottomSheet, @NonNull FrameLayout progressLayout,
      @NonNull ImageView purchaseHistory, @NonNull AppCompatTextView titlePagerCashstore,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnClosePager = btnClosePager;
    this.btnHowToEarnTiseCash = btnHowToEarnTiseCash;
    this.cashStoreLoadProgress = cashStoreLoadProgress;
    this.cashstoreProducts = cashstoreProducts;
    this.cashstoreProductsSwipeRefresh = cashstoreProductsSwipeRefresh;
    this.fragmentContainer = fragmentContainer;
    this.layoutParent = layoutParent;
    this.lblCashStoreUnavailable = lblCashStoreUnavailable;
    this.llPagerCashstoreTitle = llPagerCashstoreTitle;
    this.productPager = productPager;
    this.productPagerBottomSheet = productPagerBottomSheet;
    this.progressLayout = progressLayout;
    this.purchaseHistory = purchaseHistory;
    this.titlePagerCashstore = titlePagerCashstore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's XML layout attributes are not resolved against
   * any container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityCashStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root and not
    // parent; parent, when given, still lets the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_cash_store, parent, false);
    // Attaching here instead of through inflate keeps bind working on the layout root in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out past the return, leaving id set to the view
    // that was not found for the error message below.
    missingId: {
      // The checks run in this fixed order, so when several views are absent, only the first in
      // this sequence is reported.
      id = R.id.btn_close_pager;
      AppCompatImageView btnClosePager = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePager == null) {
        break missingId;
      }

      id = R.id.btn_how_to_earn_tise_cash;
      ImageView btnHowToEarnTiseCash = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToEarnTiseCash == null) {
        break missingId;
      }

      id = R.id.cash_store_load_progress;
      ProgressBar cashStoreLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (cashStoreLoadProgress == null) {
        break missingId;
      }

      id = R.id.cashstore_products;
      RecyclerView cashstoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (cashstoreProducts == null) {
        break missingId;
      }

      id = R.id.cashstore_products_swipeRefresh;
      SwipeRefreshLayout cashstoreProductsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cashstoreProductsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Not looked up and not null-checked, because the root itself serves as this field.
      CoordinatorLayout layoutParent = (CoordinatorLayout) rootView;

      id = R.id.lbl_cash_store_unavailable;
      AppCompatTextView lblCashStoreUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (lblCashStoreUnavailable == null) {
        break missingId;
      }

      id = R.id.ll_pager_cashstore_title;
      LinearLayout llPagerCashstoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPagerCashstoreTitle == null) {
        break missingId;
      }

      id = R.id.product_pager;
      ViewPager productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.product_pager_bottom_sheet;
      RelativeLayout productPagerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (productPagerBottomSheet == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.purchase_history;
      ImageView purchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistory == null) {
        break missingId;
      }

      id = R.id.title_pager_cashstore;
      AppCompatTextView titlePagerCashstore = ViewBindings.findChildViewById(rootView, id);
      if (titlePagerCashstore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned non-null, so every field of the new
      // binding is non-null.
      return new ActivityCashStoreBinding((CoordinatorLayout) rootView, btnClosePager,
          btnHowToEarnTiseCash, cashStoreLoadProgress, cashstoreProducts,
          cashstoreProductsSwipeRefresh, fragmentContainer, layoutParent, lblCashStoreUnavailable,
          llPagerCashstoreTitle, productPager, productPagerBottomSheet, progressLayout,
          purchaseHistory, titlePagerCashstore, toolbar);
    }
    // Runs only on the failure path; getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
