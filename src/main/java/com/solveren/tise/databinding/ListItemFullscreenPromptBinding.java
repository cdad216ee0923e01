/*
 * Binds the list_item_fullscreen_prompt layout: a ConstraintLayout root with a heading, an audio
 * toggle button, an image, a text view and a StyledPlayerView. The inflate overloads differ only
 * in whether a parent is given; both end in bind, which looks up the five children in declaration
 * order and builds the instance, or throws on the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;

public final class ListItemFullscreenPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageButton icAudioToggle;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final StyledPlayerView videoPlayerView;

  private ListItemFullscreenPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView heading, @NonNull ImageButton icAudioToggle,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView text,
      @NonNull StyledPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.heading = heading;
    this.icAudioToggle = icAudioToggle;
    this.imageView = imageView;
    this.text = text;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFullscreenPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams are generated for the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFullscreenPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_fullscreen_prompt, parent, false);
    // addView is called on parent, so callers asking for attachment must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFullscreenPromptBinding bind(@NonNull View rootView) {
    int id;
    // Example: when heading, ic_audio_toggle and image_view are found but text is not, id holds
    // R.id.text at the break, so the message names text and video_player_view is never searched.
    missingId: {
      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.ic_audio_toggle;
      ImageButton icAudioToggle = ViewBindings.findChildViewById(rootView, id);
      if (icAudioToggle == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the unchecked cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ListItemFullscreenPromptBinding((ConstraintLayout) rootView, heading, icAudioToggle,
          imageView, text, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
