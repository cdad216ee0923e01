/*
 * Binds the inline video card layout: an aspect-ratio card root holding a still image, two image
 * buttons and an ExoPlayer StyledPlayerView. inflate produces the root and calls bind, which
 * resolves the four children in order and takes the card from the root itself. If a child is
 * absent, bind throws an error naming the first missing id. Callers reach the player and buttons
 * through the returned holder's fields.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;

public final class ListItemCardVideoInlineBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final ImageView cardImage;

  /**
   * The root itself, so getRoot and cardView return the same object.
   */
  @NonNull
  public final AspectRatioCardView cardView;

  @NonNull
  public final ImageButton icAudioToggle;

  @NonNull
  public final ImageButton icPlayFullscreen;

  @NonNull
  public final StyledPlayerView videoPlayerView;

  private ListItemCardVideoInlineBinding(@NonNull AspectRatioCardView rootView,
      @NonNull ImageView cardImage, @NonNull AspectRatioCardView cardView,
      @NonNull ImageButton icAudioToggle, @NonNull ImageButton icPlayFullscreen,
      @NonNull StyledPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.icAudioToggle = icAudioToggle;
    this.icPlayFullscreen = icPlayFullscreen;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardVideoInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardVideoInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so that root is the card itself; addView attaches it when requested.
    View root = inflater.inflate(R.layout.list_item_card_video_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardVideoInlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card_image is looked up first, so it is the one reported if several views are missing.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById never matches the root view; a root of
      // another type throws ClassCastException here, before the button lookups.
      AspectRatioCardView cardView = (AspectRatioCardView) rootView;

      id = R.id.ic_audio_toggle;
      ImageButton icAudioToggle = ViewBindings.findChildViewById(rootView, id);
      if (icAudioToggle == null) {
        break missingId;
      }

      id = R.id.ic_play_fullscreen;
      ImageButton icPlayFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icPlayFullscreen == null) {
        break missingId;
      }

      // The player is checked last, so its absence is reported only if the other three views were
      // found.
      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new ListItemCardVideoInlineBinding((AspectRatioCardView) rootView, cardImage, cardView,
          icAudioToggle, icPlayFullscreen, videoPlayerView);
    }
    // Turns the held id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
