/*
 * Wraps the photo section, whose only required child is a PhotoView, in a typed binding. inflate
 * attaches the layout's views to the given parent and binds that parent, so the parent is the
 * root. bind throws a NullPointerException naming photo_view when that view is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.solveren.tise.R;

public final class LayoutCreateEditPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoView photoView;

  private LayoutCreateEditPhotoBinding(@NonNull View rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a PhotoView fails with ClassCastException instead of reaching the null check.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new LayoutCreateEditPhotoBinding(rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
