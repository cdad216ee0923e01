/*
 * Wraps the inflated report-comment-input layout, whose root is a RelativeLayout, and holds 13 of
 * its child views as typed public final fields. Either inflate overload inflates
 * R.layout.fragment_report_comment_input and hands the root to bind, or a caller can pass an
 * already inflated view to bind directly. bind looks up each child by ID in a fixed order and
 * builds the object only when every lookup succeeds. Otherwise it throws, naming the first absent
 * ID.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentReportCommentInputBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is private, so the root is reached only
   * through the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once by the private constructor from a bind lookup that has already
   * been checked against null, so no field is null after construction.
   */
  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final EditText inputReport;

  @NonNull
  public final ConstraintLayout layoutAdditionalInformation;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textAdditionalInformation;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInputCounter;

  @NonNull
  public final TextView textInputDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentReportCommentInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull ImageView imageInfo,
      @NonNull EditText inputReport, @NonNull ConstraintLayout layoutAdditionalInformation,
      @NonNull LinearLayout layoutError, @NonNull View line,
      @NonNull TextView textAdditionalInformation, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textError,
      @NonNull TextView textInputCounter, @NonNull TextView textInputDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.imageInfo = imageInfo;
    this.inputReport = inputReport;
    this.layoutAdditionalInformation = layoutAdditionalInformation;
    this.layoutError = layoutError;
    this.line = line;
    this.textAdditionalInformation = textAdditionalInformation;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textError = textError;
    this.textInputCounter = textInputCounter;
    this.textInputDescription = textInputDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // The parent, when given, still shapes the root's layout params, and attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_report_comment_input, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because this line dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Worked case: if only input_report is absent, the first two lookups succeed and the third
    // breaks out with id equal to R.id.input_report. The views already found are discarded.
    missingId: {
      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.input_report;
      EditText inputReport = ViewBindings.findChildViewById(rootView, id);
      if (inputReport == null) {
        break missingId;
      }

      id = R.id.layout_additional_information;
      ConstraintLayout layoutAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_additional_information;
      TextView textAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_input_counter;
      TextView textInputCounter = ViewBindings.findChildViewById(rootView, id);
      if (textInputCounter == null) {
        break missingId;
      }

      id = R.id.text_input_description;
      TextView textInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInputDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 13 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, for example when a view other than this layout's root is
      // passed in.
      return new FragmentReportCommentInputBinding((RelativeLayout) rootView, btnPrimary, imageInfo,
          inputReport, layoutAdditionalInformation, layoutError, line, textAdditionalInformation,
          textDescription1, textDescription2, textError, textInputCounter, textInputDescription,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // input_report yields a message ending in id/input_report.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, makes a mismatch between this class and the layout
    // fail at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
