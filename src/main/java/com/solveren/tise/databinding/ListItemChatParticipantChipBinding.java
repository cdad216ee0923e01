/*
 * Binds a participant chip whose whole layout is a single TextView. The root and participantName
 * are the same view, so bind does no child lookup and has no missing-id path; it only null-checks
 * and casts the root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemChatParticipantChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView participantName;

  private ListItemChatParticipantChipBinding(@NonNull TextView rootView,
      @NonNull TextView participantName) {
    this.rootView = rootView;
    this.participantName = participantName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatParticipantChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatParticipantChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_chat_participant_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatParticipantChipBinding bind(@NonNull View rootView) {
    // Throws with the parameter name, since no resource id exists to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // participantName is the root itself. A root that isn't a TextView fails here with
    // ClassCastException.
    TextView participantName = (TextView) rootView;

    return new ListItemChatParticipantChipBinding((TextView) rootView, participantName);
  }
}
