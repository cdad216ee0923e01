/*
 * Wraps a view inflated from list_item_search_section_title, with a ConstraintLayout root, and
 * keeps a TiseButton action button and a title text view. Both inflate overloads funnel into bind,
 * which finds btn_action and then section_title. bind then returns a holder with those fields
 * fixed, or throws a NullPointerException naming the first id it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class ListItemSearchSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnAction;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Private, so only bind creates instances, with both children already found.
   */
  private ListItemSearchSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnAction, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to derive layout params from.
   */
  @NonNull
  public static ListItemSearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does any attaching, and a null
    // parent there with the flag true throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_search_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast when constructing throws ClassCastException.
   */
  @NonNull
  public static ListItemSearchSectionTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // btn_action is looked up first, so if neither child exists the message names btn_action.
    missingId: {
      id = R.id.btn_action;
      TiseButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new ListItemSearchSectionTitleBinding((ConstraintLayout) rootView, btnAction,
          sectionTitle);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
