/*
 * Turns an inflated list_item_udl layout into one object whose public final fields hold its five
 * child views, typed to match their widgets, so callers skip repeated ID lookups. Both inflate
 * overloads end in bind. bind looks up each child by ID and throws on the first missing one, and
 * only then calls the private constructor. A returned binding therefore holds every view it
 * declares.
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
import com.solveren.tise.widgets.TiseShapeableImageView;

/**
 * A view binding for @layout/list_item_udl.xml.
 */
public final class ListItemUdlBinding implements ViewBinding {
  /**
   * Set from a cast of the view given to bind, so a layout whose top element is not a
   * ConstraintLayout fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icAddedToList;

  @NonNull
  public final TiseShapeableImageView listCover;

  @NonNull
  public final AppCompatTextView listSubscriberCount;

  @NonNull
  public final AppCompatTextView listTitle;

  /**
   * Declared as plain View, so bind accepts any widget with the space ID and makes no narrower
   * cast for this field.
   */
  @NonNull
  public final View space;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private ListItemUdlBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView icAddedToList,
      @NonNull final TiseShapeableImageView listCover,
      @NonNull final AppCompatTextView listSubscriberCount,
      @NonNull final AppCompatTextView listTitle, @NonNull final View space) {
    this.rootView = rootView;
    this.icAddedToList = icAddedToList;
    this.listCover = listCover;
    this.listSubscriberCount = listSubscriberCount;
    this.listTitle = listTitle;
    this.space = space;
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
  public static ListItemUdlBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout parameters have no parent to be built
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemUdlBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // parameters; inflate then returns the inflated root rather than the parent, which is the view
    // bind needs.
    final View view = inflater.inflate(R.layout.list_item_udl, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call throws
      // a NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemUdlBinding bind(@NonNull final View rootView) {
    // Lookups run in field order, so when several IDs are absent the exception names the first
    // one, here ic_added_to_list.
    final int idIcAddedToList = R.id.ic_added_to_list;
    @Nullable
    final AppCompatImageView icAddedToList = ViewBindings.findChildViewById(rootView, idIcAddedToList);
    if (icAddedToList == null) {
      // getResourceName returns the qualified form package:id/entry, so the message identifies
      // exactly which ID was not found under rootView.
      final String missingView = rootView.getResources().getResourceName(idIcAddedToList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idListCover = R.id.list_cover;
    @Nullable
    final TiseShapeableImageView listCover = ViewBindings.findChildViewById(rootView, idListCover);
    if (listCover == null) {
      final String missingView = rootView.getResources().getResourceName(idListCover);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idListSubscriberCount = R.id.list_subscriber_count;
    @Nullable
    final AppCompatTextView listSubscriberCount = ViewBindings.findChildViewById(rootView, idListSubscriberCount);
    if (listSubscriberCount == null) {
      final String missingView = rootView.getResources().getResourceName(idListSubscriberCount);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idListTitle = R.id.list_title;
    @Nullable
    final AppCompatTextView listTitle = ViewBindings.findChildViewById(rootView, idListTitle);
    if (listTitle == null) {
      final String missingView = rootView.getResources().getResourceName(idListTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idSpace = R.id.space;
    @Nullable
    final View space = ViewBindings.findChildViewById(rootView, idSpace);
    if (space == null) {
      final String missingView = rootView.getResources().getResourceName(idSpace);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // The root cast comes after all five children are found, so a missing child is reported before
    // a wrong root type.
    return new ListItemUdlBinding((ConstraintLayout) rootView, icAddedToList, listCover,
        listSubscriberCount, listTitle, space);
  }
}
