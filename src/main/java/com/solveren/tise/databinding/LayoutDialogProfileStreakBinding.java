/*
 * Binds the profile-streak dialog layout to a CardView root, a finish button, a SquareFrameLayout
 * and three TextViews for emoji, text and title. inflate passes the inflated view to bind, which
 * resolves the five ids in a fixed order. bind constructs the binding once every one is found, and
 * the first missing id ends it with a NullPointerException naming that id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.SquareFrameLayout;

public final class LayoutDialogProfileStreakBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnFinished;

  @NonNull
  public final SquareFrameLayout layoutStreakEmoji;

  @NonNull
  public final TextView streakEmoji;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final TextView streakTitle;

  /**
   * Private; bind is the only path here and has null-checked all five views.
   */
  private LayoutDialogProfileStreakBinding(@NonNull CardView rootView, @NonNull Button btnFinished,
      @NonNull SquareFrameLayout layoutStreakEmoji, @NonNull TextView streakEmoji,
      @NonNull TextView streakText, @NonNull TextView streakTitle) {
    this.rootView = rootView;
    this.btnFinished = btnFinished;
    this.layoutStreakEmoji = layoutStreakEmoji;
    this.streakEmoji = streakEmoji;
    this.streakText = streakText;
    this.streakTitle = streakTitle;
  }

  /**
   * Returns the same view that bind was given, typed as CardView rather than View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogProfileStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProfileStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while passing parent gives the root parent-derived layout
    // params; attaching happens only if requested below.
    View root = inflater.inflate(R.layout.layout_dialog_profile_streak, parent, false);
    // A true attachToParent requires a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProfileStreakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress. If layout_streak_emoji exists but streak_emoji does
    // not, the break leaves id at streak_emoji and the two remaining text views are never
    // searched.
    missingId: {
      id = R.id.btn_finished;
      Button btnFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.layout_streak_emoji;
      SquareFrameLayout layoutStreakEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreakEmoji == null) {
        break missingId;
      }

      id = R.id.streak_emoji;
      TextView streakEmoji = ViewBindings.findChildViewById(rootView, id);
      if (streakEmoji == null) {
        break missingId;
      }

      id = R.id.streak_text;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.streak_title;
      TextView streakTitle = ViewBindings.findChildViewById(rootView, id);
      if (streakTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView.
      return new LayoutDialogProfileStreakBinding((CardView) rootView, btnFinished,
          layoutStreakEmoji, streakEmoji, streakText, streakTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
