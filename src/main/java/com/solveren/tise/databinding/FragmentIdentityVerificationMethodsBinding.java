/*
 * Gives typed access to the views of the fragment_identity_verification_methods layout: a
 * ConstraintLayout root and seven required children, namely two buttons, their container, a
 * spacer, a toolbar and two text views. Callers reach bind either directly or through inflate,
 * which inflates the layout first. bind resolves every child in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * child it could not find.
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
 * The ViewBinding implementation for fragment_identity_verification_methods.xml, used to access
 * views in the layout.
 */
@SuppressWarnings("unused")
public final class FragmentIdentityVerificationMethodsBinding implements ViewBinding {
  /**
   * Private, returned by getRoot with the narrower ConstraintLayout type that the ViewBinding
   * interface allows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and assigned once in the constructor, which bind reaches only after all seven lookups
   * succeed, so these fields are never null on a built instance.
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
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentIdentityVerificationMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull TiseButton btnTertiary,
      @NonNull LinearLayout llActions, @NonNull Space spaceActions,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnTertiary = btnTertiary;
    this.llActions = llActions;
    this.spaceActions = spaceActions;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentIdentityVerificationMethodsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationMethodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a given parent only shapes the root's layout
    // params; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_identity_verification_methods, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationMethodsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out to the throw below, and id still names the view that was being
    // looked up when it failed.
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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout raises ClassCastException
      // only after every child has been found.
      return new FragmentIdentityVerificationMethodsBinding((ConstraintLayout) rootView, btnPrimary,
          btnTertiary, llActions, spaceActions, toolbar, tvSubTitle, tvTitle);
    }
    // Example: with btn_primary through toolbar present but tv_sub_title absent, id equals
    // R.id.tv_sub_title here, and the exception text ends in its package:id/tv_sub_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
