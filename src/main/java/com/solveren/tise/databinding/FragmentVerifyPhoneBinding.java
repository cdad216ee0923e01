/*
 * Gives typed access to the four views of the phone verification layout, the button, label,
 * progress bar and SMS code input, under a ConstraintLayout root. inflate builds the tree from
 * R.layout.fragment_verify_phone and passes its root to bind. bind checks the four ids in order
 * and throws, naming the first missing one, so a created instance never holds a null view.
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
 * Only bind can create instances, because the constructor is private.
 */
public final class FragmentVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView lblEnterSmsCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TiseInputLayout smsCode;

  private FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView lblEnterSmsCode,
      @NonNull ProgressBar progressBar, @NonNull TiseInputLayout smsCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lblEnterSmsCode = lblEnterSmsCode;
    this.progressBar = progressBar;
    this.smsCode = smsCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, not the parent; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id set to the missing view. Example: if progress_bar is absent, btn_next and
    // lbl_enter_sms_code pass, and id holds R.id.progress_bar at the throw.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lbl_enter_sms_code;
      AppCompatTextView lblEnterSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (lblEnterSmsCode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sms_code;
      TiseInputLayout smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentVerifyPhoneBinding((ConstraintLayout) rootView, btnNext, lblEnterSmsCode,
          progressBar, smsCode);
    }
    // Builds a readable resource name for the error; an id these resources do not know raises
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
