/*
 * Binds the list_item_camera_roll layout, whose root is a SquareFrameLayout. inflate creates the
 * views and calls bind, which looks up the camera_roll_image, duration and ic_check children in
 * that fixed order. When all three are present, bind returns a binding that exposes them as public
 * final fields. When any is absent, bind throws before building the binding and names the first
 * missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.SquareFrameLayout;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemCameraRollBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TiseShapeableImageView cameraRollImage;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView icCheck;

  private ListItemCameraRollBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TiseShapeableImageView cameraRollImage, @NonNull AppCompatTextView duration,
      @NonNull AppCompatImageView icCheck) {
    this.rootView = rootView;
    this.cameraRollImage = cameraRollImage;
    this.duration = duration;
    this.icCheck = icCheck;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCameraRollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCameraRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Adding to parent happens in
    // the next step, and only when attachToParent is true, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.list_item_camera_roll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCameraRollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // The checks run in source order and stop at the first failure. If duration and ic_check are
    // both missing, id still equals R.id.duration at the break, and the message names only
    // duration.
    missingId: {
      id = R.id.camera_roll_image;
      TiseShapeableImageView cameraRollImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraRollImage == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ic_check;
      AppCompatImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups succeed. A root that is not a
      // SquareFrameLayout throws ClassCastException here, not the missing-view exception.
      return new ListItemCameraRollBinding((SquareFrameLayout) rootView, cameraRollImage, duration,
          icCheck);
    }
    // getResourceName gives a name such as package:id/ic_check, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
