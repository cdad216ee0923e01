/*
 * Gives typed access to the camera roll layout: a RecyclerView of images, a folder Spinner, a
 * progress bar and a send button, all under a CoordinatorLayout root. The inflate overloads build
 * the tree, and bind resolves the four child ids in order. It returns the binding only when each
 * one is found, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentCameraRollBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final RecyclerView cameraRollImages;

  @NonNull
  public final ProgressBar processImageProgress;

  @NonNull
  public final Spinner spinnerImageFolders;

  /**
   * Private; bind calls it only after all four lookups returned non-null views.
   */
  private FragmentCameraRollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull RecyclerView cameraRollImages,
      @NonNull ProgressBar processImageProgress, @NonNull Spinner spinnerImageFolders) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cameraRollImages = cameraRollImages;
    this.processImageProgress = processImageProgress;
    this.spinnerImageFolders = spinnerImageFolders;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_roll, parent, false);
    // Attaching by hand requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRollBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it on the view that failed. For example, a layout
    // lacking spinner_image_folders passes the first three checks, and the message names
    // spinner_image_folders.
    missingId: {
      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.camera_roll_images;
      RecyclerView cameraRollImages = ViewBindings.findChildViewById(rootView, id);
      if (cameraRollImages == null) {
        break missingId;
      }

      id = R.id.process_image_progress;
      ProgressBar processImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (processImageProgress == null) {
        break missingId;
      }

      id = R.id.spinner_image_folders;
      Spinner spinnerImageFolders = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImageFolders == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout throws ClassCastException for any other root type.
      return new FragmentCameraRollBinding((CoordinatorLayout) rootView, btnSend, cameraRollImages,
          processImageProgress, spinnerImageFolders);
    }
    // getResourceName turns the numeric id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
