/*
 * Holds the views of activity_advert_published under a ConstraintLayout root: a cover image, four
 * buttons and a subtitle text. inflate builds the tree and passes it to bind, which checks the six
 * children in field order and only then calls the private constructor, so a returned binding never
 * has a null field. bind fails on the first missing id, so when several are absent only the
 * earliest in this order is reported.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * View binding for activity_advert_published.
 */
public final class ActivityAdvertPublishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView adCover;

  @NonNull
  public final AppCompatButton btnDiscover;

  @NonNull
  public final AppCompatButton btnNew;

  @NonNull
  public final AppCompatButton btnPromote;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatTextView subtitleTisePosted;

  private ActivityAdvertPublishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView adCover, @NonNull AppCompatButton btnDiscover,
      @NonNull AppCompatButton btnNew, @NonNull AppCompatButton btnPromote,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatTextView subtitleTisePosted) {
    this.rootView = rootView;
    this.adCover = adCover;
    this.btnDiscover = btnDiscover;
    this.btnNew = btnNew;
    this.btnPromote = btnPromote;
    this.btnShare = btnShare;
    this.subtitleTisePosted = subtitleTisePosted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertPublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advert_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertPublishedBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: if ad_cover and btn_discover exist but btn_new does not, id holds R.id.btn_new when
    // the break jumps out, and the message below ends with id/btn_new; btn_promote, btn_share and
    // subtitle_tise_posted are never looked up.
    missingId: {
      id = R.id.ad_cover;
      AppCompatImageView adCover = ViewBindings.findChildViewById(rootView, id);
      if (adCover == null) {
        break missingId;
      }

      id = R.id.btn_discover;
      AppCompatButton btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.btn_new;
      AppCompatButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_promote;
      AppCompatButton btnPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnPromote == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.subtitle_tise_posted;
      AppCompatTextView subtitleTisePosted = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTisePosted == null) {
        break missingId;
      }
      // The cast assumes bind received the root of this layout; another root type throws
      // ClassCastException here even if all children were found.
      return new ActivityAdvertPublishedBinding((ConstraintLayout) rootView, adCover, btnDiscover,
          btnNew, btnPromote, btnShare, subtitleTisePosted);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
