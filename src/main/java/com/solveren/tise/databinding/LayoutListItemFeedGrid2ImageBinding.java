/*
 * Wraps the layout_list_item_feed_grid2_image layout, whose root is itself an ImageView, so the
 * binding holds no child references. The one-argument inflate delegates to the three-argument
 * form. That form inflates the view detached, adds it to parent when asked, and then binds the new
 * view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class LayoutListItemFeedGrid2ImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutListItemFeedGrid2ImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemFeedGrid2ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with attachToRoot false, so it only supplies layout parameters. Attaching is
   * done by addView when attachToParent is true, which requires parent to be non-null in that
   * case.
   */
  @NonNull
  public static LayoutListItemFeedGrid2ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_item_feed_grid2_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemFeedGrid2ImageBinding bind(@NonNull View rootView) {
    // A null rootView throws, naming "rootView". The cast below throws ClassCastException if the
    // view is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutListItemFeedGrid2ImageBinding((ImageView) rootView);
  }
}
