/*
 * Binds the brand preference screen's layout: a search view, a brand RecyclerView, a fetch
 * progress bar, header texts and container, a shadow view, an empty-state layout and a scroll
 * view. One of the inflate overloads creates the tree, then bind looks up the nine child ids one
 * after another. It stops at the first missing one with a NullPointerException that names it. On
 * success the private constructor keeps the ConstraintLayout root and the children in final fields
 * that getRoot and callers read directly.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class FragmentBrandPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView brandList;

  @NonNull
  public final ScrollView emptyStateWrapperScrollView;

  @NonNull
  public final EmptyStateLayout layoutEmptyState;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView lblPromptBrand;

  @NonNull
  public final ProgressBar progressBrandFetch;

  @NonNull
  public final TiseSearchView searchView;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView textBrandPromptDescription;

  private FragmentBrandPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandList, @NonNull ScrollView emptyStateWrapperScrollView,
      @NonNull EmptyStateLayout layoutEmptyState, @NonNull LinearLayout layoutHeader,
      @NonNull TextView lblPromptBrand, @NonNull ProgressBar progressBrandFetch,
      @NonNull TiseSearchView searchView, @NonNull View shadow,
      @NonNull TextView textBrandPromptDescription) {
    this.rootView = rootView;
    this.brandList = brandList;
    this.emptyStateWrapperScrollView = emptyStateWrapperScrollView;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutHeader = layoutHeader;
    this.lblPromptBrand = lblPromptBrand;
    this.progressBrandFetch = progressBrandFetch;
    this.searchView = searchView;
    this.shadow = shadow;
    this.textBrandPromptDescription = textBrandPromptDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own top view; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_brand_preference, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to that lookup's id. For example, if brand_list is found but empty_state_wrapper_scrollView
    // is not, the message names the latter and the seven later ids are never looked up.
    missingId: {
      id = R.id.brand_list;
      RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.empty_state_wrapper_scrollView;
      ScrollView emptyStateWrapperScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateWrapperScrollView == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      // EmptyStateLayout is a project widget; a view with this id of another class throws
      // ClassCastException on assignment instead of reaching the null check.
      EmptyStateLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_brand;
      TextView lblPromptBrand = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptBrand == null) {
        break missingId;
      }

      id = R.id.progress_brand_fetch;
      ProgressBar progressBrandFetch = ViewBindings.findChildViewById(rootView, id);
      if (progressBrandFetch == null) {
        break missingId;
      }

      id = R.id.searchView;
      TiseSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shadow;
      // shadow is typed as plain View, so any widget with this id is accepted.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_brand_prompt_description;
      TextView textBrandPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBrandPromptDescription == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is another type.
      return new FragmentBrandPreferenceBinding((ConstraintLayout) rootView, brandList,
          emptyStateWrapperScrollView, layoutEmptyState, layoutHeader, lblPromptBrand,
          progressBrandFetch, searchView, shadow, textBrandPromptDescription);
    }
    // getResourceName maps the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
