/*
 * Gives typed access to the six required views of the fragment_capture_document layout, whose root
 * is a ConstraintLayout. inflate builds the tree and delegates to bind. bind looks each view up in
 * field order, throws on the first one not found, and otherwise hands all six to the private
 * constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioFrameLayout;

public final class FragmentCaptureDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCapturePhoto;

  @NonNull
  public final AppCompatButton btnChooseFromLibrary;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AspectRatioFrameLayout frameLayout;

  /**
   * A LinearLayout container rather than a ProgressBar, so changing its visibility shows or hides
   * everything it holds at once.
   */
  @NonNull
  public final LinearLayout processImageProgress;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, after every view has been found.
   */
  private FragmentCaptureDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCapturePhoto, @NonNull AppCompatButton btnChooseFromLibrary,
      @NonNull CameraView cameraView, @NonNull AspectRatioFrameLayout frameLayout,
      @NonNull LinearLayout processImageProgress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.btnChooseFromLibrary = btnChooseFromLibrary;
    this.cameraView = cameraView;
    this.frameLayout = frameLayout;
    this.processImageProgress = processImageProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes layout params during inflation; attachment happens afterward
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentCaptureDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_capture_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final step throws ClassCastException
   * after all lookups have run.
   */
  @NonNull
  public static FragmentCaptureDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first lets the exit path report the failing view: with btn_capture_photo and
      // btn_choose_from_library present but cameraView missing, the break leaves id equal to
      // R.id.cameraView.
      id = R.id.btn_capture_photo;
      ImageButton btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.btn_choose_from_library;
      AppCompatButton btnChooseFromLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromLibrary == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      AspectRatioFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.process_image_progress;
      LinearLayout processImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (processImageProgress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null.
      return new FragmentCaptureDocumentBinding((ConstraintLayout) rootView, btnCapturePhoto,
          btnChooseFromLibrary, cameraView, frameLayout, processImageProgress, title);
    }
    // Maps the numeric id to its package:id/entry name, so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
