/*
 * Holds typed, non-null references to the views of the list_item_feed_image layout: a FrameLayout
 * root plus an image, a sold badge, a video icon and an overlay stub. Both inflate overloads
 * create the view tree and then call bind, which can also be called directly on a view inflated
 * elsewhere; bind fills every field through the private constructor or throws.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemFeedImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView soldBadge;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * ViewStub.inflate swaps the stub out of the hierarchy, yet this field keeps pointing at the
   * detached stub, so the inflated overlay has to be taken from that call's return value.
   */
  @NonNull
  public final ViewStub viewStubOverlays;

  private ListItemFeedImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView soldBadge, @NonNull AppCompatImageView videoIcon,
      @NonNull ViewStub viewStubOverlays) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.soldBadge = soldBadge;
    this.videoIcon = videoIcon;
    this.viewStubOverlays = viewStubOverlays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply LayoutParams without attaching; attaching happens
    // only through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves the id of the first
    // child not found, checked in field order, for the error below.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sold_badge;
      TextView soldBadge = ViewBindings.findChildViewById(rootView, id);
      if (soldBadge == null) {
        break missingId;
      }

      id = R.id.video_icon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.view_stub_overlays;
      ViewStub viewStubOverlays = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOverlays == null) {
        break missingId;
      }

      return new ListItemFeedImageBinding((FrameLayout) rootView, imageView, soldBadge, videoIcon,
          viewStubOverlays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
