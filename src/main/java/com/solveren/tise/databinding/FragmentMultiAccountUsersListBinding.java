/*
 * Binds fragment_multi_account_users_list, a ConstraintLayout root with an add-user button, a
 * progress bar, a SwipeRefreshLayout, a toolbar and a RecyclerView of users. inflate creates the
 * tree and bind resolves the five ids; a caller that already has the inflated view can skip
 * inflate and call bind directly.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for fragment_multi_account_users_list.
 */
public final class FragmentMultiAccountUsersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * swipeRefreshLayout and usersList are separate fields; bind checks each id on its own and does
   * not verify that one view is nested in the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView usersList;

  private FragmentMultiAccountUsersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddUser, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiAccountUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiAccountUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the ConstraintLayout root's own layout attributes be turned into
    // params for that parent without attaching it.
    View root = inflater.inflate(R.layout.fragment_multi_account_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiAccountUsersListBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Lookup order is btn_add_user, progress_bar, swipeRefreshLayout, toolbar, users_list; the
    // first null breaks out with id still set to that entry, e.g. R.id.swipeRefreshLayout if only
    // the first two exist.
    missingId: {
      id = R.id.btn_add_user;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }
      // The root cast must match the layout's outer ConstraintLayout, which getRoot then returns
      // with that type.
      return new FragmentMultiAccountUsersListBinding((ConstraintLayout) rootView, btnAddUser,
          progressBar, swipeRefreshLayout, toolbar, usersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing resource entry, so after a failure at users_list it ends
    // in that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
