/*
 * Holds typed references to the views of the list_item_create_edit_media layout: a
 * ConstraintLayout root with a thumbnail card, play, reorder and delete icons and a circular
 * badge. Both inflate overloads end in bind, and callers can also pass an already inflated root to
 * bind directly. bind looks up the six children by id and returns a binding only when every one is
 * found; otherwise it throws.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemCreateEditMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDeleteThumb;

  @NonNull
  public final CardView cardMediaThumb;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivReorder;

  @NonNull
  public final AppCompatImageView mediaThumbnail;

  @NonNull
  public final CircleImageView memberBadge;

  private ListItemCreateEditMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDeleteThumb, @NonNull CardView cardMediaThumb,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivReorder,
      @NonNull AppCompatImageView mediaThumbnail, @NonNull CircleImageView memberBadge) {
    this.rootView = rootView;
    this.btnDeleteThumb = btnDeleteThumb;
    this.cardMediaThumb = cardMediaThumb;
    this.ivPlay = ivPlay;
    this.ivReorder = ivReorder;
    this.mediaThumbnail = mediaThumbnail;
    this.memberBadge = memberBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreateEditMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreateEditMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_create_edit_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreateEditMediaBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.btn_delete_thumb;
      AppCompatImageView btnDeleteThumb = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteThumb == null) {
        break missingId;
      }

      id = R.id.card_media_thumb;
      CardView cardMediaThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaThumb == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_reorder;
      AppCompatImageView ivReorder = ViewBindings.findChildViewById(rootView, id);
      if (ivReorder == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      AppCompatImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.member_badge;
      CircleImageView memberBadge = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge == null) {
        break missingId;
      }

      // Control reaches here only when all six lookups succeeded. The cast throws
      // ClassCastException if the root view is not a ConstraintLayout.
      return new ListItemCreateEditMediaBinding((ConstraintLayout) rootView, btnDeleteThumb,
          cardMediaThumb, ivPlay, ivReorder, mediaThumbnail, memberBadge);
    }
    // Lookups run in a fixed order and stop at the first missing view. If both iv_play and
    // member_badge are absent, the message names only iv_play, in the form package:id/iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
