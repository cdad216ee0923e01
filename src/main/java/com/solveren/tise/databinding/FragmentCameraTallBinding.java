/*
 * Gives typed access to the views of the fragment_camera_tall layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the tree and pass it to bind. bind looks up
 * twelve required children in the order of the fields and gives up at the first one that is
 * absent; only after every lookup succeeds does the private constructor store them. Compared with
 * the square camera binding it adds change_frame and frame_layout, and its camera_preview_layout
 * is a plain FrameLayout rather than an AspectRatioFrameLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioFrameLayout;

public final class FragmentCameraTallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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

  /**
   * Plain FrameLayout in this layout; the view typed as AspectRatioFrameLayout here is frameLayout
   * below.
   */
  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AppCompatImageView changeFrame;

  @NonNull
  public final AspectRatioFrameLayout frameLayout;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentCameraTallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomView, @NonNull AppCompatImageView btnBack,
      @NonNull ImageButton btnCapturePhoto, @NonNull ImageButton btnFlipCameraFace,
      @NonNull CheckBox btnToggleFlashMode, @NonNull Button btnViewPhotoGuide,
      @NonNull RelativeLayout cameraCaptureLayout, @NonNull FrameLayout cameraPreviewLayout,
      @NonNull CameraView cameraView, @NonNull AppCompatImageView changeFrame,
      @NonNull AspectRatioFrameLayout frameLayout, @NonNull FrameLayout toolbar) {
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
    this.changeFrame = changeFrame;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrowed to CoordinatorLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root gets no layout params from a parent at inflation
   * time.
   */
  @NonNull
  public static FragmentCameraTallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself, so parent only supplies layout
   * params during inflation; a null parent combined with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentCameraTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_tall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; any other root passes all twelve lookups and then throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentCameraTallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it names the failing view: if the
      // first eleven lookups succeed and toolbar is missing, id holds R.id.toolbar.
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
      FrameLayout cameraPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.change_frame;
      AppCompatImageView changeFrame = ViewBindings.findChildViewById(rootView, id);
      if (changeFrame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      AspectRatioFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root itself is cast, not looked up.
      return new FragmentCameraTallBinding((CoordinatorLayout) rootView, bottomView, btnBack,
          btnCapturePhoto, btnFlipCameraFace, btnToggleFlashMode, btnViewPhotoGuide,
          cameraCaptureLayout, cameraPreviewLayout, cameraView, changeFrame, frameLayout,
          toolbar);
    }
    // getResourceName gives the package:id/entry form, so the message reads Missing required view
    // with ID: followed by a name ending in, for example, id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
