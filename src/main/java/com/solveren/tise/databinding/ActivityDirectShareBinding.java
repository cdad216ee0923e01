/*
 * Builds a typed holder for the direct share screen, whose root is a RelativeLayout. Both inflate
 * overloads end in bind, which looks up nine child views in order, takes the root itself as
 * layoutParent, and either constructs the holder or throws a NullPointerException naming the first
 * missing id. Fields are final and set once.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class ActivityDirectShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ProgressBar directShareProgress;

  /**
   * divider1 and divider2 are typed as plain View, so any view class with these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as rootView: bind casts the root rather than searching for it, so getRoot()
   * and layoutParent are identical.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final AppCompatEditText messageBox;

  @NonNull
  public final RecyclerView participantChips;

  @NonNull
  public final TiseSearchView participantSearchView;

  /**
   * The root reaches this constructor twice, once as rootView and once as layoutParent.
   */
  private ActivityDirectShareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSend,
      @NonNull ProgressBar directShareProgress, @NonNull View divider1, @NonNull View divider2,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout layoutParent,
      @NonNull AppCompatEditText messageBox, @NonNull RecyclerView participantChips,
      @NonNull TiseSearchView participantSearchView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.directShareProgress = directShareProgress;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fragmentContainer = fragmentContainer;
    this.layoutParent = layoutParent;
    this.messageBox = messageBox;
    this.participantChips = participantChips;
    this.participantSearchView = participantSearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the inflated view for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_direct_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order; for example, if btn_send and message_box are both missing,
   * the message names btn_send.
   */
  @NonNull
  public static ActivityDirectShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.direct_share_progress;
      ProgressBar directShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (directShareProgress == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Because the declared type is View, no ClassCastException can arise here, unlike the typed
      // lookups.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here before message_box and the later views are checked.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.message_box;
      AppCompatEditText messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.participant_chips;
      RecyclerView participantChips = ViewBindings.findChildViewById(rootView, id);
      if (participantChips == null) {
        break missingId;
      }

      id = R.id.participant_searchView;
      TiseSearchView participantSearchView = ViewBindings.findChildViewById(rootView, id);
      if (participantSearchView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as layoutParent.
      return new ActivityDirectShareBinding((RelativeLayout) rootView, btnCancel, btnSend,
          directShareProgress, divider1, divider2, fragmentContainer, layoutParent, messageBox,
          participantChips, participantSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException message names the first absent id in resource-name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
