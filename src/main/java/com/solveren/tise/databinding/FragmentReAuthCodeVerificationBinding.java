/*
 * Inflates or wraps the fragment_re_auth_code_verification layout and keeps its eight required
 * child views in typed final fields. Among them are a TwoFAInputsContainer, a hidden EditText, a
 * ProgressLayout and a MaterialToolbar. The single-argument inflate delegates to the
 * three-argument one, which inflates unattached, optionally attaches, and calls bind. bind is the
 * only caller of the private constructor and builds an instance only after every child lookup
 * returns non-null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.ProgressLayout;
import com.solveren.tise.widgets.twofa.TwoFAInputsContainer;

/**
 * Because construction goes only through bind, every public field is non-null and refers to the
 * view found at bind time. The fields are final and are never looked up again.
 */
public final class FragmentReAuthCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBottomAction;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final TwoFAInputsContainer inputContainer;

  @NonNull
  public final EditText inputFieldHidden;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentReAuthCodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBottomAction, @NonNull AppCompatImageView btnCancel,
      @NonNull TwoFAInputsContainer inputContainer, @NonNull EditText inputFieldHidden,
      @NonNull ProgressLayout progressLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnBottomAction = btnBottomAction;
    this.btnCancel = btnCancel;
    this.inputContainer = inputContainer;
    this.inputFieldHidden = inputFieldHidden;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReAuthCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the layout params that the
    // XML gives the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReAuthCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when parent
    // is given, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_re_auth_code_verification, parent, false);
    if (attachToParent) {
      // addView is called directly on parent, so a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReAuthCodeVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_bottom_action to tv_sub_title, and id is reassigned before each one, so
    // on a break it names the missing view. For example, if the first four views are present and
    // progress_layout is absent, id is R.id.progress_layout.
    missingId: {
      id = R.id.btn_bottom_action;
      Button btnBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.input_container;
      TwoFAInputsContainer inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_field_hidden;
      EditText inputFieldHidden = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldHidden == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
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

      // The root cast requires a ConstraintLayout at the top of the layout. Any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentReAuthCodeVerificationBinding((ConstraintLayout) rootView, btnBottomAction,
          btnCancel, inputContainer, inputFieldHidden, progressLayout, toolbar, tvDesc,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
