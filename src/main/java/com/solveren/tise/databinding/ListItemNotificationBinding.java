/*
 * Holds typed references to the list_item_notification layout: a ConstraintLayout root with a
 * barrier, a shaped content image, a circular left image, content, emoji and timestamp texts, and
 * a plain View. inflate builds the tree and hands its root to bind, which resolves all seven
 * children by id before constructing the binding, so no binding is created while a child is
 * missing. Any missing id ends in a NullPointerException that names it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper; it is looked up and held like any other child, so the
   * layout must give it the id barrier_left_content.
   */
  @NonNull
  public final Barrier barrierLeftContent;

  @NonNull
  public final TiseShapeableImageView imgContent;

  @NonNull
  public final CircleImageView imgLeft;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textEmoji;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Typed as plain View, so any view class with this id satisfies bind, and callers need a cast
   * for subtype methods.
   */
  @NonNull
  public final View viewUnseenDot;

  private ListItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLeftContent, @NonNull TiseShapeableImageView imgContent,
      @NonNull CircleImageView imgLeft, @NonNull TextView textContent,
      @NonNull TextView textEmoji, @NonNull TextView textTimestamp,
      @NonNull View viewUnseenDot) {
    this.rootView = rootView;
    this.barrierLeftContent = barrierLeftContent;
    this.imgContent = imgContent;
    this.imgLeft = imgLeft;
    this.textContent = textContent;
    this.textEmoji = textEmoji;
    this.textTimestamp = textTimestamp;
    this.viewUnseenDot = viewUnseenDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of parent, which bind needs; parent only
    // lends layout params. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run from the barrier to the unseen dot; the first null breaks to the throw with id
    // still holding that view's id. Example: if text_content and text_emoji are both absent, only
    // text_content is reported, since its lookup runs first.
    missingId: {
      id = R.id.barrier_left_content;
      Barrier barrierLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeftContent == null) {
        break missingId;
      }

      id = R.id.img_content;
      TiseShapeableImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_left;
      CircleImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_emoji;
      TextView textEmoji = ViewBindings.findChildViewById(rootView, id);
      if (textEmoji == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.view_unseen_dot;
      View viewUnseenDot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnseenDot == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException for any other root
      // type, even after every child is found.
      return new ListItemNotificationBinding((ConstraintLayout) rootView, barrierLeftContent,
          imgContent, imgLeft, textContent, textEmoji, textTimestamp, viewUnseenDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
