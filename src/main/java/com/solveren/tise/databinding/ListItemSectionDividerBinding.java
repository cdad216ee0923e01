/*
 * Wraps a view inflated from list_item_section_divider, a LinearLayout root, and exposes a
 * LottieAnimationView and a description text view. inflate delegates to bind, which looks up
 * lottie_anim_view and then text_description. bind then builds the holder or throws naming the
 * first missing id. The child fields are public and final; the root is returned only through
 * getRoot.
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

public final class ListItemSectionDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LottieAnimationView, so a view of another class under this id fails the implicit cast
   * in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TextView textDescription;

  /**
   * Only bind constructs this, passing views it found under the root.
   */
  private ListItemSectionDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and has no parent-based layout params.
   */
  @NonNull
  public static ListItemSectionDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done once, by addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_item_section_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ListItemSectionDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both children are missing, the exception names lottie_anim_view because it is checked
    // first.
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

      return new ListItemSectionDividerBinding((LinearLayout) rootView, lottieAnimView,
          textDescription);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
