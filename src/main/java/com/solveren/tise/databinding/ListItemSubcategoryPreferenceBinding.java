/*
 * Binds the list_item_subcategory_preference layout, giving typed access to a category image, a
 * FrameLayout and a name text under a ConstraintLayout root. inflate builds the tree, attaches it
 * to a parent only when asked, and calls bind. bind finds each child by ID in turn and throws on
 * the first one it cannot find, so a returned binding always has all three fields set.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemSubcategoryPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView categoryImage;

  @NonNull
  public final FrameLayout checkedLayout;

  @NonNull
  public final AppCompatTextView name;

  private ListItemSubcategoryPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseShapeableImageView categoryImage, @NonNull FrameLayout checkedLayout,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.checkedLayout = checkedLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubcategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubcategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under the explicit flag below. attachToParent true
    // requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_subcategory_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubcategoryPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so a break leaves it on the first missing view. If
    // category_image is found and checked_layout is not, name is never looked up and the message
    // names checked_layout.
    missingId: {
      id = R.id.category_image;
      TiseShapeableImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.checked_layout;
      FrameLayout checkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only with all three lookups non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ListItemSubcategoryPreferenceBinding((ConstraintLayout) rootView, categoryImage,
          checkedLayout, name);
    }
    // The message is built only on failure, from the package:type/entry resource name of the ID
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
