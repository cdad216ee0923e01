/*
 * Binds the list_item_saved_search layout, a ConstraintLayout card with a name and summary, edit,
 * delete and search icons, two images, a RecyclerView of ads with a see-all label, an empty state
 * with its text, a progress bar, a further text view and a space view. Both inflate methods lead
 * to bind, which finds fourteen children below the root in a fixed order. All fourteen must exist:
 * the first missing one stops the lookups and is named in a NullPointerException. The holder only
 * exposes views; it sets no content, adapter or visibility.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class ListItemSavedSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The holder sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView ads;

  @NonNull
  public final AppCompatTextView btnSeeAll;

  /**
   * A ConstraintLayout found by its own id; emptyStateText is searched from the root, not from
   * this view, so it need not be a child of it.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final AppCompatTextView emptyStateText;

  @NonNull
  public final AppCompatImageView icDeleteSavedSearch;

  @NonNull
  public final AppCompatImageView icEditSavedSearch;

  @NonNull
  public final AppCompatImageView icSearch;

  @NonNull
  public final TiseShapeableImageView imageView;

  @NonNull
  public final TiseShapeableImageView imageView2;

  @NonNull
  public final AppCompatTextView invisibleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView savedSearchName;

  @NonNull
  public final AppCompatTextView savedSearchSummary;

  @NonNull
  public final View space;

  private ListItemSavedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ads, @NonNull AppCompatTextView btnSeeAll,
      @NonNull ConstraintLayout emptyState, @NonNull AppCompatTextView emptyStateText,
      @NonNull AppCompatImageView icDeleteSavedSearch,
      @NonNull AppCompatImageView icEditSavedSearch, @NonNull AppCompatImageView icSearch,
      @NonNull TiseShapeableImageView imageView, @NonNull TiseShapeableImageView imageView2,
      @NonNull AppCompatTextView invisibleText, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView savedSearchName, @NonNull AppCompatTextView savedSearchSummary,
      @NonNull View space) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnSeeAll = btnSeeAll;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.icDeleteSavedSearch = icDeleteSavedSearch;
    this.icEditSavedSearch = icEditSavedSearch;
    this.icSearch = icSearch;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.invisibleText = invisibleText;
    this.progressBar = progressBar;
    this.savedSearchName = savedSearchName;
    this.savedSearchSummary = savedSearchSummary;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; the view is attached below only when asked, so bind sees
    // the ConstraintLayout root.
    View root = inflater.inflate(R.layout.list_item_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSavedSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, so the first absent id is the one
    // reported: with ic_search missing, ads through ic_edit_saved_search are found, the break
    // fires with id at R.id.ic_search and the message ends in id/ic_search.
    missingId: {
      id = R.id.ads;
      RecyclerView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btn_see_all;
      AppCompatTextView btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.empty_state;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      AppCompatTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.ic_delete_saved_search;
      AppCompatImageView icDeleteSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (icDeleteSavedSearch == null) {
        break missingId;
      }

      id = R.id.ic_edit_saved_search;
      AppCompatImageView icEditSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (icEditSavedSearch == null) {
        break missingId;
      }

      id = R.id.ic_search;
      AppCompatImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.image_view;
      TiseShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view2;
      TiseShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.invisible_text;
      AppCompatTextView invisibleText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saved_search_name;
      AppCompatTextView savedSearchName = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchName == null) {
        break missingId;
      }

      id = R.id.saved_search_summary;
      AppCompatTextView savedSearchSummary = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchSummary == null) {
        break missingId;
      }

      // space is the last required lookup; the holder is built only after it succeeds, so a partly
      // filled holder is never returned.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong type surfaces
      // as a ClassCastException here, not as a missing id.
      return new ListItemSavedSearchBinding((ConstraintLayout) rootView, ads, btnSeeAll, emptyState,
          emptyStateText, icDeleteSavedSearch, icEditSavedSearch, icSearch, imageView, imageView2,
          invisibleText, progressBar, savedSearchName, savedSearchSummary, space);
    }
    // Converts id into its resource name for the message; reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
