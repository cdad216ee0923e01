/*
 * Binds the media picker layout: a CoordinatorLayout root with a TabLayout and a ViewPager. The
 * inflate overloads build R.layout.activity_media_picker and pass the root to bind. bind finds the
 * tab layout before the pager and builds the holder only when both are present. Callers that want
 * tabs linked to pages do so themselves through the public fields, because the binding makes no
 * connection between them.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;

public final class ActivityMediaPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout mediaOptionTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMediaPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout mediaOptionTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mediaOptionTabLayout = mediaOptionTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that adding the view stays under this method's control; parent is
    // still used for layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If media_option_tab_layout is absent, the block exits at once with id set to it, and
    // view_pager is not looked up.
    missingId: {
      id = R.id.media_option_tab_layout;
      TabLayout mediaOptionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaOptionTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the layout root is not a CoordinatorLayout.
      return new ActivityMediaPickerBinding((CoordinatorLayout) rootView, mediaOptionTabLayout,
          viewPager);
    }
    // getResourceName gives the id's package:type/entry name, for example <package>:id/view_pager,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
