/*
 * Binds the views of the update-username layout to typed final fields. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind finds seven child views by ID in a fixed order and creates the binding
 * only when every one is present. Otherwise it throws with the name of the first missing view. The
 * root must be a CoordinatorLayout, and getRoot returns it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityUpdateUsernameBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it with the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatEditText username;

  @NonNull
  public final AppCompatTextView usernameWarning;

  private ActivityUpdateUsernameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlEdit, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatEditText username,
      @NonNull AppCompatTextView usernameWarning) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.progressBar = progressBar;
    this.rlEdit = rlEdit;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.username = username;
    this.usernameWarning = usernameWarning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root instead of parent, while a non-null
    // parent still sets the root's layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_update_username, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUsernameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id holds the ID of the lookup that returned null; for example, a layout
    // without username_warning breaks on the last check with id equal to R.id.username_warning.
    missingId: {
      id = R.id.btn_update;
      // The lookup searches only below rootView, and the result is cast to the declared type, so a
      // view of a different class under this ID throws ClassCastException.
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_warning;
      AppCompatTextView usernameWarning = ViewBindings.findChildViewById(rootView, id);
      if (usernameWarning == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root of any type other than
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityUpdateUsernameBinding((CoordinatorLayout) rootView, btnUpdate, progressBar,
          rlEdit, toolbar, tvHint, username, usernameWarning);
    }
    // Converts the stored ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
