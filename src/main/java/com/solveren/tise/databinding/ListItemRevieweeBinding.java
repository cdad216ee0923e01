/*
 * Holds the radio button and circular avatar of the list_item_reviewee layout under a
 * RelativeLayout root. The inflate methods create the tree and delegate to bind. bind finds
 * radio_button, then reviewee_avatar, below the root and casts the root to RelativeLayout. A
 * missing child stops the lookups and raises a NullPointerException naming it; no holder is built
 * in that case.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemRevieweeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TiseRadioButton radioButton;

  @NonNull
  public final CircleImageView revieweeAvatar;

  private ListItemRevieweeBinding(@NonNull RelativeLayout rootView,
      @NonNull TiseRadioButton radioButton, @NonNull CircleImageView revieweeAvatar) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.revieweeAvatar = revieweeAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRevieweeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRevieweeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind expects; the
    // manual addView keeps that true when the caller wants the view attached.
    View root = inflater.inflate(R.layout.list_item_reviewee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRevieweeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      TiseRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when radio_button was found; if the avatar is missing, id now names
      // reviewee_avatar in the message.
      id = R.id.reviewee_avatar;
      CircleImageView revieweeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (revieweeAvatar == null) {
        break missingId;
      }

      return new ListItemRevieweeBinding((RelativeLayout) rootView, radioButton, revieweeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
