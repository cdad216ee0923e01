/*
 * Gives callers typed access to the five child views of the list_item_similar_sold_ad layout, so
 * they are looked up once rather than on every use. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves each child by ID and either returns a binding or throws if
 * a child is absent. The fields are final, so a binding never changes after bind returns, and
 * getRoot returns the ConstraintLayout that holds the children.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemSimilarSoldAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adDetails;

  @NonNull
  public final TextView adSpec1;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final TiseShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView soldBadge;

  private ListItemSimilarSoldAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adDetails, @NonNull TextView adSpec1, @NonNull AppCompatTextView adTitle,
      @NonNull TiseShapeableImageView imageView, @NonNull AppCompatTextView soldBadge) {
    this.rootView = rootView;
    this.adDetails = adDetails;
    this.adSpec1 = adSpec1;
    this.adTitle = adTitle;
    this.imageView = imageView;
    this.soldBadge = soldBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimilarSoldAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimilarSoldAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent can still supply layout params while
    // attachment waits for the check below. Passing true for attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_similar_sold_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimilarSoldAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and later views are never searched. For example, if ad_details is found but
    // ad_spec1 is missing, id holds R.id.ad_spec1 when control leaves the block.
    missingId: {
      id = R.id.ad_details;
      TextView adDetails = ViewBindings.findChildViewById(rootView, id);
      if (adDetails == null) {
        break missingId;
      }

      id = R.id.ad_spec1;
      TextView adSpec1 = ViewBindings.findChildViewById(rootView, id);
      if (adSpec1 == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      TiseShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sold_badge;
      AppCompatTextView soldBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldBadge == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemSimilarSoldAdBinding((ConstraintLayout) rootView, adDetails, adSpec1,
          adTitle, imageView, soldBadge);
    }
    // This is reached only through a break. The resource name comes back in package:type/entry
    // form, so the message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
