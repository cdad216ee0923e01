/*
 * Binds the list_item_no_result_partial_empty_state layout: a LinearLayout root holding a Lottie
 * animation view, a description text and a title text. inflate creates the tree and defers to
 * bind, which resolves the three children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The binding exposes the children as public final fields and
 * the root through getRoot.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solveren.tise.R;

public final class ListItemNoResultPartialEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private ListItemNoResultPartialEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNoResultPartialEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNoResultPartialEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind; the parent, if given,
    // only supplies layout params until addView runs. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.list_item_no_result_partial_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNoResultPartialEmptyStateBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block to the throw, carrying the id assigned just before
    // it. For example, a missing text_title with the other two present makes the message end in
    // the full resource name of text_title.
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListItemNoResultPartialEmptyStateBinding((LinearLayout) rootView, lottieAnimView,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
