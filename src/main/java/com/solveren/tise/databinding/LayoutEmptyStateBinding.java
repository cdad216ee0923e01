/*
 * Binds layout_empty_state: an action button, a card wrapping a Lottie animation view, and title
 * and subtitle texts. inflate places the layout's views directly into the supplied parent and
 * binds that parent, so the caller's container is the root. bind finds the five views by id in
 * order and throws an exception naming the first one missing. Once it returns, every field is
 * non-null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class LayoutEmptyStateBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseButton btnAction;

  @NonNull
  public final CardView cardAnimWrapper;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private LayoutEmptyStateBinding(@NonNull View rootView, @NonNull TiseButton btnAction,
      @NonNull CardView cardAnimWrapper, @NonNull LottieAnimationView lottieAnimView,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardAnimWrapper = cardAnimWrapper;
    this.lottieAnimView = lottieAnimView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the root, so a null parent cannot
    // work; it is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A parent passed without an attach flag means the inflated views are attached to it; the
    // return value is not needed because bind searches parent.
    inflater.inflate(R.layout.layout_empty_state, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups start at btn_action and end at text_title; with only lottie_anim_view absent, for
    // example, the exception names it after the first two views have been found.
    missingId: {
      id = R.id.btn_action;
      TiseButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.card_anim_wrapper;
      CardView cardAnimWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardAnimWrapper == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutEmptyStateBinding(rootView, btnAction, cardAnimWrapper, lottieAnimView,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
