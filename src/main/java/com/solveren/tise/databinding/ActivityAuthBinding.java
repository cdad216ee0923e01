/*
 * Holds the views of activity_auth, whose FrameLayout root also serves as layoutParent. Alongside
 * it are the blurLayout FrameLayout, a back image, a fragment container, a logo image, a title
 * text and an ExoPlayer StyledPlayerView. bind resolves the six child views in order and fails
 * with a NullPointerException naming the first missing id. layoutParent is not looked up: it is
 * the root itself, so rootView and layoutParent refer to the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.solveren.tise.R;

/**
 * View binding for activity_auth.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView icTiseLogo;

  /**
   * The same instance that getRoot returns, not a separate child view.
   */
  @NonNull
  public final FrameLayout layoutParent;

  @NonNull
  public final AppCompatTextView lblOnboardTitle;

  @NonNull
  public final StyledPlayerView playerView;

  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blurLayout,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView icTiseLogo, @NonNull FrameLayout layoutParent,
      @NonNull AppCompatTextView lblOnboardTitle, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.icTiseLogo = icTiseLogo;
    this.layoutParent = layoutParent;
    this.lblOnboardTitle = lblOnboardTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step; adding to it happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: with blur_layout and btn_back present but fragment_container absent, the break
    // leaves id at R.id.fragment_container and the message names that id; ic_tise_logo and the
    // later lookups are skipped.
    missingId: {
      id = R.id.blur_layout;
      FrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ic_tise_logo;
      AppCompatImageView icTiseLogo = ViewBindings.findChildViewById(rootView, id);
      if (icTiseLogo == null) {
        break missingId;
      }

      id = R.id.lbl_onboard_title;
      AppCompatTextView lblOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblOnboardTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given and searches only below it, so the root is
      // taken by cast rather than by lookup.
      FrameLayout layoutParent = (FrameLayout) rootView;
      // The cast on the line above already fails with ClassCastException if the root is not a
      // FrameLayout, before this second cast is reached.
      return new ActivityAuthBinding((FrameLayout) rootView, blurLayout, btnBack, fragmentContainer,
          icTiseLogo, layoutParent, lblOnboardTitle, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
