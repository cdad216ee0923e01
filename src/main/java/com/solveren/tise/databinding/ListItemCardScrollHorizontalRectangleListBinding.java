/*
 * Binds the rectangle list item layout, whose root is a LinearLayoutCompat holding an image and a
 * title. inflate builds the root and hands it to bind, which finds both children in order and
 * either returns the holder or throws an error naming the first one absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCardScrollHorizontalRectangleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView title;

  private ListItemCardScrollHorizontalRectangleListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangleListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangleListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; the root is added only when attachToParent is set, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_card_scroll_horizontal_rectangle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardScrollHorizontalRectangleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById skips the root itself and takes its target type from the variable, so a
      // view of another type under this id throws ClassCastException.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast fails for any root that is not a
      // LinearLayoutCompat.
      return new ListItemCardScrollHorizontalRectangleListBinding((LinearLayoutCompat) rootView,
          imageView, title);
    }
    // Reports by resource name, not number, the id that was held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
