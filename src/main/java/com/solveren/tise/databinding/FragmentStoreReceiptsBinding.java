/*
 * Binds the store-receipts layout, rooted in a CoordinatorLayout, to typed references. The
 * references include a purchase-history list, its swipe-refresh container, a progress overlay and
 * a toolbar. They also include a bottom sheet that holds a ViewPager with its title and close
 * button. inflate builds the tree from that layout and delegates to bind. bind resolves nine
 * children by id in a fixed order and passes them to the private constructor, which only stores
 * them. The first missing id ends the lookups and is the only one reported.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentStoreReceiptsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to CoordinatorLayout, so a root of another
   * class throws ClassCastException only after all nine lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView btnClosePager;

  @NonNull
  public final AppCompatTextView pagerTitle;

  @NonNull
  public final ViewPager productPager;

  /**
   * The bottom sheet is exposed only as a RelativeLayout; bind attaches no sheet behaviour, so
   * whatever the layout declares is what it has.
   */
  @NonNull
  public final RelativeLayout productPagerBottomSheet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * bind sets no adapter or refresh listener on this list or on swipeRefreshLayout; those are left
   * as the layout configured them.
   */
  @NonNull
  public final RecyclerView purchaseHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStoreReceiptsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView btnClosePager, @NonNull AppCompatTextView pagerTitle,
      @NonNull ViewPager productPager, @NonNull RelativeLayout productPagerBottomSheet,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout,
      @NonNull RecyclerView purchaseHistory, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnClosePager = btnClosePager;
    this.pagerTitle = pagerTitle;
    this.productPager = productPager;
    this.productPagerBottomSheet = productPagerBottomSheet;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.purchaseHistory = purchaseHistory;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is produced without a parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_store_receipts, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreReceiptsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    // Example: if product_pager and toolbar are both absent, btn_close_pager and pager_title
    // resolve, id becomes product_pager, the check breaks, and the message names product_pager
    // while toolbar is never checked.
    missingId: {
      id = R.id.btn_close_pager;
      AppCompatImageView btnClosePager = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePager == null) {
        break missingId;
      }

      id = R.id.pager_title;
      AppCompatTextView pagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitle == null) {
        break missingId;
      }

      id = R.id.product_pager;
      // The lookup is typed by its target, so a view with this id that is not a ViewPager throws
      // ClassCastException instead of taking the missing-view path.
      ViewPager productPager = ViewBindings.findChildViewById(rootView, id);
      if (productPager == null) {
        break missingId;
      }

      id = R.id.product_pager_bottom_sheet;
      RelativeLayout productPagerBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (productPagerBottomSheet == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // progressLayout and progressBar are looked up independently; one being present says nothing
      // about the other, and each has its own null check.
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.purchase_history;
      RecyclerView purchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, as the constructor's non-null
      // parameters require.
      return new FragmentStoreReceiptsBinding((CoordinatorLayout) rootView, btnClosePager,
          pagerTitle, productPager, productPagerBottomSheet, progressBar, progressLayout,
          purchaseHistory, swipeRefreshLayout, toolbar);
    }
    // Turns the failing numeric id into its package:type/name resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
