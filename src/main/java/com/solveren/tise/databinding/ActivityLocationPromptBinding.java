/*
 * Holds typed references to the location prompt screen: a ConstraintLayout root and seven child
 * views, namely three buttons, two labels, a progress bar and a toolbar. Both inflate overloads
 * build the view tree from R.layout.activity_location_prompt and pass its root to bind. bind looks
 * up each child by id in a fixed order and creates the holder only once every lookup has
 * succeeded. The fields are final, so a binding never changes after it is built; callers read the
 * public fields and use getRoot as the content or child view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityLocationPromptBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose ConstraintLayout return type is narrower than
   * the View required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnableLocation;

  @NonNull
  public final Button btnLastLocation;

  @NonNull
  public final Button btnPickLocation;

  @NonNull
  public final TextView lblLocationExplain;

  @NonNull
  public final TextView lblPromptLocation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLocationPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnableLocation, @NonNull Button btnLastLocation,
      @NonNull Button btnPickLocation, @NonNull TextView lblLocationExplain,
      @NonNull TextView lblPromptLocation, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnEnableLocation = btnEnableLocation;
    this.btnLastLocation = btnLastLocation;
    this.btnPickLocation = btnPickLocation;
    this.lblLocationExplain = lblLocationExplain;
    this.lblPromptLocation = lblPromptLocation;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_* attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but
    // attachToRoot is false, so attaching happens only in the addView below. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_location_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the root stays attached to parent even though
    // no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so after a break id names the first view not
    // found, and later views are never searched.
    missingId: {
      id = R.id.btn_enable_location;
      Button btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.btn_last_location;
      Button btnLastLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLastLocation == null) {
        break missingId;
      }

      id = R.id.btn_pick_location;
      Button btnPickLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPickLocation == null) {
        break missingId;
      }

      id = R.id.lbl_location_explain;
      TextView lblLocationExplain = ViewBindings.findChildViewById(rootView, id);
      if (lblLocationExplain == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_location;
      TextView lblPromptLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptLocation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of another layout.
      return new ActivityLocationPromptBinding((ConstraintLayout) rootView, btnEnableLocation,
          btnLastLocation, btnPickLocation, lblLocationExplain, lblPromptLocation, progressBar,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form; a missing toolbar,
    // for example, is reported as "Missing required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
