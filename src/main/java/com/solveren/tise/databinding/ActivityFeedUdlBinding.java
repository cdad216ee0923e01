/*
 * Holds the views of activity_feed_udl under a LinearLayout root: the text views btnCancel and
 * btnCreateNewList, a FrameLayout named layoutParent, a MaterialToolbar and a title text. inflate
 * builds the tree and passes it to bind, which resolves the five children in order and constructs
 * the binding only when all of them are present. A missing child ends bind with a
 * NullPointerException carrying the resource name of the first one not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.solveren.tise.R;

/**
 * View binding for activity_feed_udl.
 */
public final class ActivityFeedUdlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnCreateNewList;

  /**
   * A child FrameLayout found by id under the root; the root itself is the LinearLayout returned
   * by getRoot.
   */
  @NonNull
  public final FrameLayout layoutParent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityFeedUdlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnCreateNewList,
      @NonNull FrameLayout layoutParent, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateNewList = btnCreateNewList;
    this.layoutParent = layoutParent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedUdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedUdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only derives layout params from parent; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.activity_feed_udl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedUdlBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: with btn_cancel found and btn_create_new_list missing, id is
    // R.id.btn_create_new_list at the break, and layout_parent, toolbar and toolbar_title are
    // skipped.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_create_new_list;
      AppCompatTextView btnCreateNewList = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewList == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      FrameLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new ActivityFeedUdlBinding((LinearLayout) rootView, btnCancel, btnCreateNewList,
          layoutParent, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
