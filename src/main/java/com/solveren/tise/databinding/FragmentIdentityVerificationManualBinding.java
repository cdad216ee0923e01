/*
 * Gives typed access to the views of the fragment_identity_verification_manual layout: a
 * ConstraintLayout root and nine required child views. Callers either use inflate, which inflates
 * the layout and then passes its root to bind, or call bind on a view tree they already hold. bind
 * looks up every child once and hands them to the private constructor. After that, each public
 * field holds a non-null view and needs no further lookup. If a child is missing, no instance is
 * built and bind throws a NullPointerException naming that child's resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

/**
 * The ViewBinding implementation for fragment_identity_verification_manual.xml, used to access
 * views in the layout.
 */
@SuppressWarnings("unused")
public final class FragmentIdentityVerificationManualBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type so callers get
   * a ConstraintLayout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the private constructor, which is called only from
   * bind after all lookups have returned non-null views.
   */
  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final TiseButton btnTertiary;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final Space spaceActions;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailCheck;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentIdentityVerificationManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull TiseButton btnTertiary,
      @NonNull LinearLayout llActions, @NonNull Space spaceActions,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailCheck, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnTertiary = btnTertiary;
    this.llActions = llActions;
    this.spaceActions = spaceActions;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvEmailCheck = tvEmailCheck;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, exactly as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentIdentityVerificationManualBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout params
   * and the root is added by addView below. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentIdentityVerificationManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_identity_verification_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationManualBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The labelled block lets any failed lookup skip past the return to the error path, while id
    // still holds the ID that was being looked up at that moment.
    missingId: {
      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_tertiary;
      TiseButton btnTertiary = ViewBindings.findChildViewById(rootView, id);
      if (btnTertiary == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.space_actions;
      Space spaceActions = ViewBindings.findChildViewById(rootView, id);
      if (spaceActions == null) {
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_check;
      TextView tvEmailCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCheck == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FragmentIdentityVerificationManualBinding((ConstraintLayout) rootView, btnPrimary,
          btnTertiary, llActions, spaceActions, toolbar, tvDesc, tvEmail, tvEmailCheck,
          tvSubTitle);
    }
    // Example: if btn_primary is found but btn_tertiary is not, the break leaves id equal to
    // R.id.btn_tertiary, and the message ends with that resource's full name in
    // package:id/btn_tertiary form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides what is reported when several views are missing, because only the first
    // absent one in the sequence reaches this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
