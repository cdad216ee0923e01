/*
 * Binds the question screen layout, rooted in a RelativeLayout, to typed fields for a scroll view,
 * question and answer linear layouts, a question text, an image card, an aspect-ratio image, a
 * play icon, an ExoPlayer StyledPlayerView, a progress bar and a next button. inflate passes its
 * root to bind, which looks up ten children in order and sets rootLayout from the root itself.
 * bind returns the binding only when every lookup succeeds. The first missing id aborts with a
 * NullPointerException naming that resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView icPlayVideo;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final CardView imageLayout;

  /**
   * ExoPlayer UI view; bind only locates it and does not configure or attach any player.
   */
  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView quesText;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Same object as rootView, because bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind is the only caller, and it passes non-null views.
   */
  private FragmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout answerLayout, @NonNull AppCompatButton btnNext,
      @NonNull ImageView icPlayVideo, @NonNull AspectRatioImageView image,
      @NonNull CardView imageLayout, @NonNull StyledPlayerView player,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView quesText,
      @NonNull LinearLayout questionLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.answerLayout = answerLayout;
    this.btnNext = btnNext;
    this.icPlayVideo = icPlayVideo;
    this.image = image;
    this.imageLayout = imageLayout;
    this.player = player;
    this.progressBar = progressBar;
    this.quesText = quesText;
    this.questionLayout = questionLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout root's layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id on the first missing child and skips the
    // rest.
    missingId: {
      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ic_play_video;
      ImageView icPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (icPlayVideo == null) {
        break missingId;
      }

      id = R.id.image;
      AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Looks up R.id.progressBar, which is a different id from the progress_bar used by the
      // gift-card bindings, so the two are not interchangeable in layouts.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ques_text;
      AppCompatTextView quesText = ViewBindings.findChildViewById(rootView, id);
      if (quesText == null) {
        break missingId;
      }

      id = R.id.question_layout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // No lookup and no id update happen for the root; this cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casts the root again, so rootView and rootLayout receive the same object.
      return new FragmentQuestionBinding((RelativeLayout) rootView, answerLayout, btnNext,
          icPlayVideo, image, imageLayout, player, progressBar, quesText, questionLayout,
          rootLayout, scrollView);
    }
    // Example: if every child through question_layout is found but scrollView is not, rootLayout
    // has already been set, id holds R.id.scrollView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
