/*
 * Binds the input layout's ten views to typed public fields. `inflate` attaches the layout's views
 * directly to the supplied parent and binds that parent, so the binding's root is a view the
 * caller already holds. `bind` searches rootView's children by ID in a fixed order and throws on
 * the first one absent. A binding is therefore never created with a partial set of views, and its
 * fields never change afterwards.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutTiseInputBinding implements ViewBinding {
  /**
   * The view `bind` received; for a binding built by `inflate` this is the caller's parent, not a
   * new root created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView inputStatusIcon;

  @NonNull
  public final AppCompatImageView inputTypeIcon;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat statusContent;

  private LayoutTiseInputBinding(@NonNull View rootView, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView extraText, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatEditText input,
      @NonNull AppCompatImageView inputStatusIcon, @NonNull AppCompatImageView inputTypeIcon,
      @NonNull MotionLayout motionLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayoutCompat statusContent) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.extraText = extraText;
    this.helperText = helperText;
    this.hintText = hintText;
    this.input = input;
    this.inputStatusIcon = inputStatusIcon;
    this.inputTypeIcon = inputTypeIcon;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.statusContent = statusContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiseInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at runtime, so a null parent is rejected here with a named NPE
    // instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to the two-argument inflate attaches the inflated views to parent.
    // That is why parent is handed to `bind` and the call's return value is dropped. A second call
    // on the same parent adds duplicate children.
    inflater.inflate(R.layout.layout_tise_input, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTiseInputBinding bind(@NonNull View rootView) {
    int id;
    // `id` is reassigned before every lookup so that, on break, it holds the ID that was not
    // found. For example, with the four text views present but input missing, the block exits with
    // `id` equal to R.id.input. The remaining five views are not looked up, and the thrown message
    // ends with the input view's full resource name as returned by getResourceName.
    missingId: {
      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.helper_text;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_status_icon;
      AppCompatImageView inputStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputStatusIcon == null) {
        break missingId;
      }

      id = R.id.input_type_icon;
      AppCompatImageView inputTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputTypeIcon == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_content;
      LinearLayoutCompat statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      // Only reachable when all ten lookups succeeded, in the order error_text through
      // status_content.
      return new LayoutTiseInputBinding(rootView, errorText, extraText, helperText, hintText, input,
          inputStatusIcon, inputTypeIcon, motionLayout, progressBar, statusContent);
    }
    // Runs only after a break from the labelled block, so `id` is always the first ID in lookup
    // order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
