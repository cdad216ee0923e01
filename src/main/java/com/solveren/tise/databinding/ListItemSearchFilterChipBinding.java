/*
 * Binds the list_item_search_filter_chip row: a ConstraintLayout root containing a barrier, a chip
 * group from the app's own widget package, a row icon, a description and a title. inflate inflates
 * that layout, optionally attaches it, and delegates to bind, which is also the entry point for a
 * root inflated elsewhere. bind checks the five children in order. It either returns a binding
 * holding all of them or throws with the resource name of the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.chip.ChipGroup;

public final class ListItemSearchFilterChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against other views and draws nothing;
   * it is still required here, so a layout without it fails bind.
   */
  @NonNull
  public final Barrier barrierTitleIcon;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView imgRowIcon;

  @NonNull
  public final TextView textRowDescription;

  @NonNull
  public final TextView textRowTitle;

  private ListItemSearchFilterChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitleIcon, @NonNull ChipGroup chipGroup,
      @NonNull ImageView imgRowIcon, @NonNull TextView textRowDescription,
      @NonNull TextView textRowTitle) {
    this.rootView = rootView;
    this.barrierTitleIcon = barrierTitleIcon;
    this.chipGroup = chipGroup;
    this.imgRowIcon = imgRowIcon;
    this.textRowDescription = textRowDescription;
    this.textRowTitle = textRowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so layout params come from a non-null parent, while adding
    // the view is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.list_item_search_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFilterChipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.barrier_title_icon;
      Barrier barrierTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleIcon == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.img_row_icon;
      ImageView imgRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRowIcon == null) {
        break missingId;
      }

      id = R.id.text_row_description;
      TextView textRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRowDescription == null) {
        break missingId;
      }

      id = R.id.text_row_title;
      TextView textRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A layout with another
      // root type passes the checks above and then throws ClassCastException.
      return new ListItemSearchFilterChipBinding((ConstraintLayout) rootView, barrierTitleIcon,
          chipGroup, imgRowIcon, textRowDescription, textRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
