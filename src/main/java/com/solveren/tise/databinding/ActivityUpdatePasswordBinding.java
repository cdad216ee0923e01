/*
 * Binds the views of the update-password layout to typed final fields, so callers reach each view
 * without their own lookups. A caller either calls one of the inflate overloads, which both end in
 * bind, or passes an already inflated root straight to bind. bind looks up ten child views by ID
 * in a fixed order and builds an instance only once all of them are found, so every public field
 * holds a non-null view. The root must be a CoordinatorLayout, and getRoot hands back that same
 * object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatEditText confirmPassword;

  /**
   * A ConstraintLayout Barrier helper, yet bind treats it as a required view like the others, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier labelEnd;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHintConfirmPass;

  @NonNull
  public final AppCompatTextView tvHintPass;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vTopBg;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private ActivityUpdatePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull AppCompatEditText confirmPassword,
      @NonNull Barrier labelEnd, @NonNull AppCompatEditText password,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvHintConfirmPass, @NonNull AppCompatTextView tvHintPass,
      @NonNull View vBottomBg, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.confirmPassword = confirmPassword;
    this.labelEnd = labelEnd;
    this.password = password;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvHintConfirmPass = tvHintConfirmPass;
    this.tvHintPass = tvHintPass;
    this.vBottomBg = vBottomBg;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the inflated root rather than the parent, and bind needs that root; a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the one-argument overload passes null and false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The id variable is set before each lookup, so after any break it still names the view that
    // was absent; if confirm_password is missing, id holds R.id.confirm_password and the message
    // names that resource.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; a view found with this ID but of another class fails with ClassCastException here
      // rather than being reported as missing.
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.label_end;
      Barrier labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint_confirm_pass;
      AppCompatTextView tvHintConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (tvHintConfirmPass == null) {
        break missingId;
      }

      id = R.id.tv_hint_pass;
      AppCompatTextView tvHintPass = ViewBindings.findChildViewById(rootView, id);
      if (tvHintPass == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new ActivityUpdatePasswordBinding((CoordinatorLayout) rootView, btnUpdate,
          confirmPassword, labelEnd, password, progressBar, toolbar, tvHintConfirmPass, tvHintPass,
          vBottomBg, vTopBg);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is what
    // the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
