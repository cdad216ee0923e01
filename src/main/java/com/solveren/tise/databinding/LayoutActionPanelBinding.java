/*
 * Binds the action panel layout, whose content is inflated straight into a parent the caller
 * supplies. That parent then becomes the binding's root, and bind requires a LinearLayout with id
 * layout_list somewhere below it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutActionPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutList;

  private LayoutActionPanelBinding(@NonNull View rootView, @NonNull LinearLayout layoutList) {
    this.rootView = rootView;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no detached variant: the parent is required because the layout's content is always
   * attached to it.
   */
  @NonNull
  public static LayoutActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind receives parent and the
    // lookup searches the newly added children.
    inflater.inflate(R.layout.layout_action_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutActionPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // rootView here is the caller's parent, not a view created from this layout.
      return new LayoutActionPanelBinding(rootView, layoutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
