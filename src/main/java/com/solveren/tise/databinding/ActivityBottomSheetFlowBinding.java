/*
 * Gives typed access to the views of the activity_bottom_sheet_flow layout, whose FrameLayout root
 * holds a header, a progress bar and a fragment container. inflate produces the view tree and
 * hands its root to bind. bind checks all six required children by id in a fixed order and builds
 * an immutable binding only when none is missing. The root itself is returned by getRoot and is
 * not one of the looked-up views.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ActivityBottomSheetFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final AppCompatImageView imgDrag;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final AppCompatTextView textHeader;

  private ActivityBottomSheetFlowBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imgClose,
      @NonNull AppCompatImageView imgDrag, @NonNull FrameLayout layoutHeader,
      @NonNull ProgressBar loadProgress, @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgClose = imgClose;
    this.imgDrag = imgDrag;
    this.layoutHeader = layoutHeader;
    this.loadProgress = loadProgress;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomSheetFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomSheetFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false still lets a non-null parent shape the root's layout params; the
    // null parent passed by the one-argument inflate skips that.
    View root = inflater.inflate(R.layout.activity_bottom_sheet_flow, parent, false);
    if (attachToParent) {
      // This branch needs parent to be non-null; otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomSheetFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      // The type of the local sets the cast applied to the lookup result, so an img_close view
      // that is not an ImageView throws ClassCastException here rather than being reported as
      // missing.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_drag;
      AppCompatImageView imgDrag = ViewBindings.findChildViewById(rootView, id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // All six children are known to be non-null here; a root that is not a FrameLayout still
      // fails at this cast with ClassCastException.
      return new ActivityBottomSheetFlowBinding((FrameLayout) rootView, fragmentContainer, imgClose,
          imgDrag, layoutHeader, loadProgress, textHeader);
    }
    // The message names the first missing id in declaration order, e.g.
    // com.solveren.tise:id/fragment_container if that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
