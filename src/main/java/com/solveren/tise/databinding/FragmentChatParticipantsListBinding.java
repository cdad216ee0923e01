/*
 * Gives typed access to the fragment_chat_participants_list layout: a FrameLayout root holding a
 * RecyclerView named participants and a LinearLayout named searchProgress. inflate builds the tree
 * and passes it to bind. bind finds both views, throws naming the first one missing, and otherwise
 * constructs the binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentChatParticipantsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView participants;

  @NonNull
  public final LinearLayout searchProgress;

  private FragmentChatParticipantsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView participants, @NonNull LinearLayout searchProgress) {
    this.rootView = rootView;
    this.participants = participants;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; addView attaches the root afterward
   * when asked, and then needs a non-null parent.
   */
  @NonNull
  public static FragmentChatParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_participants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast in the last step throws ClassCastException.
   */
  @NonNull
  public static FragmentChatParticipantsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If participants is present but searchProgress is not, the break leaves id at
      // R.id.searchProgress, and the message names that view.
      id = R.id.participants;
      RecyclerView participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      LinearLayout searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      return new FragmentChatParticipantsListBinding((FrameLayout) rootView, participants,
          searchProgress);
    }
    // Converts the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
