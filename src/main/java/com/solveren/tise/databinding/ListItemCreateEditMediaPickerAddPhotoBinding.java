/*
 * Binds the list_item_create_edit_media_picker_add_photo layout, whose root is a
 * SquareLinearLayout, and exposes its one required child, an AppCompatTextView with id duration.
 * Both inflate overloads end in bind, which throws if that child is missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.SquareLinearLayout;

public final class ListItemCreateEditMediaPickerAddPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareLinearLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  private ListItemCreateEditMediaPickerAddPhotoBinding(@NonNull SquareLinearLayout rootView,
      @NonNull AppCompatTextView duration) {
    this.rootView = rootView;
    this.duration = duration;
  }

  @Override
  @NonNull
  public SquareLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreateEditMediaPickerAddPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreateEditMediaPickerAddPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.list_item_create_edit_media_picker_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreateEditMediaPickerAddPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view with id duration exists under the root, control leaves the labelled block and
      // the exception names this id.
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The root must be a SquareLinearLayout, or the cast throws ClassCastException.
      return new ListItemCreateEditMediaPickerAddPhotoBinding((SquareLinearLayout) rootView,
          duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
