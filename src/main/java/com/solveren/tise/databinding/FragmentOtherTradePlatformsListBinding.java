/*
 * Holds typed references to the RecyclerView, ProgressBar and plain View of the
 * fragment_other_trade_platforms_list layout, found once after inflation. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required view by id in a fixed
 * order. It either builds the binding through the private constructor or throws, naming the first
 * id it could not find. The layout's root must be a FrameLayout, because bind casts it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * View binding for fragment_other_trade_platforms_list.
 */
public final class FragmentOtherTradePlatformsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final ProgressBar progressSoldOutSide;

  @NonNull
  public final View shadow;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets has already been
   * checked for null.
   */
  private FragmentOtherTradePlatformsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView platformList, @NonNull ProgressBar progressSoldOutSide,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.platformList = platformList;
    this.progressSoldOutSide = progressSoldOutSide;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherTradePlatformsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherTradePlatformsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent still supplies layout params, yet
    // inflate returns the layout's own root rather than the parent. Attaching it by hand
    // afterwards keeps bind working on that root. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_other_trade_platforms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherTradePlatformsListBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    missingId: {
      // Lookups run in declaration order. If both platform_list and shadow are absent, id still
      // holds platform_list when the block is left, so the message names that one.
      id = R.id.platform_list;
      RecyclerView platformList = ViewBindings.findChildViewById(rootView, id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.progress_sold_out_side;
      ProgressBar progressSoldOutSide = ViewBindings.findChildViewById(rootView, id);
      if (progressSoldOutSide == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }
      return new FragmentOtherTradePlatformsListBinding((FrameLayout) rootView, platformList,
          progressSoldOutSide, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
