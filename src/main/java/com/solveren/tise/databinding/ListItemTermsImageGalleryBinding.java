/*
 * Binds the list_item_terms_image_gallery layout, which is a single TiseShapeableImageView with no
 * children. inflate creates that view and passes it to bind, which casts the root rather than
 * searching for children. The imageView field and getRoot return the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemTermsImageGalleryBinding implements ViewBinding {
  @NonNull
  private final TiseShapeableImageView rootView;

  @NonNull
  public final TiseShapeableImageView imageView;

  private ListItemTermsImageGalleryBinding(@NonNull TiseShapeableImageView rootView,
      @NonNull TiseShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public TiseShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTermsImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTermsImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a parent supply layout params, and the view is attached only by the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_terms_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTermsImageGalleryBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this check is the only guard against a null root; a null cast would
    // succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageView is the root itself, so the layout's root element must be a TiseShapeableImageView,
    // or ClassCastException is thrown.
    TiseShapeableImageView imageView = (TiseShapeableImageView) rootView;

    return new ListItemTermsImageGalleryBinding((TiseShapeableImageView) rootView, imageView);
  }
}
