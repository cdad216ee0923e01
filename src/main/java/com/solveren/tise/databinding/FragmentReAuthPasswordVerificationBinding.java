/*
 * Inflates or wraps the fragment_re_auth_password_verification layout and keeps its seven required
 * child views in typed final fields, among them a TiseButton, a TiseInputLayout and a
 * ProgressLayout. inflate creates the view tree and calls bind. bind finds each child by id and
 * only then builds the binding through the private constructor. The root is a RelativeLayout, and
 * getRoot returns it with that type.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.ProgressLayout;
import com.solveren.tise.widgets.TiseInputLayout;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentReAuthPasswordVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final TiseButton btnSave;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TiseInputLayout tilPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The constructor is private, so every instance comes from bind and all fields have already been
   * checked for null.
   */
  private FragmentReAuthPasswordVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull TiseButton btnSave,
      @NonNull ProgressLayout progressLayout, @NonNull TiseInputLayout tilPassword,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.progressLayout = progressLayout;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReAuthPasswordVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReAuthPasswordVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the return value is the layout root and not parent.
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_re_auth_password_verification, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReAuthPasswordVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the first failure
    // in order. For example, if til_password is missing, the three earlier lookups have passed and
    // id equals R.id.til_password.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TiseButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.til_password;
      TiseInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentReAuthPasswordVerificationBinding((RelativeLayout) rootView, btnCancel,
          btnSave, progressLayout, tilPassword, toolbar, tvDesc, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
