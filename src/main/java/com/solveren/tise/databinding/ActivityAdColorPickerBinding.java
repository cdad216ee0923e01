/*
 * Binds the activity_ad_color_picker layout to typed fields. inflate builds the tree without
 * attaching it, optionally adds it to a parent, then passes the root to bind. bind resolves eleven
 * child views by ID in a fixed order and throws a NullPointerException naming the first one that
 * is absent. Otherwise it constructs the binding with the root cast to FrameLayout. The only state
 * is the final view references, so a binding stays tied to the one view tree it was built from.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ActivityAdColorPickerBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it as FrameLayout.
   */
  private final FrameLayout rootView;

  public final AppCompatImageView btnCancel;

  public final AppCompatButton btnDone;

  public final RecyclerView colorList;

  public final ConstraintLayout layoutColorPicker;

  public final LinearLayoutCompat layoutSuggestedColor;

  public final AppCompatTextView otherColorSubtitle;

  public final AppCompatTextView otherColorTitle;

  public final LinearLayoutCompat preflightProgressBar;

  public final RecyclerView suggestedColorList;

  public final AppCompatTextView title;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View whiteLayer;

  private ActivityAdColorPickerBinding(FrameLayout rootView,
      AppCompatImageView btnCancel, AppCompatButton btnDone,
      RecyclerView colorList, ConstraintLayout layoutColorPicker,
      LinearLayoutCompat layoutSuggestedColor,
      AppCompatTextView otherColorSubtitle, AppCompatTextView otherColorTitle,
      LinearLayoutCompat preflightProgressBar, RecyclerView suggestedColorList,
      AppCompatTextView title, View whiteLayer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.colorList = colorList;
    this.layoutColorPicker = layoutColorPicker;
    this.layoutSuggestedColor = layoutSuggestedColor;
    this.otherColorSubtitle = otherColorSubtitle;
    this.otherColorTitle = otherColorTitle;
    this.preflightProgressBar = preflightProgressBar;
    this.suggestedColorList = suggestedColorList;
    this.title = title;
    this.whiteLayer = whiteLayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAdColorPickerBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityAdColorPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater then uses the parent only
    // for layout params and returns the layout's root, and adding it to the parent happens in the
    // branch below.
    View root = inflater.inflate(R.layout.activity_ad_color_picker, parent, false);
    // On this path parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdColorPickerBinding bind(View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves id set to the ID that
    // was not found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.layout_color_picker;
      ConstraintLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorPicker == null) {
        break missingId;
      }

      id = R.id.layout_suggested_color;
      LinearLayoutCompat layoutSuggestedColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestedColor == null) {
        break missingId;
      }

      id = R.id.other_color_subtitle;
      AppCompatTextView otherColorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (otherColorSubtitle == null) {
        break missingId;
      }

      id = R.id.other_color_title;
      AppCompatTextView otherColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherColorTitle == null) {
        break missingId;
      }

      id = R.id.preflight_progressBar;
      // Despite the field name, this view is a LinearLayoutCompat, not a ProgressBar.
      LinearLayoutCompat preflightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preflightProgressBar == null) {
        break missingId;
      }

      id = R.id.suggested_color_list;
      RecyclerView suggestedColorList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedColorList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.white_layer;
      View whiteLayer = ViewBindings.findChildViewById(rootView, id);
      if (whiteLayer == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. The cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new ActivityAdColorPickerBinding((FrameLayout) rootView, btnCancel, btnDone,
          colorList, layoutColorPicker, layoutSuggestedColor, otherColorSubtitle, otherColorTitle,
          preflightProgressBar, suggestedColorList, title, whiteLayer);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // For example, if white_layer were missing, the message would end with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
