/*
 * Binds the size-preference layout, rooted in a ScrollView, to typed references. The references
 * are three RecyclerViews, five TextViews and one ProgressBar. inflate creates the tree and
 * delegates to bind. bind resolves the nine children by id in alphabetical order of the id names
 * and passes them to the private constructor, which only stores them. A missing child stops bind
 * at that point with an exception naming its id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentSizePreferenceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ScrollView, so a different root type
   * throws ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind gives the three lists no adapter or layout manager, so they keep whatever the layout
   * itself configured.
   */
  @NonNull
  public final RecyclerView bottomsSizes;

  @NonNull
  public final ProgressBar dataFetchProgress;

  @NonNull
  public final TextView lblBottoms;

  @NonNull
  public final TextView lblPromptSize;

  @NonNull
  public final TextView lblShoes;

  @NonNull
  public final TextView lblTops;

  @NonNull
  public final RecyclerView shoesSizes;

  @NonNull
  public final TextView sizePromptDescription;

  @NonNull
  public final RecyclerView topsSizes;

  private FragmentSizePreferenceBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView bottomsSizes, @NonNull ProgressBar dataFetchProgress,
      @NonNull TextView lblBottoms, @NonNull TextView lblPromptSize, @NonNull TextView lblShoes,
      @NonNull TextView lblTops, @NonNull RecyclerView shoesSizes,
      @NonNull TextView sizePromptDescription, @NonNull RecyclerView topsSizes) {
    this.rootView = rootView;
    this.bottomsSizes = bottomsSizes;
    this.dataFetchProgress = dataFetchProgress;
    this.lblBottoms = lblBottoms;
    this.lblPromptSize = lblPromptSize;
    this.lblShoes = lblShoes;
    this.lblTops = lblTops;
    this.shoesSizes = shoesSizes;
    this.sizePromptDescription = sizePromptDescription;
    this.topsSizes = topsSizes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params during inflation; attaching is handled
    // separately by the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_size_preference, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizePreferenceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    // Example: if only lbl_tops is missing, the first five lookups succeed, id becomes lbl_tops,
    // the check breaks, and the message names lbl_tops even though later ids were never tried.
    missingId: {
      id = R.id.bottoms_sizes;
      RecyclerView bottomsSizes = ViewBindings.findChildViewById(rootView, id);
      if (bottomsSizes == null) {
        break missingId;
      }

      id = R.id.data_fetch_progress;
      ProgressBar dataFetchProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataFetchProgress == null) {
        break missingId;
      }

      id = R.id.lbl_bottoms;
      // The generic lookup is typed by its assignment target, so a view with this id but the wrong
      // class fails with ClassCastException here rather than with the missing-view exception.
      TextView lblBottoms = ViewBindings.findChildViewById(rootView, id);
      if (lblBottoms == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_size;
      TextView lblPromptSize = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptSize == null) {
        break missingId;
      }

      id = R.id.lbl_shoes;
      TextView lblShoes = ViewBindings.findChildViewById(rootView, id);
      if (lblShoes == null) {
        break missingId;
      }

      id = R.id.lbl_tops;
      TextView lblTops = ViewBindings.findChildViewById(rootView, id);
      if (lblTops == null) {
        break missingId;
      }

      id = R.id.shoes_sizes;
      RecyclerView shoesSizes = ViewBindings.findChildViewById(rootView, id);
      if (shoesSizes == null) {
        break missingId;
      }

      id = R.id.size_prompt_description;
      TextView sizePromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (sizePromptDescription == null) {
        break missingId;
      }

      id = R.id.tops_sizes;
      RecyclerView topsSizes = ViewBindings.findChildViewById(rootView, id);
      if (topsSizes == null) {
        break missingId;
      }

      // Only reachable with all nine references non-null, which the constructor's non-null
      // parameters rely on.
      return new FragmentSizePreferenceBinding((ScrollView) rootView, bottomsSizes,
          dataFetchProgress, lblBottoms, lblPromptSize, lblShoes, lblTops, shoesSizes,
          sizePromptDescription, topsSizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message carries the resource name
    // resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
