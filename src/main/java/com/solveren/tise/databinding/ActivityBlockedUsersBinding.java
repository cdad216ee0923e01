/*
 * Holds typed references to the four required children of the activity_blocked_users layout, plus
 * its ConstraintLayout root. inflate creates that layout and passes the root to bind, which looks
 * up each child by id in turn and constructs the binding only once all four are found; a missing
 * one ends in a NullPointerException naming it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llNoContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvBlockedUsers;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBlockedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llNoContent, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvBlockedUsers, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.llNoContent = llNoContent;
    this.progress = progress;
    this.rvBlockedUsers = rvBlockedUsers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root even though it is not attached here; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.activity_blocked_users, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_no_content;
      LinearLayoutCompat llNoContent = ViewBindings.findChildViewById(rootView, id);
      if (llNoContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_blocked_users;
      RecyclerView rvBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockedUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root other than a ConstraintLayout throws
      // ClassCastException even after all four lookups succeed.
      return new ActivityBlockedUsersBinding((ConstraintLayout) rootView, llNoContent, progress,
          rvBlockedUsers, toolbar);
    }
    // id still holds the lookup that failed, e.g. R.id.rv_blocked_users when ll_no_content and
    // progress were found, and getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
