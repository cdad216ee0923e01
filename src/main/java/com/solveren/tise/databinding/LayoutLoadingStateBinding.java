/*
 * Binds the layout_loading_state layout and exposes its Lottie animation view. inflate attaches
 * the layout's content to the caller's parent and then searches that parent, so the parent is what
 * getRoot returns. bind throws with the id's resource name if lottie_anim_view cannot be found
 * under the root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solveren.tise.R;

public final class LayoutLoadingStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  private LayoutLoadingStateBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieAnimView) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory. The layout is attached to it, and it becomes the root that bind
   * searches, so null is rejected before inflating.
   */
  @NonNull
  public static LayoutLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_loading_state, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingStateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path can name it. Here only lottie_anim_view can
    // be missing.
    int id;
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      return new LayoutLoadingStateBinding(rootView, lottieAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
