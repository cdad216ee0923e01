/*
 * Binds the error screen for digital identity verification: a toolbar, a Lottie animation,
 * subtitle and description texts, primary and tertiary TiseButtons, and a LinearLayout and a Space
 * named for actions. Callers get it from inflate or bind. bind resolves the eight views in a fixed
 * order, builds the binding through the private constructor and returns it with the
 * ConstraintLayout root. An absent view aborts with a NullPointerException naming the first
 * missing ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

/**
 * A view binding for the Identity Verification Digital Error fragment layout.
 *
 * <p>This class provides an instance to the layout associated with the Identity Verification Digital Error fragment.
 * It allows access to the root view as well as each view inside the layout. This will be used
 * to bind the fragment to the layout in order to read its elements.
 *
 */
public final class FragmentIdentityVerificationDigitalErrorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons use the project's TiseButton type; bind assigns them from btn_primary and
   * btn_tertiary respectively.
   */
  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final TiseButton btnTertiary;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final Space spaceActions;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Called only from bind, with views already checked for null, in the same order as the field
   * declarations.
   */
  private FragmentIdentityVerificationDigitalErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull TiseButton btnTertiary,
      @NonNull LinearLayout llActions, @NonNull LottieAnimationView lottieAnim,
      @NonNull Space spaceActions, @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnTertiary = btnTertiary;
    this.llActions = llActions;
    this.lottieAnim = lottieAnim;
    this.spaceActions = spaceActions;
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
  public static FragmentIdentityVerificationDigitalErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, the form used when no container is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationDigitalErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root, then attaches by hand if
    // asked; this keeps bind's cast and search on the right view tree.
    View root = inflater.inflate(R.layout.fragment_identity_verification_digital_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationDigitalErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each one assigns id first, so a break leaves id on the first
    // failed lookup and the later IDs are never checked.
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

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.space_actions;
      Space spaceActions = ViewBindings.findChildViewById(rootView, id);
      if (spaceActions == null) {
        break missingId;
      }

      // R.id.toolbar is a single app-wide constant also used by the success binding;
      // findChildViewById searches only under rootView, so a toolbar on another screen is not
      // matched.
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

      return new FragmentIdentityVerificationDigitalErrorBinding((ConstraintLayout) rootView,
          btnPrimary, btnTertiary, llActions, lottieAnim, spaceActions, toolbar, tvDesc,
          tvSubTitle);
    }
    // Turns the failing ID into its resource name; for example, if lottie_anim is missing after
    // btn_primary, btn_tertiary and ll_actions are found, the name ends in id/lottie_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
