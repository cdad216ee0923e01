/*
 * Binds the search-saved dialog layout to its LinearLayout root and a single LottieAnimationView.
 * inflate hands off to bind, which looks up lottie_check below the root. bind either returns the
 * binding or, when that view is absent, throws a NullPointerException naming the id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solveren.tise.R;

public final class LayoutDialogSearchSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieCheck;

  private LayoutDialogSearchSavedBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieCheck) {
    this.rootView = rootView;
    this.lottieCheck = lottieCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSearchSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSearchSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_search_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSearchSavedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means lottie_check was not found, and id still
    // holds it.
    missingId: {
      id = R.id.lottie_check;
      LottieAnimationView lottieCheck = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheck == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new LayoutDialogSearchSavedBinding((LinearLayout) rootView, lottieCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
