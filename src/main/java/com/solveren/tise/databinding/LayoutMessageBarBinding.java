/*
 * Binds the layout_message_bar layout, whose root is a CoordinatorLayout. It exposes seven views:
 * an ad thumbnail, a ConstraintLayout Barrier, a card, an emoji text, an icon, a message text and
 * a circular user avatar. inflate creates the root detached and can add it to a parent. bind looks
 * up all seven ids in order, stops at the first one missing, and only then casts the root and
 * builds the instance. Callers read the public fields directly after binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMessageBarBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that type, and getRoot returns it
   * without further casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TiseShapeableImageView adThumb;

  /**
   * A Barrier is a ConstraintLayout helper view. It is found and held like the other children, so
   * it must carry this id.
   */
  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final CardView messageCard;

  @NonNull
  public final AppCompatTextView messageEmoji;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Private, so construction only happens once bind has confirmed all seven views exist.
   */
  private LayoutMessageBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TiseShapeableImageView adThumb, @NonNull Barrier imageBarrier,
      @NonNull CardView messageCard, @NonNull AppCompatTextView messageEmoji,
      @NonNull ImageView messageIcon, @NonNull TextView messageText,
      @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.adThumb = adThumb;
    this.imageBarrier = imageBarrier;
    this.messageCard = messageCard;
    this.messageEmoji = messageEmoji;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static LayoutMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached. addView attaches it afterward only when attachToParent
   * is true, which requires parent to be non-null.
   */
  @NonNull
  public static LayoutMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageBarBinding bind(@NonNull View rootView) {
    // Updated before every lookup. For example, if message_icon is missing, the break leaves id at
    // message_icon and the message names it, even if later views are also missing.
    int id;
    missingId: {
      id = R.id.ad_thumb;
      TiseShapeableImageView adThumb = ViewBindings.findChildViewById(rootView, id);
      if (adThumb == null) {
        break missingId;
      }

      id = R.id.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.message_card;
      CardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.message_emoji;
      // AppCompatTextView is the declared type, so a plain view with this id of another type fails
      // at the generic cast rather than being reported as missing.
      AppCompatTextView messageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (messageEmoji == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after the children are found, so a wrong root type fails
      // with ClassCastException here.
      return new LayoutMessageBarBinding((CoordinatorLayout) rootView, adThumb, imageBarrier,
          messageCard, messageEmoji, messageIcon, messageText, userAvatar);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
