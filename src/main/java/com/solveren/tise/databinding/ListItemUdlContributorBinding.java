/*
 * Wraps an inflated list_item_udl_contributor layout in one object that exposes its RelativeLayout
 * root and five children as typed public fields. Either inflate overload creates the view tree and
 * hands it to bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Only after all five are found does it
 * build the binding through the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for @layout/list_item_udl_contributor.xml.
 */
public final class ListItemUdlContributorBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so that view must be a RelativeLayout or
   * construction fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final CircleImageView contributorAvatar;

  @NonNull
  public final TextView contributorDisplayName;

  @NonNull
  public final TextView contributorUsername;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ListItemUdlContributorBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView btnDelete,
      @NonNull final CircleImageView contributorAvatar,
      @NonNull final TextView contributorDisplayName,
      @NonNull final TextView contributorUsername,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.contributorAvatar = contributorAvatar;
    this.contributorDisplayName = contributorDisplayName;
    this.contributorUsername = contributorUsername;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemUdlContributorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the result is a detached view tree that
    // the caller must add somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemUdlContributorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false is passed so inflate returns the layout's own root, which bind needs; attachment, when
    // wanted, is done separately below.
    final View view = inflater.inflate(R.layout.list_item_udl_contributor, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent makes this
      // line throw.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemUdlContributorBinding bind(@NonNull final View rootView) {
    // btn_delete is checked first, so it is the ID named when several are missing at once.
    final int idBtnDelete = R.id.btn_delete;
    @Nullable
    final AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, idBtnDelete);
    if (btnDelete == null) {
      // The resource name, in the form package:id/entry, is appended to the message so the failing
      // ID can be read from the exception.
      final String missingView = rootView.getResources().getResourceName(idBtnDelete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idContributorAvatar = R.id.contributor_avatar;
    @Nullable
    final CircleImageView contributorAvatar = ViewBindings.findChildViewById(rootView, idContributorAvatar);
    if (contributorAvatar == null) {
      final String missingView = rootView.getResources().getResourceName(idContributorAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idContributorDisplayName = R.id.contributor_display_name;
    @Nullable
    final TextView contributorDisplayName = ViewBindings.findChildViewById(rootView, idContributorDisplayName);
    if (contributorDisplayName == null) {
      final String missingView = rootView.getResources().getResourceName(idContributorDisplayName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idContributorUsername = R.id.contributor_username;
    @Nullable
    final TextView contributorUsername = ViewBindings.findChildViewById(rootView, idContributorUsername);
    if (contributorUsername == null) {
      final String missingView = rootView.getResources().getResourceName(idContributorUsername);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idProgressBar = R.id.progress_bar;
    @Nullable
    final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, idProgressBar);
    if (progressBar == null) {
      final String missingView = rootView.getResources().getResourceName(idProgressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // The root is cast only now, after all five children are resolved, so a missing child is
    // reported ahead of a wrong root type.
    return new ListItemUdlContributorBinding((RelativeLayout) rootView, btnDelete, contributorAvatar,
        contributorDisplayName, contributorUsername, progressBar);
  }
}
