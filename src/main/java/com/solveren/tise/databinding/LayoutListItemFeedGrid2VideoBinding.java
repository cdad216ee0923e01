/*
 * Wraps the layout_list_item_feed_grid2_video layout, whose root is an ExoPlayer StyledPlayerView,
 * so getRoot returns that player view directly and no child views are looked up. inflate creates
 * the view detached, optionally adds it to a parent, and passes it to bind.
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

public final class LayoutListItemFeedGrid2VideoBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  private LayoutListItemFeedGrid2VideoBinding(@NonNull StyledPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemFeedGrid2VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, the view is added with
   * addView, so a null parent is only valid when attachToParent is false.
   */
  @NonNull
  public static LayoutListItemFeedGrid2VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_item_feed_grid2_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemFeedGrid2VideoBinding bind(@NonNull View rootView) {
    // Rejects null with the name "rootView". The cast requires the root to be a StyledPlayerView
    // and throws ClassCastException otherwise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutListItemFeedGrid2VideoBinding((StyledPlayerView) rootView);
  }
}
