/*
 * Binds the save-search dialog layout, rooted at a RelativeLayout, to a label, a ProgressBar, an
 * EditText, its TextInputLayout and a SwitchCompat. Both inflate overloads end in bind, which
 * resolves the five ids in a fixed order and returns a binding only when all exist. Otherwise bind
 * throws a NullPointerException naming the first id it could not find, so it never returns a
 * partly filled binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solveren.tise.R;

public final class LayoutDialogSaveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView lblGetNotified;

  @NonNull
  public final ProgressBar savedSearchProgress;

  @NonNull
  public final EditText savedSearchTitle;

  @NonNull
  public final TextInputLayout savedSearchTitleInputLayout;

  @NonNull
  public final SwitchCompat switchSavedSearchAlert;

  /**
   * Only bind constructs instances, after confirming each of the five views is non-null.
   */
  private LayoutDialogSaveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView lblGetNotified, @NonNull ProgressBar savedSearchProgress,
      @NonNull EditText savedSearchTitle, @NonNull TextInputLayout savedSearchTitleInputLayout,
      @NonNull SwitchCompat switchSavedSearchAlert) {
    this.rootView = rootView;
    this.lblGetNotified = lblGetNotified;
    this.savedSearchProgress = savedSearchProgress;
    this.savedSearchTitle = savedSearchTitle;
    this.savedSearchTitleInputLayout = savedSearchTitleInputLayout;
    this.switchSavedSearchAlert = switchSavedSearchAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSaveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params for the root; whether the root is added to it is
    // decided separately by attachToParent.
    View root = inflater.inflate(R.layout.layout_dialog_save_search, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSaveSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves the failing id in it. If
    // saved_search_title is found but saved_search_title_input_layout is not, the message names
    // saved_search_title_input_layout and switch_saved_search_alert is never looked up.
    missingId: {
      id = R.id.lbl_get_notified;
      AppCompatTextView lblGetNotified = ViewBindings.findChildViewById(rootView, id);
      if (lblGetNotified == null) {
        break missingId;
      }

      id = R.id.saved_search_progress;
      ProgressBar savedSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchProgress == null) {
        break missingId;
      }

      id = R.id.saved_search_title;
      EditText savedSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTitle == null) {
        break missingId;
      }

      id = R.id.saved_search_title_input_layout;
      TextInputLayout savedSearchTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.switch_saved_search_alert;
      SwitchCompat switchSavedSearchAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchSavedSearchAlert == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type fails this cast.
      return new LayoutDialogSaveSearchBinding((RelativeLayout) rootView, lblGetNotified,
          savedSearchProgress, savedSearchTitle, savedSearchTitleInputLayout,
          switchSavedSearchAlert);
    }
    // Turns the int id into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
