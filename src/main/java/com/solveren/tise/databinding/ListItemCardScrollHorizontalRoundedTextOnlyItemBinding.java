/*
 * Binds the rounded text-only item: a ConstraintLayout root with a shapeable image, an overlay
 * view and a title. inflate produces the root and passes it to bind, which checks the three ids in
 * a fixed order. It builds the holder only if all three are present, and otherwise throws an error
 * naming the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemCardScrollHorizontalRoundedTextOnlyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseShapeableImageView imageView;

  /**
   * Typed as plain View, so any kind of view with the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatTextView title;

  private ListItemCardScrollHorizontalRoundedTextOnlyItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TiseShapeableImageView imageView,
      @NonNull View overlay, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundedTextOnlyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundedTextOnlyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching only when attachToParent is true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_rounded_text_only_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRoundedTextOnlyItemBinding bind(
      @NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id whose view was not
    // found.
    int id;
    missingId: {
      id = R.id.imageView;
      TiseShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Checked between imageView and title, so when overlay and title are both absent the error
      // names overlay.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException.
      return new ListItemCardScrollHorizontalRoundedTextOnlyItemBinding((ConstraintLayout) rootView,
          imageView, overlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
