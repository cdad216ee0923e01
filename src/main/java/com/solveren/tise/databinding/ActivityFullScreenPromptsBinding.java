/*
 * Holds typed references to the views of the activity_full_screen_prompts layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, and bind can also be called on a view tree that
 * is already inflated. bind looks up six required views by id in a fixed order. It builds an
 * instance through the private constructor only when all six are found; otherwise it throws,
 * naming the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import com.solveren.tise.R;

/**
 * View binding for activity_full_screen_prompts.
 */
public final class ActivityFullScreenPromptsBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is private and exposed through getRoot, so callers can
   * pass it to setContentView or add it to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set only by the constructor. Only bind calls the constructor,
   * after null-checking every lookup, so no field is null on a built instance.
   */
  @NonNull
  public final AppCompatImageView btnDismiss;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton btnSecondary;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final RecyclerView pages;

  @NonNull
  public final LinearLayout parentLayout;

  private ActivityFullScreenPromptsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnDismiss, @NonNull AppCompatButton btnPrimary,
      @NonNull AppCompatButton btnSecondary, @NonNull ScrollingPagerIndicator pagerIndicator,
      @NonNull RecyclerView pages, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.pagerIndicator = pagerIndicator;
    this.pages = pages;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenPromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind then casts. parent, when given, still supplies layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_full_screen_prompts, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenPromptsBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // If btn_dismiss is found but btn_primary is not, id holds R.id.btn_primary at the break, and
    // the message names btn_primary.
    missingId: {
      id = R.id.btn_dismiss;
      AppCompatImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      AppCompatButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      AppCompatButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pages;
      RecyclerView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a FrameLayout. It runs only after
      // all six lookups have succeeded.
      return new ActivityFullScreenPromptsBinding((FrameLayout) rootView, btnDismiss, btnPrimary,
          btnSecondary, pagerIndicator, pages, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
