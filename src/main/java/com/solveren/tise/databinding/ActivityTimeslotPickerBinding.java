/*
 * Binds activity_timeslot_picker: a LinearLayout root holding two plain View shadows, a
 * description text, a RecyclerView of timeslots and a toolbar. The public fields are set once in
 * the private constructor, and bind is the only caller of it, so a binding exists only if all five
 * views were resolved.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for activity_timeslot_picker.
 */
public final class ActivityTimeslotPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View shadowBottom;

  @NonNull
  public final View shadowTop;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final RecyclerView timeslotList;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTimeslotPickerBinding(@NonNull LinearLayout rootView, @NonNull View shadowBottom,
      @NonNull View shadowTop, @NonNull AppCompatTextView textDesc,
      @NonNull RecyclerView timeslotList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.shadowBottom = shadowBottom;
    this.shadowTop = shadowTop;
    this.textDesc = textDesc;
    this.timeslotList = timeslotList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeslotPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeslotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolving ids right after inflation means a mismatch between this class and the layout
    // surfaces here as an exception instead of a later null dereference.
    View root = inflater.inflate(R.layout.activity_timeslot_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeslotPickerBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Each step overwrites id before its lookup, so at the break id equals the id whose lookup
    // returned null; for example a layout lacking shadow_top stops at the second step and reports
    // shadow_top.
    missingId: {
      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shadow_top;
      View shadowTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowTop == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.timeslot_list;
      RecyclerView timeslotList = ViewBindings.findChildViewById(rootView, id);
      if (timeslotList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast to LinearLayout must succeed for getRoot to return that type; a different
      // root class throws ClassCastException here.
      return new ActivityTimeslotPickerBinding((LinearLayout) rootView, shadowBottom, shadowTop,
          textDesc, timeslotList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
