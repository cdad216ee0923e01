/*
 * Binds the list_item_feed_video layout, exposing its AspectRatioFrameLayout root, a sold badge
 * and a StyledPlayerView. Objects come only from bind, reached directly or through either inflate
 * overload, and bind throws instead of returning a partly filled binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioFrameLayout;

public final class ListItemFeedVideoBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final TextView soldBadge;

  @NonNull
  public final StyledPlayerView videoView;

  private ListItemFeedVideoBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull TextView soldBadge, @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.soldBadge = soldBadge;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply LayoutParams for the root;
    // addView then attaches it only on request.
    View root = inflater.inflate(R.layout.list_item_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedVideoBinding bind(@NonNull View rootView) {
    int id;
    // sold_badge is checked before videoView, so if both are absent the exception names
    // sold_badge.
    missingId: {
      id = R.id.sold_badge;
      TextView soldBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldBadge == null) {
        break missingId;
      }

      id = R.id.videoView;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind has a root of any other
      // type.
      return new ListItemFeedVideoBinding((AspectRatioFrameLayout) rootView, soldBadge, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
