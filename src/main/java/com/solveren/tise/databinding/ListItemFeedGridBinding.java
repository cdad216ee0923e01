/*
 * Binds a square grid cell whose root is a SquareRelativeLayout, exposing its image, overlay,
 * progress bar and two text views as final fields. Both inflate overloads inflate the layout and
 * pass the result to bind. bind checks the IDs one by one, constructs the binding only if all are
 * present, and otherwise throws naming the first ID that is missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.SquareRelativeLayout;
import com.solveren.tise.widgets.TiseShapeableImageView;
import com.solveren.tise.widgets.overlay.OverlayView;

public final class ListItemFeedGridBinding implements ViewBinding {
  /**
   * Typed as SquareRelativeLayout because bind casts the root to that class; a root of another
   * type fails that cast.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TiseShapeableImageView imageView;

  @NonNull
  public final OverlayView layoutOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textHiddenReason;

  @NonNull
  public final TextView textSoldBadge;

  /**
   * Private constructor: bind is the only place instances are created, and it passes views it has
   * already checked.
   */
  private ListItemFeedGridBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TiseShapeableImageView imageView, @NonNull OverlayView layoutOverlay,
      @NonNull ProgressBar progressBar, @NonNull TextView textHiddenReason,
      @NonNull TextView textSoldBadge) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutOverlay = layoutOverlay;
    this.progressBar = progressBar;
    this.textHiddenReason = textHiddenReason;
    this.textSoldBadge = textSoldBadge;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must lay out the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and never attaches here, so the layout root is what
    // gets returned.
    View root = inflater.inflate(R.layout.list_item_feed_grid, parent, false);
    // With attachToParent true, parent cannot be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out with id set to its ID; the lookups after it are skipped.
    missingId: {
      id = R.id.imageView;
      TiseShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      OverlayView layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_hidden_reason;
      TextView textHiddenReason = ViewBindings.findChildViewById(rootView, id);
      if (textHiddenReason == null) {
        break missingId;
      }

      id = R.id.text_sold_badge;
      TextView textSoldBadge = ViewBindings.findChildViewById(rootView, id);
      if (textSoldBadge == null) {
        break missingId;
      }

      // The root cast runs last, after all five child lookups succeed, and throws
      // ClassCastException on a different root type.
      return new ListItemFeedGridBinding((SquareRelativeLayout) rootView, imageView, layoutOverlay,
          progressBar, textHiddenReason, textSoldBadge);
    }
    // Example: if only text_sold_badge is absent, the first four lookups succeed, the break comes
    // at the last one, and the message names id/text_sold_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
