/*
 * Binds the activity_preferences layout: a CoordinatorLayout root with an update button, a
 * FragmentContainerView, a progress bar and a MaterialToolbar. Both inflate overloads end in bind,
 * which checks the four views by id in order and only then constructs the binding, so a returned
 * instance never holds a null view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class ActivityPreferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView btnUpdate;

  /**
   * Only the container view is bound; any fragment placed in it is not reached through this class.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar nextProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView btnUpdate, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ProgressBar nextProgress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.fragmentContainer = fragmentContainer;
    this.nextProgress = nextProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs; any attaching happens by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an activity_preferences root: its children are searched by id and it is cast
   * to CoordinatorLayout when the binding is built.
   */
  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_update;
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Reached only if btn_update was found; if fragment_container is missing, id keeps
      // R.id.fragment_container for the message below and the last two lookups are skipped.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.next_progress;
      ProgressBar nextProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityPreferencesBinding((CoordinatorLayout) rootView, btnUpdate,
          fragmentContainer, nextProgress, toolbar);
    }
    // The resource name, not the int id, goes into the message so the failing view can be
    // identified from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
