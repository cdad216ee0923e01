/*
 * Binds the payments list layout: the inflate methods inflate the layout and hand its root to
 * bind, which looks up six child views by id in a fixed order. bind then builds the binding
 * through the private constructor, or throws naming the first id it could not find. The root must
 * be a FrameLayout, and bind casts it only after every lookup has succeeded.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * Final with a private constructor, so instances exist only through bind, after each view has been
 * found.
 */
public final class FragmentPaymentsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView paymentsEmptyPlaceholderTextPrimary;

  @NonNull
  public final TextView paymentsEmptyPlaceholderTextSecondary;

  @NonNull
  public final ConstraintLayout paymentsEmptyState;

  @NonNull
  public final RecyclerView paymentsList;

  @NonNull
  public final ImageView paymentsPlaceholderImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Argument order in bind must match this parameter order; the two TextView parameters are
   * adjacent, so swapping them would compile but exchange the primary and secondary text views.
   */
  private FragmentPaymentsListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView paymentsEmptyPlaceholderTextPrimary,
      @NonNull TextView paymentsEmptyPlaceholderTextSecondary,
      @NonNull ConstraintLayout paymentsEmptyState, @NonNull RecyclerView paymentsList,
      @NonNull ImageView paymentsPlaceholderImage,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.paymentsEmptyPlaceholderTextPrimary = paymentsEmptyPlaceholderTextPrimary;
    this.paymentsEmptyPlaceholderTextSecondary = paymentsEmptyPlaceholderTextSecondary;
    this.paymentsEmptyState = paymentsEmptyState;
    this.paymentsList = paymentsList;
    this.paymentsPlaceholderImage = paymentsPlaceholderImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, while parent
    // still supplies layout params; the attach is done by addView below.
    View root = inflater.inflate(R.layout.fragment_payments_list, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is always set before each lookup, so on a break it names the failing view.
    missingId: {
      id = R.id.payments_empty_placeholder_text_primary;
      TextView paymentsEmptyPlaceholderTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmptyPlaceholderTextPrimary == null) {
        break missingId;
      }

      id = R.id.payments_empty_placeholder_text_secondary;
      TextView paymentsEmptyPlaceholderTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmptyPlaceholderTextSecondary == null) {
        break missingId;
      }

      id = R.id.payments_empty_state;
      ConstraintLayout paymentsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmptyState == null) {
        break missingId;
      }

      id = R.id.payments_list;
      RecyclerView paymentsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentsList == null) {
        break missingId;
      }

      id = R.id.payments_placeholder_image;
      ImageView paymentsPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentsPlaceholderImage == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all five earlier views exist.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // If every child is present but the root is not a FrameLayout, this cast throws
      // ClassCastException instead of the missing-view message.
      return new FragmentPaymentsListBinding((FrameLayout) rootView,
          paymentsEmptyPlaceholderTextPrimary, paymentsEmptyPlaceholderTextSecondary,
          paymentsEmptyState, paymentsList, paymentsPlaceholderImage, swipeRefreshLayout);
    }
    // Resolves the numeric id to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
