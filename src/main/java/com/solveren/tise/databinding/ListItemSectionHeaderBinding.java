/*
 * Wraps a view inflated from list_item_section_header and exposes its barrier, a TiseButton, an
 * HtmlTextView description, a title and two Space views. It also exposes headerLayout, which is
 * the root itself rather than a child. Both inflate overloads lead to bind, which looks up the six
 * child ids in a fixed order and either constructs the holder or throws naming the first missing
 * id. headerLayout and getRoot return the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TiseButton btnSeeAll;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final HtmlTextView sectionDescription;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  /**
   * Private, so bind is the only source of instances; it passes the root twice, as rootView and
   * headerLayout.
   */
  private ListItemSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TiseButton btnSeeAll,
      @NonNull ConstraintLayout headerLayout, @NonNull HtmlTextView sectionDescription,
      @NonNull TextView sectionTitle, @NonNull Space space, @NonNull Space space2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnSeeAll = btnSeeAll;
    this.headerLayout = headerLayout;
    this.sectionDescription = sectionDescription;
    this.sectionTitle = sectionTitle;
    this.space = space;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches when asked, and throws a
    // NullPointerException for a null parent with the flag true.
    View root = inflater.inflate(R.layout.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A root of another type throws ClassCastException at the
   * headerLayout cast, after barrier and btn_see_all have been found but before the remaining ids
   * are looked up.
   */
  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is barrier, btn_see_all, section_description, section_title, space, space2. If
    // section_title and space2 are both missing, the message names section_title.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_see_all;
      TiseButton btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      // No lookup and no null check here, so headerLayout can never be the id reported as missing.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.section_description;
      HtmlTextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      return new ListItemSectionHeaderBinding((ConstraintLayout) rootView, barrier, btnSeeAll,
          headerLayout, sectionDescription, sectionTitle, space, space2);
    }
    // id still holds the id whose lookup failed, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
