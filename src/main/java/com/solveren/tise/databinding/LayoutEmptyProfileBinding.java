/*
 * Binds layout_empty_profile, whose root is a ConstraintLayout, to fields for a close image, a
 * hint text, a placeholder line image and a slide image. inflate creates the layout's root,
 * optionally adds it to a parent and hands it to bind. bind looks up the four child views by id
 * and throws on the first one missing. The layoutCard field is not looked up: it is the root
 * itself.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutEmptyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCloseSlider;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The same object as rootView, exposed under its own name; it has no separate lookup.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final AppCompatImageView placeholderLine;

  @NonNull
  public final AppCompatImageView slideImage;

  private LayoutEmptyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCloseSlider, @NonNull AppCompatTextView hintText,
      @NonNull ConstraintLayout layoutCard, @NonNull AppCompatImageView placeholderLine,
      @NonNull AppCompatImageView slideImage) {
    this.rootView = rootView;
    this.btnCloseSlider = btnCloseSlider;
    this.hintText = hintText;
    this.layoutCard = layoutCard;
    this.placeholderLine = placeholderLine;
    this.slideImage = slideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs; parent, if
    // given, only supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_close_slider;
      AppCompatImageView btnCloseSlider = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSlider == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is reused as layoutCard with no lookup, so this step cannot fail for a missing
      // view, though the cast throws ClassCastException when rootView is not a ConstraintLayout.
      ConstraintLayout layoutCard = (ConstraintLayout) rootView;

      id = R.id.placeholder_line;
      AppCompatImageView placeholderLine = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLine == null) {
        break missingId;
      }

      id = R.id.slide_image;
      AppCompatImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      // rootView and layoutCard end up as the same instance in the binding.
      return new LayoutEmptyProfileBinding((ConstraintLayout) rootView, btnCloseSlider, hintText,
          layoutCard, placeholderLine, slideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
