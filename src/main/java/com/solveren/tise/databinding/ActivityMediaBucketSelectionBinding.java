/*
 * Binds the media bucket selection layout: a LinearLayoutCompat root holding a RecyclerView and a
 * CreateEditToolbar. The inflate overloads build R.layout.activity_media_bucket_selection and call
 * bind. bind finds recycler_view and then v_toolbar, and builds the holder only when both exist.
 * Otherwise it throws a NullPointerException that names the missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.createedit.view.containers.CreateEditToolbar;

public final class ActivityMediaBucketSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CreateEditToolbar vToolbar;

  private ActivityMediaBucketSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull CreateEditToolbar vToolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBucketSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBucketSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get that parent's layout
    // parameters; the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_bucket_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBucketSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order matters for errors only: if both views are absent, the message names
    // recycler_view, because v_toolbar is never searched.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      CreateEditToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after both
      // lookups have already succeeded.
      return new ActivityMediaBucketSelectionBinding((LinearLayoutCompat) rootView, recyclerView,
          vToolbar);
    }
    // The numeric id is turned into its package:id/name form, such as <package>:id/v_toolbar, so
    // the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
