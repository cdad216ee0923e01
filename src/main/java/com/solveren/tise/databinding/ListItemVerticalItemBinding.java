/*
 * Wraps an inflated list_item_vertical_item layout so its ConstraintLayout root, an icon and two
 * text views can be reached as typed fields. Both inflate overloads build the tree and hand it to
 * bind. bind checks three IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * A view binding for @layout/list_item_vertical_item.xml.
 */
public final class ListItemVerticalItemBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ListItemVerticalItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final AppCompatTextView subtitle,
      @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemVerticalItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemVerticalItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than the parent; attaching, if
    // requested, happens afterwards through addView.
    final View view = inflater.inflate(R.layout.list_item_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemVerticalItemBinding bind(@NonNull final View rootView) {
    // Checked in order icon, subtitle, title; with both subtitle and title missing, the exception
    // names subtitle.
    final int idIcon = R.id.icon;
    @Nullable
    final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, idIcon);
    if (icon == null) {
      // The qualified name, in the form package:id/entry, makes the failing ID readable in the
      // exception message.
      final String missingView = rootView.getResources().getResourceName(idIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idSubtitle = R.id.subtitle;
    @Nullable
    final AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, idSubtitle);
    if (subtitle == null) {
      final String missingView = rootView.getResources().getResourceName(idSubtitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idTitle = R.id.title;
    @Nullable
    final AppCompatTextView title = ViewBindings.findChildViewById(rootView, idTitle);
    if (title == null) {
      final String missingView = rootView.getResources().getResourceName(idTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // The root is cast only after all three children are found, so a missing child is reported
    // before a wrong root type.
    return new ListItemVerticalItemBinding((ConstraintLayout) rootView, icon, subtitle, title);
  }
}
