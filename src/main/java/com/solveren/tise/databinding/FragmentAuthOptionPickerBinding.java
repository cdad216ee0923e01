/*
 * Wraps the auth option picker layout so callers reach its sign-in and sign-up buttons, their
 * icons, the choose label and a spacer through typed final fields. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up every required child by id, stops at the
 * first one not found and throws an exception naming it. On success the private constructor stores
 * the root and the children, and getRoot returns the RelativeLayout that bind received.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioRelativeLayout;

public final class FragmentAuthOptionPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioRelativeLayout btnSignIn;

  @NonNull
  public final AspectRatioRelativeLayout btnSignUp;

  @NonNull
  public final AppCompatImageView icSignIn;

  @NonNull
  public final AppCompatImageView icSignUp;

  @NonNull
  public final AppCompatTextView lblChoose;

  @NonNull
  public final Space verticalDivider;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentAuthOptionPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioRelativeLayout btnSignIn, @NonNull AspectRatioRelativeLayout btnSignUp,
      @NonNull AppCompatImageView icSignIn, @NonNull AppCompatImageView icSignUp,
      @NonNull AppCompatTextView lblChoose, @NonNull Space verticalDivider) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.icSignIn = icSignIn;
    this.icSignUp = icSignUp;
    this.lblChoose = lblChoose;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller supplies
    // them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // given parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auth_option_picker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthOptionPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the child that failed. For example, if
    // btn_sign_in exists but btn_sign_up does not, the second check breaks, the error names
    // btn_sign_up, and the later ids are never looked up.
    missingId: {
      id = R.id.btn_sign_in;
      AspectRatioRelativeLayout btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      AspectRatioRelativeLayout btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.ic_sign_in;
      AppCompatImageView icSignIn = ViewBindings.findChildViewById(rootView, id);
      if (icSignIn == null) {
        break missingId;
      }

      id = R.id.ic_sign_up;
      AppCompatImageView icSignUp = ViewBindings.findChildViewById(rootView, id);
      if (icSignUp == null) {
        break missingId;
      }

      id = R.id.lbl_choose;
      AppCompatTextView lblChoose = ViewBindings.findChildViewById(rootView, id);
      if (lblChoose == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      Space verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new FragmentAuthOptionPickerBinding((RelativeLayout) rootView, btnSignIn, btnSignUp,
          icSignIn, icSignUp, lblChoose, verticalDivider);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
