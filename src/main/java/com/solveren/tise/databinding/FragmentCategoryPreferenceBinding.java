/*
 * Gives typed access to the four required views of the fragment_category_preference layout, whose
 * root is a NestedScrollView: a RecyclerView, two TextViews and a ProgressBar. inflate builds the
 * tree and passes it to bind. bind finds each view in field order, throws on the first absent one,
 * and only then constructs the binding.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentCategoryPreferenceBinding implements ViewBinding {
  /**
   * The layout's root, narrowed to NestedScrollView by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryPromptDescription;

  @NonNull
  public final ProgressBar dataFetchProgress;

  @NonNull
  public final TextView lblPromptCategory;

  private FragmentCategoryPreferenceBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView categoryList, @NonNull TextView categoryPromptDescription,
      @NonNull ProgressBar dataFetchProgress, @NonNull TextView lblPromptCategory) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryPromptDescription = categoryPromptDescription;
    this.dataFetchProgress = dataFetchProgress;
    this.lblPromptCategory = lblPromptCategory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if any, is used for layout params during inflation; the root is attached with addView
   * only when attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static FragmentCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCategoryPreferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A break leaves id on the failing lookup: if category_list and category_prompt_description
      // are found but data_fetch_progress is not, the message is built from
      // R.id.data_fetch_progress.
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_prompt_description;
      TextView categoryPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryPromptDescription == null) {
        break missingId;
      }

      id = R.id.data_fetch_progress;
      ProgressBar dataFetchProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataFetchProgress == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_category;
      TextView lblPromptCategory = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptCategory == null) {
        break missingId;
      }

      return new FragmentCategoryPreferenceBinding((NestedScrollView) rootView, categoryList,
          categoryPromptDescription, dataFetchProgress, lblPromptCategory);
    }
    // Resolves the id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
