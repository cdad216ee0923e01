/*
 * Binds the camera screen's photo section, which holds a CameraView and a PhotoView, to typed
 * fields. inflate puts the layout's views into the given parent and binds that parent as the root.
 * bind looks up camera_view first and photo_view second and stops at the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;
import com.solveren.tise.R;

public final class LayoutCreateEditPhotoForCameraScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final PhotoView photoView;

  private LayoutCreateEditPhotoForCameraScreenBinding(@NonNull View rootView,
      @NonNull CameraView cameraView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditPhotoForCameraScreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_photo_for_camera_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditPhotoForCameraScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // Both ids are searched from the same root, so the camera and photo views must both sit
      // below it. If only photo_view is missing, id still holds it when the block is left, and the
      // message names it.
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new LayoutCreateEditPhotoForCameraScreenBinding(rootView, cameraView,
          photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
