/*
 * Binds the profile-picture upload layout, a ConstraintLayout holding an upload button text view,
 * a progress bar, a circular image view, two prompt text views and a frame layout, to typed final
 * fields. Both inflate overloads hand their root to bind. bind looks up the six children one after
 * another and returns the binding only when all are found. A missing child stops the search at
 * that id and surfaces as a NullPointerException carrying the resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfilePictureUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUploadPhoto;

  @NonNull
  public final ProgressBar imageProcessingProgress;

  /**
   * Typed as the circle-image library's view, so a different view class under this id fails with
   * ClassCastException at the lookup rather than with the missing-view error.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final TextView profilePicturePromptDescription;

  @NonNull
  public final TextView promptProfilePicture;

  @NonNull
  public final FrameLayout uploadPhotoLayout;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private FragmentProfilePictureUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUploadPhoto, @NonNull ProgressBar imageProcessingProgress,
      @NonNull CircleImageView profilePicture, @NonNull TextView profilePicturePromptDescription,
      @NonNull TextView promptProfilePicture, @NonNull FrameLayout uploadPhotoLayout) {
    this.rootView = rootView;
    this.btnUploadPhoto = btnUploadPhoto;
    this.imageProcessingProgress = imageProcessingProgress;
    this.profilePicture = profilePicture;
    this.profilePicturePromptDescription = profilePicturePromptDescription;
    this.promptProfilePicture = promptProfilePicture;
    this.uploadPhotoLayout = uploadPhotoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePictureUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePictureUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, not the parent;
    // attaching, if requested, happens by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_picture_upload, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePictureUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names exactly the child that failed;
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_upload_photo;
      TextView btnUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.image_processing_progress;
      ProgressBar imageProcessingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProcessingProgress == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_picture_prompt_description;
      TextView profilePicturePromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (profilePicturePromptDescription == null) {
        break missingId;
      }

      id = R.id.prompt_profile_picture;
      TextView promptProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (promptProfilePicture == null) {
        break missingId;
      }

      id = R.id.upload_photo_layout;
      FrameLayout uploadPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoLayout == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentProfilePictureUploadBinding((ConstraintLayout) rootView, btnUploadPhoto,
          imageProcessingProgress, profilePicture, profilePicturePromptDescription,
          promptProfilePicture, uploadPhotoLayout);
    }
    // Example: with btn_upload_photo present but image_processing_progress absent, the break
    // leaves id at R.id.image_processing_progress, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
