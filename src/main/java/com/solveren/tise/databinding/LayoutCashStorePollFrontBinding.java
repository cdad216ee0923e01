/*
 * Wraps a layout with a question view and matching first and second option views, and holds a
 * typed reference to each of its twelve named children plus the ConstraintLayout root. Callers
 * either inflate the layout through one of the two inflate methods or pass an existing tree to
 * bind. Both paths end in bind, which looks every id up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The references are final and set once
 * by the private constructor, so a binding never changes which views it points to.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.BorderTextView;
import com.solveren.tise.widgets.CheckableImageView;
import com.solveren.tise.widgets.CheckableRelativeLayout;

public final class LayoutCashStorePollFrontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView firstImage;

  @NonNull
  public final ProgressBar firstResultPercent;

  @NonNull
  public final BorderTextView firstResultText;

  @NonNull
  public final AppCompatTextView firstTitle;

  @NonNull
  public final View middle;

  @NonNull
  public final CheckableRelativeLayout optionFirst;

  @NonNull
  public final CheckableRelativeLayout optionSecond;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final CheckableImageView secondImage;

  @NonNull
  public final ProgressBar secondResultPercent;

  @NonNull
  public final BorderTextView secondResultText;

  @NonNull
  public final AppCompatTextView secondTitle;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * returned non-null.
   */
  private LayoutCashStorePollFrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView firstImage, @NonNull ProgressBar firstResultPercent,
      @NonNull BorderTextView firstResultText, @NonNull AppCompatTextView firstTitle,
      @NonNull View middle, @NonNull CheckableRelativeLayout optionFirst,
      @NonNull CheckableRelativeLayout optionSecond, @NonNull AppCompatTextView question,
      @NonNull CheckableImageView secondImage, @NonNull ProgressBar secondResultPercent,
      @NonNull BorderTextView secondResultText, @NonNull AppCompatTextView secondTitle) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstResultPercent = firstResultPercent;
    this.firstResultText = firstResultText;
    this.firstTitle = firstTitle;
    this.middle = middle;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.question = question;
    this.secondImage = secondImage;
    this.secondResultPercent = secondResultPercent;
    this.secondResultText = secondResultText;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, not a view found by id.
    return rootView;
  }

  @NonNull
  public static LayoutCashStorePollFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashStorePollFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent.
    // Attachment is done separately below, which keeps root pointing at the inflated tree while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_cash_store_poll_front, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The root is added before binding, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashStorePollFrontBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for.
    // For example, if first_image is found but first_result_percent is not, the break happens
    // there, the ten later ids are never looked up, and the exception names first_result_percent.
    missingId: {
      id = R.id.first_image;
      CheckableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_result_percent;
      ProgressBar firstResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (firstResultPercent == null) {
        break missingId;
      }

      id = R.id.first_result_text;
      BorderTextView firstResultText = ViewBindings.findChildViewById(rootView, id);
      if (firstResultText == null) {
        break missingId;
      }

      id = R.id.first_title;
      AppCompatTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.option_first;
      CheckableRelativeLayout optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = R.id.option_second;
      CheckableRelativeLayout optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.second_image;
      CheckableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_result_percent;
      ProgressBar secondResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (secondResultPercent == null) {
        break missingId;
      }

      id = R.id.second_result_text;
      BorderTextView secondResultText = ViewBindings.findChildViewById(rootView, id);
      if (secondResultText == null) {
        break missingId;
      }

      id = R.id.second_title;
      AppCompatTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast still throws a ClassCastException
      // if the given root is not a ConstraintLayout, even though every child was found.
      return new LayoutCashStorePollFrontBinding((ConstraintLayout) rootView, firstImage,
          firstResultPercent, firstResultText, firstTitle, middle, optionFirst, optionSecond,
          question, secondImage, secondResultPercent, secondResultText, secondTitle);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message names the
    // resource rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
