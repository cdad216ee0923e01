/*
 * Binds the list_item_card_full_width_carousel_video layout, an AspectRatioCardView root holding a
 * cover image, two ImageButtons and a StyledPlayerView. inflate creates the views and calls bind.
 * bind looks up card_image, casts the root to serve as cardView, and then looks up
 * ic_audio_toggle, ic_play_fullscreen and video_player_view in that order. bind returns only when
 * all four children exist. Otherwise it throws, naming the first missing child.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.AspectRatioImageView;

public final class ListItemCardFullWidthCarouselVideoBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final AspectRatioImageView cardImage;

  @NonNull
  public final AspectRatioCardView cardView;

  @NonNull
  public final ImageButton icAudioToggle;

  @NonNull
  public final ImageButton icPlayFullscreen;

  /**
   * StyledPlayerView is the player view from the ExoPlayer UI library; it is bound here like any
   * other child view.
   */
  @NonNull
  public final StyledPlayerView videoPlayerView;

  private ListItemCardFullWidthCarouselVideoBinding(@NonNull AspectRatioCardView rootView,
      @NonNull AspectRatioImageView cardImage, @NonNull AspectRatioCardView cardView,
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
  public static ListItemCardFullWidthCarouselVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_full_width_carousel_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthCarouselVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required child view.
    int id;
    // Checks run in source order. For example, if ic_audio_toggle and video_player_view are both
    // absent, id is R.id.ic_audio_toggle at the break, so the message reports only the audio
    // toggle.
    missingId: {
      id = R.id.card_image;
      AspectRatioImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not an AspectRatioCardView therefore
      // throws ClassCastException before the button lookups, even if a button is also missing.
      AspectRatioCardView cardView = (AspectRatioCardView) rootView;

      // From here on, each id is set before its lookup so a later break names the right view.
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

      // The player view is checked last, so it is reported only when the other three children are
      // present.
      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new ListItemCardFullWidthCarouselVideoBinding((AspectRatioCardView) rootView,
          cardImage, cardView, icAudioToggle, icPlayFullscreen, videoPlayerView);
    }
    // This line is reached only after a break; getResourceName gives a name such as
    // package:id/video_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
