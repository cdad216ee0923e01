/*
 * Gives typed access to the advert-details layout, whose root is a CoordinatorLayout holding a
 * progress bar, a fragment container and a toolbar. inflate loads R.layout.fragment_advert_details
 * and ends in bind. bind resolves the three views by id in order and throws on the first gap,
 * naming its resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class FragmentAdvertDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FragmentContainerView sectionsListFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAdvertDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FragmentContainerView sectionsListFragment,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sectionsListFragment = sectionsListFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the inflater gets false and uses the parent only for
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_advert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sectionsListFragment;
      // The view under this id must be a FragmentContainerView. A view of another class found here
      // fails the assignment with a ClassCastException rather than returning null.
      FragmentContainerView sectionsListFragment = ViewBindings.findChildViewById(rootView, id);
      if (sectionsListFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // getRoot later returns this same root, so the caller gets back the view it passed to bind.
      return new FragmentAdvertDetailsBinding((CoordinatorLayout) rootView, progressBar,
          sectionsListFragment, toolbar);
    }
    // Unlike a failed cast, a missing view ends here and produces a NullPointerException carrying
    // the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
