/*
 * Binds a list_item_bid_timeline row, a ConstraintLayout root with fifteen child views: five text
 * views, three image views, three LinearLayout containers, two plain line views, a Barrier and a
 * Group. inflate builds the row and hands it to bind. bind resolves the ids one at a time in
 * alphabetical order of id name and returns an instance only when all fifteen are found. The first
 * id that comes back null stops the search and is named in the thrown exception.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemBidTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references in the layout. Here
   * it is bound like any other child and must be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView bidCurrentStateSubtitle;

  @NonNull
  public final AppCompatTextView bidCurrentStateTitle;

  @NonNull
  public final AppCompatTextView bidPastStateSubtitle;

  @NonNull
  public final AppCompatTextView bidPastStateTitle;

  @NonNull
  public final AppCompatImageView icBidPastState;

  @NonNull
  public final AppCompatImageView icBidState;

  @NonNull
  public final AppCompatImageView icBidStateBadge;

  @NonNull
  public final LinearLayout layoutBidPastStateSubtitle;

  @NonNull
  public final LinearLayout layoutBidStateCurrent;

  @NonNull
  public final LinearLayout layoutBidStatePast;

  @NonNull
  public final AppCompatTextView lblBidStateFuture;

  /**
   * This is typed as plain View, so callers get only View methods such as visibility and
   * background.
   */
  @NonNull
  public final View verticalLine1;

  @NonNull
  public final View verticalLine2;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it can
   * override visibility set directly on those views.
   */
  @NonNull
  public final Group verticalLinesGroup;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ListItemBidTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView bidCurrentStateSubtitle,
      @NonNull AppCompatTextView bidCurrentStateTitle,
      @NonNull AppCompatTextView bidPastStateSubtitle,
      @NonNull AppCompatTextView bidPastStateTitle, @NonNull AppCompatImageView icBidPastState,
      @NonNull AppCompatImageView icBidState, @NonNull AppCompatImageView icBidStateBadge,
      @NonNull LinearLayout layoutBidPastStateSubtitle,
      @NonNull LinearLayout layoutBidStateCurrent, @NonNull LinearLayout layoutBidStatePast,
      @NonNull AppCompatTextView lblBidStateFuture, @NonNull View verticalLine1,
      @NonNull View verticalLine2, @NonNull Group verticalLinesGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bidCurrentStateSubtitle = bidCurrentStateSubtitle;
    this.bidCurrentStateTitle = bidCurrentStateTitle;
    this.bidPastStateSubtitle = bidPastStateSubtitle;
    this.bidPastStateTitle = bidPastStateTitle;
    this.icBidPastState = icBidPastState;
    this.icBidState = icBidState;
    this.icBidStateBadge = icBidStateBadge;
    this.layoutBidPastStateSubtitle = layoutBidPastStateSubtitle;
    this.layoutBidStateCurrent = layoutBidStateCurrent;
    this.layoutBidStatePast = layoutBidStatePast;
    this.lblBidStateFuture = lblBidStateFuture;
    this.verticalLine1 = verticalLine1;
    this.verticalLine2 = verticalLine2;
    this.verticalLinesGroup = verticalLinesGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBidTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBidTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so root is the row itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_bid_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBidTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fifteen lookups share one id variable, and each is assigned just before its search, so a
    // break leaves id on the failed view. For example, a layout lacking both ic_bid_state_badge
    // and vertical_line_2 reports ic_bid_state_badge, the earlier of the two.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bid_current_state_subtitle;
      AppCompatTextView bidCurrentStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bidCurrentStateSubtitle == null) {
        break missingId;
      }

      id = R.id.bid_current_state_title;
      AppCompatTextView bidCurrentStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidCurrentStateTitle == null) {
        break missingId;
      }

      id = R.id.bid_past_state_subtitle;
      AppCompatTextView bidPastStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bidPastStateSubtitle == null) {
        break missingId;
      }

      id = R.id.bid_past_state_title;
      AppCompatTextView bidPastStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidPastStateTitle == null) {
        break missingId;
      }

      id = R.id.ic_bid_past_state;
      AppCompatImageView icBidPastState = ViewBindings.findChildViewById(rootView, id);
      if (icBidPastState == null) {
        break missingId;
      }

      id = R.id.ic_bid_state;
      AppCompatImageView icBidState = ViewBindings.findChildViewById(rootView, id);
      if (icBidState == null) {
        break missingId;
      }

      id = R.id.ic_bid_state_badge;
      AppCompatImageView icBidStateBadge = ViewBindings.findChildViewById(rootView, id);
      if (icBidStateBadge == null) {
        break missingId;
      }

      id = R.id.layout_bid_past_state_subtitle;
      LinearLayout layoutBidPastStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidPastStateSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_bid_state_current;
      LinearLayout layoutBidStateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidStateCurrent == null) {
        break missingId;
      }

      id = R.id.layout_bid_state_past;
      LinearLayout layoutBidStatePast = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidStatePast == null) {
        break missingId;
      }

      id = R.id.lbl_bid_state_future;
      AppCompatTextView lblBidStateFuture = ViewBindings.findChildViewById(rootView, id);
      if (lblBidStateFuture == null) {
        break missingId;
      }

      // Plain View lookups accept any view class under these ids. Typed lookups such as the
      // Barrier and the Group throw a ClassCastException at assignment if the element has another
      // class.
      id = R.id.vertical_line_1;
      View verticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine1 == null) {
        break missingId;
      }

      id = R.id.vertical_line_2;
      View verticalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2 == null) {
        break missingId;
      }

      // The Group is searched last. If it alone is absent, all fourteen earlier views were found
      // and the error names vertical_lines_group.
      id = R.id.vertical_lines_group;
      Group verticalLinesGroup = ViewBindings.findChildViewById(rootView, id);
      if (verticalLinesGroup == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ListItemBidTimelineBinding((ConstraintLayout) rootView, barrier,
          bidCurrentStateSubtitle, bidCurrentStateTitle, bidPastStateSubtitle, bidPastStateTitle,
          icBidPastState, icBidState, icBidStateBadge, layoutBidPastStateSubtitle,
          layoutBidStateCurrent, layoutBidStatePast, lblBidStateFuture, verticalLine1, verticalLine2,
          verticalLinesGroup);
    }
    // getResourceName yields the full package:type/name form, so the message identifies the id by
    // name, not just by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
