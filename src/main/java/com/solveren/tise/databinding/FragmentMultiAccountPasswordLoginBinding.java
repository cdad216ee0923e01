/*
 * Gives typed access to the views of the fragment_multi_account_password_login layout: a
 * ConstraintLayout root holding a sign-in button, two TiseInputLayout fields and a toolbar.
 * inflate inflates the layout and hands the root to bind, which looks up the four children in a
 * fixed order. bind constructs the binding only if all four are present, so every public field is
 * non-null afterwards. Otherwise it throws a NullPointerException naming the first child not
 * found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;
import com.solveren.tise.widgets.buttons.TiseButton;

/**
 * The ViewBinding implementation for fragment_multi_account_password_login.xml, used to access
 * views in the layout.
 */
@SuppressWarnings("unused")
public final class FragmentMultiAccountPasswordLoginBinding implements ViewBinding {
  /**
   * Private and surfaced by getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnSignIn;

  /**
   * The input fields are held at the custom TiseInputLayout type, so callers reach them without
   * casting.
   */
  @NonNull
  public final TiseInputLayout inputEmailOrPhone;

  @NonNull
  public final TiseInputLayout inputPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentMultiAccountPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnSignIn, @NonNull TiseInputLayout inputEmailOrPhone,
      @NonNull TiseInputLayout inputPassword, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.inputEmailOrPhone = inputEmailOrPhone;
    this.inputPassword = inputPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentMultiAccountPasswordLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiAccountPasswordLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; parent, if given, only determines the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_multi_account_password_login, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiAccountPasswordLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks to the throw below, and id keeps the ID that was being resolved when it
    // failed.
    missingId: {
      id = R.id.btn_sign_in;
      TiseButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.input_email_or_phone;
      TiseInputLayout inputEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.input_password;
      TiseInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentMultiAccountPasswordLoginBinding((ConstraintLayout) rootView, btnSignIn,
          inputEmailOrPhone, inputPassword, toolbar);
    }
    // Example: if btn_sign_in and input_email_or_phone are found but input_password is not, id is
    // R.id.input_password, and the message ends with its package:id/input_password name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
