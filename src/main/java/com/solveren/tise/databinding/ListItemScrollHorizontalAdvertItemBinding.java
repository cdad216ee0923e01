/*
 * Gives typed access to the list_item_scroll_horizontal_advert_item layout: a ConstraintLayout
 * root with an image, a sold badge, a spec line and a title. Both inflate methods end in bind,
 * which can also take a tree inflated elsewhere. bind finds the four children in a fixed order and
 * returns the holder only when all exist. Otherwise it throws, naming the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemScrollHorizontalAdvertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView soldBadge;

  @NonNull
  public final AppCompatTextView spec;

  @NonNull
  public final AppCompatTextView title;

  private ListItemScrollHorizontalAdvertItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseShapeableImageView imageView, @NonNull AppCompatTextView soldBadge,
      @NonNull AppCompatTextView spec, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.soldBadge = soldBadge;
    this.spec = spec;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScrollHorizontalAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScrollHorizontalAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_scroll_horizontal_advert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScrollHorizontalAdvertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is spelled imageView in camel case while the others use underscores, so the
      // resource reference must match that spelling exactly.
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

      id = R.id.spec;
      AppCompatTextView spec = ViewBindings.findChildViewById(rootView, id);
      if (spec == null) {
        break missingId;
      }

      // title is the last lookup: with only title absent, the first three succeed, id is
      // R.id.title at the break and the message ends in id/title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ListItemScrollHorizontalAdvertItemBinding((ConstraintLayout) rootView, imageView,
          soldBadge, spec, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
