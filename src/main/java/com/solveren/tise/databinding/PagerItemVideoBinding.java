/*
 * Wraps the pager_item_video layout, which is a single StyledPlayerView, in a typed binding for a
 * video pager page. inflate builds the view from the layout resource and passes it to bind. bind
 * casts the root and exposes it as both the root and feedVideoView, because the layout has no
 * child views to resolve.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;

public final class PagerItemVideoBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  /**
   * Same StyledPlayerView instance as rootView, and the view that player output is shown in.
   */
  @NonNull
  public final StyledPlayerView feedVideoView;

  private PagerItemVideoBinding(@NonNull StyledPlayerView rootView,
      @NonNull StyledPlayerView feedVideoView) {
    this.rootView = rootView;
    this.feedVideoView = feedVideoView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a StyledPlayerView fails here with ClassCastException.
    StyledPlayerView feedVideoView = (StyledPlayerView) rootView;

    return new PagerItemVideoBinding((StyledPlayerView) rootView, feedVideoView);
  }
}
