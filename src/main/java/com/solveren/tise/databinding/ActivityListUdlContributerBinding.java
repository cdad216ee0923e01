/*
 * Gives typed handles to the seven required views of activity_list_udl_contributer under a
 * LinearLayout root: two AppCompatButtons, two AppCompatTextViews, a RecyclerView, a plain View
 * and a toolbar. Every inflate path ends in bind. bind resolves the seven ids in a fixed order and
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for activity_list_udl_contributer.
 */
public final class ActivityListUdlContributerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddContributor;

  @NonNull
  public final AppCompatTextView btnEdit;

  @NonNull
  public final AppCompatButton btnLeaveList;

  @NonNull
  public final AppCompatTextView btnShowAll;

  @NonNull
  public final RecyclerView contributorsList;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View hzLine;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityListUdlContributerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddContributor, @NonNull AppCompatTextView btnEdit,
      @NonNull AppCompatButton btnLeaveList, @NonNull AppCompatTextView btnShowAll,
      @NonNull RecyclerView contributorsList, @NonNull View hzLine, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddContributor = btnAddContributor;
    this.btnEdit = btnEdit;
    this.btnLeaveList = btnLeaveList;
    this.btnShowAll = btnShowAll;
    this.contributorsList = contributorsList;
    this.hzLine = hzLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListUdlContributerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListUdlContributerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the third argument keeps inflate returning the layout's own root. parent,
    // if non-null, only supplies layout parameters until addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_list_udl_contributer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListUdlContributerBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Order matters only for the error: if btn_edit and toolbar are both missing, the block breaks
    // at btn_edit and that name is reported.
    missingId: {
      id = R.id.btn_add_contributor;
      AppCompatButton btnAddContributor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContributor == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      AppCompatTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_leave_list;
      AppCompatButton btnLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveList == null) {
        break missingId;
      }

      id = R.id.btn_show_all;
      AppCompatTextView btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.contributors_list;
      RecyclerView contributorsList = ViewBindings.findChildViewById(rootView, id);
      if (contributorsList == null) {
        break missingId;
      }

      id = R.id.hz_line;
      // hz_line needs only a View, so this check fails only when the id is absent from the tree.
      View hzLine = ViewBindings.findChildViewById(rootView, id);
      if (hzLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The arguments must follow the constructor's parameter order. btnEdit and btnShowAll share
      // a type, so swapping them would still compile but bind each field to the wrong view.
      return new ActivityListUdlContributerBinding((LinearLayout) rootView, btnAddContributor,
          btnEdit, btnLeaveList, btnShowAll, contributorsList, hzLine, toolbar);
    }
    // getResourceName converts the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
