/*
 * Binds the list_item_payment layout, a ConstraintLayout root with a shaped thumbnail, four
 * AppCompatTextView fields, a Material linear progress indicator and a circular avatar. inflate
 * builds the view tree and hands the root to bind, which resolves the seven children by id in a
 * fixed order and only then constructs the binding. A missing child stops the lookups with a
 * NullPointerException naming its id; callers read views from the public fields and the tree from
 * getRoot.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView advertThumb;

  /**
   * The four text fields are typed AppCompatTextView; a view with one of these ids that is not of
   * that class fails with ClassCastException inside bind, not with the missing-view message.
   */
  @NonNull
  public final AppCompatTextView lastStatus;

  @NonNull
  public final AppCompatTextView paymentAmount;

  @NonNull
  public final LinearProgressIndicator paymentProgress;

  @NonNull
  public final AppCompatTextView timestamp;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CircleImageView userAvatar;

  private ListItemPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseShapeableImageView advertThumb, @NonNull AppCompatTextView lastStatus,
      @NonNull AppCompatTextView paymentAmount, @NonNull LinearProgressIndicator paymentProgress,
      @NonNull AppCompatTextView timestamp, @NonNull AppCompatTextView title,
      @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.advertThumb = advertThumb;
    this.lastStatus = lastStatus;
    this.paymentAmount = paymentAmount;
    this.paymentProgress = paymentProgress;
    this.timestamp = timestamp;
    this.title = title;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind must receive; parent, when
    // given, only shapes its layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.list_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The block is left either by the return inside it or by a break to the throw; id is
    // reassigned before each lookup so the throw names the view that failed. Example: with
    // advert_thumb through timestamp present and title missing, the message ends with the resource
    // name of title and user_avatar is never searched.
    missingId: {
      id = R.id.advert_thumb;
      TiseShapeableImageView advertThumb = ViewBindings.findChildViewById(rootView, id);
      if (advertThumb == null) {
        break missingId;
      }

      id = R.id.last_status;
      AppCompatTextView lastStatus = ViewBindings.findChildViewById(rootView, id);
      if (lastStatus == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      AppCompatTextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      LinearProgressIndicator paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.timestamp;
      AppCompatTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException here,
      // after every child is found.
      return new ListItemPaymentBinding((ConstraintLayout) rootView, advertThumb, lastStatus,
          paymentAmount, paymentProgress, timestamp, title, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
