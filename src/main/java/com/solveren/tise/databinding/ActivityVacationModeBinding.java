/*
 * Binds the views of the vacation-mode layout to typed final fields, with a CoordinatorLayout as
 * root. A caller inflates through either overload, both of which end in bind, or calls bind on an
 * existing root. bind looks up seven child views by ID in a fixed order and creates the binding
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing view. getRoot returns the root passed to bind.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityVacationModeBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it as a CoordinatorLayout, so no cast is needed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText inputPersonalMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchVacationMode;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSwitchTitle;

  /**
   * A ConstraintLayout inside the root; it is found by lookup, so it is a descendant and never the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Private, so bind, which null-checks every view first, is the only creator.
   */
  private ActivityVacationModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText inputPersonalMessage, @NonNull ProgressBar progressBar,
      @NonNull SwitchCompat switchVacationMode, @NonNull AppCompatTextView textDesc,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvSwitchTitle,
      @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.inputPersonalMessage = inputPersonalMessage;
    this.progressBar = progressBar;
    this.switchVacationMode = switchVacationMode;
    this.textDesc = textDesc;
    this.toolbar = toolbar;
    this.tvSwitchTitle = tvSwitchTitle;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; a non-null parent is
    // used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_vacation_mode, parent, false);
    // A true flag with a null parent fails on this addView call, because parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacationModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The most recent ID attempted stays in id, so a break from any lookup leaves it naming the
    // absent view; without switch_vacation_mode, for example, the message names that resource.
    missingId: {
      id = R.id.input_personal_message;
      // Searches below rootView only and casts the result to the declared type, so a view of the
      // wrong class under this ID throws ClassCastException instead of counting as missing.
      AppCompatEditText inputPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputPersonalMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_vacation_mode;
      SwitchCompat switchVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (switchVacationMode == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_switch_title;
      AppCompatTextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Reached once all seven views are present; the root must be a CoordinatorLayout or this
      // cast throws.
      return new ActivityVacationModeBinding((CoordinatorLayout) rootView, inputPersonalMessage,
          progressBar, switchVacationMode, textDesc, toolbar, tvSwitchTitle, vContent);
    }
    // Resolves the numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
