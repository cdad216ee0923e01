/*
 * Binds a chat group row: a RelativeLayout root with the group name, a participants text, an arrow
 * image and an AvatarStackView. Both inflate overloads route into bind, which looks up the four
 * children in a fixed order and stops at the first missing one. Only when all four exist does it
 * build the instance. Callers then read the public fields directly, and getRoot returns the
 * RelativeLayout to place in a list or container.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarStackView;

public final class ListItemChatGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupParticipants;

  @NonNull
  public final ImageView icChatArrow;

  @NonNull
  public final AvatarStackView participantAvatar;

  private ListItemChatGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupName, @NonNull TextView groupParticipants,
      @NonNull ImageView icChatArrow, @NonNull AvatarStackView participantAvatar) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.groupParticipants = groupParticipants;
    this.icChatArrow = icChatArrow;
    this.participantAvatar = participantAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params, and the
    // optional addView follows. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.list_item_chat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Four lookups run in order: group_name, group_participants, ic_chat_arrow,
    // participant_avatar. If ic_chat_arrow and participant_avatar are both absent, the exception
    // names ic_chat_arrow, because it breaks out first.
    missingId: {
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_participants;
      TextView groupParticipants = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipants == null) {
        break missingId;
      }

      id = R.id.ic_chat_arrow;
      ImageView icChatArrow = ViewBindings.findChildViewById(rootView, id);
      if (icChatArrow == null) {
        break missingId;
      }

      id = R.id.participant_avatar;
      // The found view is cast to AvatarStackView on assignment, so a view of another type under
      // this id in this layout throws ClassCastException.
      AvatarStackView participantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (participantAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ListItemChatGroupBinding((RelativeLayout) rootView, groupName, groupParticipants,
          icChatArrow, participantAvatar);
    }
    // Only the first missing id is reported, so fixing it can reveal the next one on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
