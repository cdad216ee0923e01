/*
 * Gives typed access to the inner ConstraintLayout, icon, circular progress indicator and label
 * that the button layout merges into a host view. inflate adds those views to the given parent and
 * hands the parent to bind. bind finds them by id in the order btn, img_icon, progress_indicator,
 * textView. The first absent one ends the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.solveren.tise.R;

/**
 * View binding for layout_tise_button. The layout is a <merge>: its views go into the parent, which getRoot() returns.
 */
public final class LayoutTiseButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout btn;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView textView;

  private LayoutTiseButtonBinding(@NonNull View rootView, @NonNull ConstraintLayout btn,
      @NonNull AppCompatImageView imgIcon, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.btn = btn;
    this.imgIcon = imgIcon;
    this.progressIndicator = progressIndicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A Java caller can still pass null here, so it is rejected before inflating; a merge layout
    // has nothing to inflate into otherwise.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_tise_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTiseButtonBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    missingId: {
      // If btn is missing, the other three are never looked up, so the error names btn even when
      // more views are absent.
      id = R.id.btn;
      ConstraintLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // Every view reaching this call is non-null, matching the field annotations. rootView is the
      // host passed in, so getRoot() returns that host.
      return new LayoutTiseButtonBinding(rootView, btn, imgIcon, progressIndicator, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
