/*
 * Binds the two-row rectangle card layout: a card root with an image and a title. inflate loads
 * the layout without attaching and delegates to bind, which looks up both children in order and
 * throws an error naming the first one that is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCardScrollHorizontalRectangle2RowsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView title;

  private ListItemCardScrollHorizontalRectangle2RowsListBinding(@NonNull CardView rootView,
      @NonNull ImageView imageView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangle2RowsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangle2RowsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated view; inflating with true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_rectangle_2_rows_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangle2RowsListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is only cast here, after both children were found; a non-CardView root throws
      // ClassCastException instead of the missing-id error.
      return new ListItemCardScrollHorizontalRectangle2RowsListBinding((CardView) rootView,
          imageView, title);
    }
    // getResourceName gives the full name, so an absent title produces "Missing required view with
    // ID: <package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
