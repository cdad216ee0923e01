/*
 * Binds the success screen of digital identity verification, exposing a toolbar, a Lottie check
 * animation, a subtitle, a description and one primary TiseButton. inflate builds the view tree
 * and passes it to bind, which looks up the five views by ID before constructing the binding. A
 * missing view ends in a NullPointerException that names its ID, instead of returning a partial
 * binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

/**
 * A view binding for the Identity Verification Digital Success fragment layout.
 *
 * <p>This class provides an instance to the layout associated with the Identity Verification Digital Success fragment.
 * It allows access to the root view as well as each view inside the layout. This will be used
 * to bind the fragment to the layout in order to read its elements.
 *
 */
public final class FragmentIdentityVerificationDigitalSuccessBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot for use as the screen's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnPrimary;

  @NonNull
  public final LottieAnimationView lottieCheck;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * bind is the only caller and passes views it has already checked for null.
   */
  private FragmentIdentityVerificationDigitalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnPrimary, @NonNull LottieAnimationView lottieCheck,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDesc, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.lottieCheck = lottieCheck;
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
  public static FragmentIdentityVerificationDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationDigitalSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the layout root and
    // the explicit addView below handles attachment.
    View root = inflater.inflate(R.layout.fragment_identity_verification_digital_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationDigitalSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Getting through all five checks reaches the return; any break skips it with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.btn_primary;
      TiseButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.lottie_check;
      LottieAnimationView lottieCheck = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheck == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; the returned binding holds
      // that same object as its root.
      return new FragmentIdentityVerificationDigitalSuccessBinding((ConstraintLayout) rootView,
          btnPrimary, lottieCheck, toolbar, tvDesc, tvSubTitle);
    }
    // For example, if only tv_sub_title is absent, the four earlier lookups succeed and the
    // message ends with id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
