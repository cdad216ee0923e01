/*
 * Gives typed access to the location section's single required child, a TiseInfoIconActionLayout,
 * either by inflating that layout into a caller's parent or by wrapping a tree that already
 * exists. inflate adds the layout's views to the parent and then binds the parent itself, so
 * getRoot returns the container passed in rather than a new view. bind stops with the missing id's
 * resource name if the child is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;

public final class LayoutCreateEditLocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseInfoIconActionLayout tiiaLocation;

  private LayoutCreateEditLocationBinding(@NonNull View rootView,
      @NonNull TiseInfoIconActionLayout tiiaLocation) {
    this.rootView = rootView;
    this.tiiaLocation = tiiaLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a message
    // naming the parameter before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_location, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tiia_location;
      TiseInfoIconActionLayout tiiaLocation = ViewBindings.findChildViewById(rootView, id);
      if (tiiaLocation == null) {
        break missingId;
      }

      return new LayoutCreateEditLocationBinding(rootView, tiiaLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
