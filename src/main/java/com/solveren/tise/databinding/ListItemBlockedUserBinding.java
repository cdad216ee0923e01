/*
 * Binds a list_item_blocked_user row, a ConstraintLayout root with a CircleImageView user image
 * and two text views. inflate builds the row and passes it to bind. bind resolves iv_user,
 * tv_full_name and tv_name in that order and returns an instance only if all three are found;
 * otherwise it throws with the first missing id.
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

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvName;

  private ListItemBlockedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUser, @NonNull AppCompatTextView tvFullName,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tvFullName = tvFullName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so root is the inflated row. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBlockedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The image is checked first, so a row missing both iv_user and tv_name reports iv_user.
    missingId: {
      id = R.id.iv_user;
      // The lookup result is cast to CircleImageView at assignment, so an iv_user element of
      // another class throws a ClassCastException instead of breaking out.
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      AppCompatTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ListItemBlockedUserBinding((ConstraintLayout) rootView, ivUser, tvFullName,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
