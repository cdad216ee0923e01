/*
 * Binds the phone-number input layout. The inflate methods inflate it and pass the root to bind,
 * which finds five child views by id in order and then constructs the binding. If a view is
 * absent, bind throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

/**
 * Only bind calls the private constructor, so each field refers to a view that was found.
 */
public final class FragmentPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView lblSignUp;

  @NonNull
  public final AppCompatTextView phoneExt;

  @NonNull
  public final TiseInputLayout phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * lblSignUp and phoneExt share a type, so swapping their order in bind would compile but bind
   * the wrong views.
   */
  private FragmentPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView lblSignUp,
      @NonNull AppCompatTextView phoneExt, @NonNull TiseInputLayout phoneNumber,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lblSignUp = lblSignUp;
    this.phoneExt = phoneExt;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned for bind; addView below
    // attaches when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a null result control leaves the block with id still set to the view being looked up.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lbl_sign_up;
      AppCompatTextView lblSignUp = ViewBindings.findChildViewById(rootView, id);
      if (lblSignUp == null) {
        break missingId;
      }

      id = R.id.phone_ext;
      AppCompatTextView phoneExt = ViewBindings.findChildViewById(rootView, id);
      if (phoneExt == null) {
        break missingId;
      }

      id = R.id.phone_number;
      // Typed as the app's TiseInputLayout; a view of another class under phone_number fails the
      // implicit cast on this assignment.
      TiseInputLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root of another type then throws
      // ClassCastException.
      return new FragmentPhoneNumberInputBinding((ConstraintLayout) rootView, btnNext, lblSignUp,
          phoneExt, phoneNumber, progressBar);
    }
    // getResourceName gives the package:type/entry name used in the message, such as one ending in
    // id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
