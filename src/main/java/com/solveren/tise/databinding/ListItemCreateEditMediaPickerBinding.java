/*
 * Binds the list_item_create_edit_media_picker layout: a SquareFrameLayout root holding an image,
 * a video-selected icon, duration and selection texts, and a FrameLayout with id v_selected.
 * inflate creates the view tree and hands its root to bind. bind resolves the five children in a
 * fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.SquareFrameLayout;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemCreateEditMediaPickerBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TiseShapeableImageView ivImage;

  @NonNull
  public final ImageView ivVideoSelected;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvImageSelection;

  @NonNull
  public final FrameLayout vSelected;

  private ListItemCreateEditMediaPickerBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TiseShapeableImageView ivImage, @NonNull ImageView ivVideoSelected,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvImageSelection,
      @NonNull FrameLayout vSelected) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideoSelected = ivVideoSelected;
    this.tvDuration = tvDuration;
    this.tvImageSelection = tvImageSelection;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreateEditMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreateEditMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. The root is attached by hand below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_create_edit_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreateEditMediaPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after this block can report exactly
    // which child was missing.
    missingId: {
      id = R.id.iv_image;
      TiseShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video_selected;
      ImageView ivVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSelected == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_image_selection;
      AppCompatTextView tvImageSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSelection == null) {
        break missingId;
      }

      id = R.id.v_selected;
      FrameLayout vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // All five children were found. They and the cast root are stored in final fields, so the
      // references held by the binding never change afterwards.
      return new ListItemCreateEditMediaPickerBinding((SquareFrameLayout) rootView, ivImage,
          ivVideoSelected, tvDuration, tvImageSelection, vSelected);
    }
    // getResourceName turns the int id into a readable name, such as package:id/tv_duration, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
