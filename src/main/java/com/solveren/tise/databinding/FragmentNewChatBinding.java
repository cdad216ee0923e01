/*
 * Binds fragment_new_chat: a LinearLayout root holding a FrameLayout child container, a
 * FlexboxLayout for participant names, an EditText for searching participants, a TextView with id
 * to and a toolbar. bind resolves all five ids in order and the private constructor stores them,
 * so callers get non-null references or an exception, never a partly filled binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for fragment_new_chat.
 */
public final class FragmentNewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final FlexboxLayout participantNamesFlexBox;

  @NonNull
  public final EditText participantSearchView;

  @NonNull
  public final TextView to;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNewChatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull FlexboxLayout participantNamesFlexBox,
      @NonNull EditText participantSearchView, @NonNull TextView to,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.participantNamesFlexBox = participantNamesFlexBox;
    this.participantSearchView = participantSearchView;
    this.to = to;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_chat, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewChatBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // A break from any step jumps past the return, so the constructor runs only after every lookup
    // succeeded. Example: when participant_search_view is missing, lookups stop after finding
    // child_fragment_container and participant_names_flex_box, and the message names
    // participant_search_view.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.participant_names_flex_box;
      // The assignment casts the found view to FlexboxLayout and throws ClassCastException if the
      // id belongs to a different view type.
      FlexboxLayout participantNamesFlexBox = ViewBindings.findChildViewById(rootView, id);
      if (participantNamesFlexBox == null) {
        break missingId;
      }

      id = R.id.participant_search_view;
      EditText participantSearchView = ViewBindings.findChildViewById(rootView, id);
      if (participantSearchView == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new FragmentNewChatBinding((LinearLayout) rootView, childFragmentContainer,
          participantNamesFlexBox, participantSearchView, to, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
