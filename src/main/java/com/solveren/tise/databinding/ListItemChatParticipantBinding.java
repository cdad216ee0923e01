/*
 * Binds a selectable chat participant row: a RelativeLayout root with an avatar, a CheckBox, a
 * display name and a username. Inflation flows through the full inflate into bind. bind resolves
 * the four children one after another and stops at the first absent one with a
 * NullPointerException naming it. When all four exist, the private constructor stores them, so
 * every field of a returned instance is non-null. Callers read and change the checkbox and texts
 * through the public fields.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemChatParticipantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView participantAvatar;

  /**
   * The only field setting this row apart from the group participant row. This class reads no
   * check state and sets no listener on it.
   */
  @NonNull
  public final CheckBox participantCheckBox;

  @NonNull
  public final TextView participantDisplayName;

  @NonNull
  public final TextView participantUsername;

  private ListItemChatParticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView participantAvatar, @NonNull CheckBox participantCheckBox,
      @NonNull TextView participantDisplayName, @NonNull TextView participantUsername) {
    this.rootView = rootView;
    this.participantAvatar = participantAvatar;
    this.participantCheckBox = participantCheckBox;
    this.participantDisplayName = participantDisplayName;
    this.participantUsername = participantUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params while attaching stays explicit below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.list_item_chat_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatParticipantBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The order is avatar, checkbox, display name, username. If the checkbox and username are both
    // missing, the message names participant_checkBox.
    missingId: {
      id = R.id.participant_avatar;
      CircleImageView participantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (participantAvatar == null) {
        break missingId;
      }

      // The id uses mixed case, participant_checkBox, and it must match the layout's id exactly
      // for the lookup to succeed.
      id = R.id.participant_checkBox;
      CheckBox participantCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (participantCheckBox == null) {
        break missingId;
      }

      id = R.id.participant_display_name;
      TextView participantDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (participantDisplayName == null) {
        break missingId;
      }

      id = R.id.participant_username;
      TextView participantUsername = ViewBindings.findChildViewById(rootView, id);
      if (participantUsername == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemChatParticipantBinding((RelativeLayout) rootView, participantAvatar,
          participantCheckBox, participantDisplayName, participantUsername);
    }
    // Maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
