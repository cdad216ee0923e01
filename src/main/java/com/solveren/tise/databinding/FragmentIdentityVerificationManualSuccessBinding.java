/*
 * Gives typed access to the views of the fragment_identity_verification_manual_success layout: a
 * ConstraintLayout root with a button, a toolbar and two text views. inflate inflates the layout
 * and hands the root to bind, and bind looks up each required child, then builds the binding
 * through the private constructor. A successful bind leaves all fields non-null; a missing child
 * makes bind throw a NullPointerException naming that child's resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The ViewBinding implementation for fragment_identity_verification_manual_success.xml, used to
 * access views in the layout.
 */
@SuppressWarnings("unused")
public final class FragmentIdentityVerificationManualSuccessBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentIdentityVerificationManualSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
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
  public static FragmentIdentityVerificationManualSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so parent only provides layout params; when
   * attachToParent is true, parent must be non-null for the explicit addView.
   */
  @NonNull
  public static FragmentIdentityVerificationManualSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_identity_verification_manual_success, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationManualSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this block skips the return, and id is left holding the ID of the lookup
    // that failed.
    missingId: {
      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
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

      // The root is cast only after all four children are found, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new FragmentIdentityVerificationManualSuccessBinding((ConstraintLayout) rootView,
          btnPrimary, toolbar, tvDesc, tvSubTitle);
    }
    // For example, if tv_desc is absent, id is R.id.tv_desc here, and getResourceName turns it
    // into its package:id/tv_desc name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
