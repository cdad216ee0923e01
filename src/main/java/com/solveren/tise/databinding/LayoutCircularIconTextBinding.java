/*
 * Binds an icon-and-text pair inflated directly into a parent view. inflate adds the layout's
 * views to the given parent and then binds that parent, so the binding's root is the caller's
 * view. bind needs both the ShapeableImageView and the AppCompatTextView, and throws a
 * NullPointerException naming whichever id it fails to find first.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solveren.tise.R;

public final class LayoutCircularIconTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final AppCompatTextView textView;

  private LayoutCircularIconTextBinding(@NonNull View rootView,
      @NonNull ShapeableImageView iconView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircularIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout's views are placed into it and it
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_circular_icon_text, parent);
    // The parent, not a new view, becomes the root passed to bind.
    return bind(parent);
  }

  @NonNull
  public static LayoutCircularIconTextBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // iconView is checked before textView, so when both are missing the message names iconView.
    missingId: {
      id = R.id.iconView;
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast is made, so any view containing both children is accepted as the root.
      return new LayoutCircularIconTextBinding(rootView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
