/*
 * Binds a pager item laid out as a FrameLayout with a front side and a back side. Each side holds
 * a nested layout, and those nested layouts are bound by their own binding classes. inflate builds
 * the tree and passes its root to bind. bind looks up the two sides and the two nested parents by
 * id. It treats the root itself as the frameLayout reference and calls the nested bind methods.
 * The first absent id aborts with an exception naming it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentStorePagerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as frameLayout, so both return the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backSide;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frontSide;

  /**
   * Holds a binding object rather than a view; its own root is the view found by the
   * v_cash_store_back_parent id.
   */
  @NonNull
  public final ListItemCashStoreFullScreenBackBinding vCashStoreBackParent;

  @NonNull
  public final ListItemCashStoreFullScreenFrontBinding vCashStoreFrontParent;

  private FragmentStorePagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backSide, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frontSide,
      @NonNull ListItemCashStoreFullScreenBackBinding vCashStoreBackParent,
      @NonNull ListItemCashStoreFullScreenFrontBinding vCashStoreFrontParent) {
    this.rootView = rootView;
    this.backSide = backSide;
    this.frameLayout = frameLayout;
    this.frontSide = frontSide;
    this.vCashStoreBackParent = vCashStoreBackParent;
    this.vCashStoreFrontParent = vCashStoreFrontParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only shapes layout params, and attaching happens in the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_store_pager_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorePagerItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    missingId: {
      id = R.id.back_side;
      FrameLayout backSide = ViewBindings.findChildViewById(rootView, id);
      if (backSide == null) {
        break missingId;
      }

      // No lookup is done for frameLayout: it is the root cast to FrameLayout, so this step cannot
      // trigger the break, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.front_side;
      FrameLayout frontSide = ViewBindings.findChildViewById(rootView, id);
      if (frontSide == null) {
        break missingId;
      }

      id = R.id.v_cash_store_back_parent;
      View vCashStoreBackParent = ViewBindings.findChildViewById(rootView, id);
      if (vCashStoreBackParent == null) {
        break missingId;
      }
      // The nested view is wrapped as soon as it is found, before the front-side parent is looked
      // up, and any exception from that nested bind is not caught here.
      ListItemCashStoreFullScreenBackBinding vCashStoreBackParentBinding = ListItemCashStoreFullScreenBackBinding.bind(vCashStoreBackParent);

      id = R.id.v_cash_store_front_parent;
      View vCashStoreFrontParent = ViewBindings.findChildViewById(rootView, id);
      if (vCashStoreFrontParent == null) {
        break missingId;
      }
      // Bound the same way as the back side, after its own null check, so a missing front parent
      // is reported before any nested bind runs on it.
      ListItemCashStoreFullScreenFrontBinding vCashStoreFrontParentBinding = ListItemCashStoreFullScreenFrontBinding.bind(vCashStoreFrontParent);

      // rootView is cast again here; it is the same object already held in frameLayout.
      return new FragmentStorePagerItemBinding((FrameLayout) rootView, backSide, frameLayout,
          frontSide, vCashStoreBackParentBinding, vCashStoreFrontParentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves and reports the id of the first view that was not found, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
