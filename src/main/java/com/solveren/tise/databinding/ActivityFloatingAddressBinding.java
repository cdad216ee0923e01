/*
 * Holds the views of activity_floating_address under a LinearLayout root: a back image, a
 * FrameLayout container and a title text. The one-argument inflate passes no parent, and the
 * three-argument one may attach. Both finish in bind, which resolves btn_back, fragment_container
 * and toolbar_title in that order. bind returns only a fully populated binding, and the first
 * absent child stops it with a NullPointerException naming that id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

/**
 * View binding for activity_floating_address.
 */
public final class ActivityFloatingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityFloatingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes the root's layout params. attachToParent decides below
    // whether the root is actually added, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_floating_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingAddressBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // Example: with btn_back present but fragment_container missing, id holds
    // R.id.fragment_container when control lands after the block, and toolbar_title is never
    // searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      // The root cast expects a LinearLayout, matching the type getRoot declares.
      return new ActivityFloatingAddressBinding((LinearLayout) rootView, btnBack, fragmentContainer,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
