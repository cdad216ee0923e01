/*
 * Binds the sign-in layout to typed view references. inflate builds the view tree and passes its
 * root to bind, which looks up eight required children by id in a fixed order. bind then hands the
 * children and the root to the private constructor, which only stores them. bind can also be
 * called on a tree inflated elsewhere. The first missing view stops the lookups, so the exception
 * names that one id and no instance is created.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space blankView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatTextView btnForgotPassword;

  @NonNull
  public final AppCompatTextView lblSignIn;

  @NonNull
  public final TiseInputLayout password;

  @NonNull
  public final AppCompatTextView phoneExt;

  @NonNull
  public final TiseInputLayout phoneOrEmail;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull Space blankView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatTextView btnForgotPassword,
      @NonNull AppCompatTextView lblSignIn, @NonNull TiseInputLayout password,
      @NonNull AppCompatTextView phoneExt, @NonNull TiseInputLayout phoneOrEmail,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.btnContinue = btnContinue;
    this.btnForgotPassword = btnForgotPassword;
    this.lblSignIn = lblSignIn;
    this.password = password;
    this.phoneExt = phoneExt;
    this.phoneOrEmail = phoneOrEmail;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container type, while
    // attaching stays false so the addView below alone decides whether the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    // Example: with blank_view and password both absent, the first check breaks with id still set
    // to blank_view, and the message names only blank_view.
    missingId: {
      id = R.id.blank_view;
      Space blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_forgot_password;
      AppCompatTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.lbl_sign_in;
      AppCompatTextView lblSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lblSignIn == null) {
        break missingId;
      }

      id = R.id.password;
      TiseInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_ext;
      AppCompatTextView phoneExt = ViewBindings.findChildViewById(rootView, id);
      if (phoneExt == null) {
        break missingId;
      }

      id = R.id.phone_or_email;
      TiseInputLayout phoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every one of the eight lookups returned a non-null view.
      return new FragmentSignInBinding((ConstraintLayout) rootView, blankView, btnContinue,
          btnForgotPassword, lblSignIn, password, phoneExt, phoneOrEmail, progressBar);
    }
    // Converts the numeric id into its package:type/name form, so the message shows a readable
    // resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
