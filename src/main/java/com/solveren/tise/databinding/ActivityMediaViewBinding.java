/*
 * Binds the full-screen media view layout: a FrameLayout root with a blurred ImageView, a close
 * button, a HackyViewPager and a TabLayout named pagerIndicator. The inflate overloads build
 * R.layout.activity_media_view and defer to bind. bind checks the four children in field order and
 * throws as soon as one is missing. The holder wires nothing together, so any link between the
 * pager and the indicator is made by the caller.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;
import com.solveren.tise.widgets.HackyViewPager;

public final class ActivityMediaViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blurredImage;

  @NonNull
  public final Button btnClose;

  /**
   * Declared with the project's HackyViewPager type, so the layout element with id images_pager
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final HackyViewPager imagesPager;

  @NonNull
  public final TabLayout pagerIndicator;

  private ActivityMediaViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blurredImage, @NonNull Button btnClose,
      @NonNull HackyViewPager imagesPager, @NonNull TabLayout pagerIndicator) {
    this.rootView = rootView;
    this.blurredImage = blurredImage;
    this.btnClose = btnClose;
    this.imagesPager = imagesPager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters while attachToRoot stays false; the attach
    // happens in addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup overwrites id first, so a break leaves id set to the view that failed; for
    // example, a missing btn_close stops the search before images_pager and pager_indicator.
    missingId: {
      id = R.id.blurred_image;
      ImageView blurredImage = ViewBindings.findChildViewById(rootView, id);
      if (blurredImage == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.images_pager;
      HackyViewPager imagesPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      TabLayout pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The FrameLayout cast comes after every lookup, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new ActivityMediaViewBinding((FrameLayout) rootView, blurredImage, btnClose,
          imagesPager, pagerIndicator);
    }
    // Resolves the failed id to its package:type/entry name, for example
    // <package>:id/pager_indicator, so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
