/*
 * Binds the report-resource layout, rooted at a ConstraintLayout, to a RecyclerView and two
 * TextViews held as public final fields. Both inflate overloads inflate
 * R.layout.fragment_report_resource and pass its root to bind. bind looks up the three children in
 * order and throws for the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentReportResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView reasonsListView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and supplies only views it has checked to be non-null.
   */
  private FragmentReportResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView reasonsListView, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.reasonsListView = reasonsListView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the returned view is the
    // layout's own root. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_report_resource, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportResourceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.reasons_listView;
      RecyclerView reasonsListView = ViewBindings.findChildViewById(rootView, id);
      if (reasonsListView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails if rootView is not a ConstraintLayout, for example when a view other than
      // this layout's root is passed to bind.
      return new FragmentReportResourceBinding((ConstraintLayout) rootView, reasonsListView,
          tvSubTitle, tvTitle);
    }
    // Example: a layout lacking tv_sub_title breaks out after the reasons_listView lookup with id
    // set to R.id.tv_sub_title, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
