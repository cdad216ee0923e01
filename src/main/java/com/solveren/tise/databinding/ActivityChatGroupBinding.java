/*
 * Binds the activity_chat_group layout, a RelativeLayout root with a group name field, a
 * participant list, two dividers, a leave button, an add-people container, a username label and a
 * toolbar. inflate builds the view tree and passes its root to bind. bind looks up all eight
 * children in a fixed order and builds the binding only when every one exists. Otherwise it throws
 * a NullPointerException naming the first absent id. All fields are final, so a binding stays tied
 * to the one tree it was created from.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityChatGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button, so any click handling has to be set on this container
   * view.
   */
  @NonNull
  public final LinearLayout btnAddPeople;

  @NonNull
  public final Button btnLeaveGroup;

  /**
   * Typed as plain View, so callers get only base View methods; bind still requires it to exist
   * like every other child.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText groupNameInput;

  @NonNull
  public final RecyclerView groupParticipants;

  @NonNull
  public final TextView participantUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind after all eight children are confirmed non-null.
   */
  private ActivityChatGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddPeople, @NonNull Button btnLeaveGroup, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText groupNameInput,
      @NonNull RecyclerView groupParticipants, @NonNull TextView participantUsername,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddPeople = btnAddPeople;
    this.btnLeaveGroup = btnLeaveGroup;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupNameInput = groupNameInput;
    this.groupParticipants = groupParticipants;
    this.participantUsername = participantUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: a failed lookup breaks past the return, and id still holds the id that was
    // not found.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, only the first in
      // this order is named in the error.
      id = R.id.btn_add_people;
      LinearLayout btnAddPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPeople == null) {
        break missingId;
      }

      id = R.id.btn_leave_group;
      Button btnLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveGroup == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_name_input;
      EditText groupNameInput = ViewBindings.findChildViewById(rootView, id);
      if (groupNameInput == null) {
        break missingId;
      }

      id = R.id.group_participants;
      RecyclerView groupParticipants = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipants == null) {
        break missingId;
      }

      id = R.id.participant_username;
      TextView participantUsername = ViewBindings.findChildViewById(rootView, id);
      if (participantUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a RelativeLayout, even when
      // all eight children were found.
      return new ActivityChatGroupBinding((RelativeLayout) rootView, btnAddPeople, btnLeaveGroup,
          divider1, divider2, groupNameInput, groupParticipants, participantUsername, toolbar);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the error names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
