/*
 * Gives typed access to the views of the fragment_camera_square layout. Either inflate overload
 * builds the tree and hands it to bind. bind looks up ten required child views in the order of the
 * fields and stops at the first one that is absent; only then does the private constructor store
 * them. The fields are final and set once, so a binding stays tied to the tree it was bound to.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioFrameLayout;

public final class FragmentCameraSquareBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object passed to bind, narrowed to RelativeLayout; it is
   * private, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageButton btnCapturePhoto;

  @NonNull
  public final ImageButton btnFlipCameraFace;

  @NonNull
  public final CheckBox btnToggleFlashMode;

  @NonNull
  public final Button btnViewPhotoGuide;

  @NonNull
  public final RelativeLayout cameraCaptureLayout;

  @NonNull
  public final AspectRatioFrameLayout cameraPreviewLayout;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentCameraSquareBinding(@NonNull RelativeLayout rootView, @NonNull View bottomView,
      @NonNull AppCompatImageView btnBack, @NonNull ImageButton btnCapturePhoto,
      @NonNull ImageButton btnFlipCameraFace, @NonNull CheckBox btnToggleFlashMode,
      @NonNull Button btnViewPhotoGuide, @NonNull RelativeLayout cameraCaptureLayout,
      @NonNull AspectRatioFrameLayout cameraPreviewLayout, @NonNull CameraView cameraView,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnBack = btnBack;
    this.btnCapturePhoto = btnCapturePhoto;
    this.btnFlipCameraFace = btnFlipCameraFace;
    this.btnToggleFlashMode = btnToggleFlashMode;
    this.btnViewPhotoGuide = btnViewPhotoGuide;
    this.cameraCaptureLayout = cameraCaptureLayout;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.cameraView = cameraView;
    this.toolbar = toolbar;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use the root as that layout without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params for the root; whatever adds
   * the root later supplies them.
   */
  @NonNull
  public static FragmentCameraSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachment is wanted, so parent only shapes the root's
   * layout params and addView attaches the root afterward; that call needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCameraSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves trees inflated elsewhere; rootView must be a RelativeLayout, or the cast after the
   * lookups throws ClassCastException.
   */
  @NonNull
  public static FragmentCameraSquareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that failed: if
      // bottom_view is found but btn_back is not, id still holds R.id.btn_back when control leaves
      // the block.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture_photo;
      ImageButton btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.btn_flip_camera_face;
      ImageButton btnFlipCameraFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipCameraFace == null) {
        break missingId;
      }

      id = R.id.btn_toggle_flash_mode;
      CheckBox btnToggleFlashMode = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFlashMode == null) {
        break missingId;
      }

      id = R.id.btn_view_photo_guide;
      Button btnViewPhotoGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPhotoGuide == null) {
        break missingId;
      }

      id = R.id.camera_capture_layout;
      RelativeLayout cameraCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureLayout == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      AspectRatioFrameLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCameraSquareBinding((RelativeLayout) rootView, bottomView, btnBack,
          btnCapturePhoto, btnFlipCameraFace, btnToggleFlashMode, btnViewPhotoGuide,
          cameraCaptureLayout, cameraPreviewLayout, cameraView, toolbar);
    }
    // Turns the numeric id back into its resource name, of the form package:id/entry, so the
    // message ends in, say, id/btn_back instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
