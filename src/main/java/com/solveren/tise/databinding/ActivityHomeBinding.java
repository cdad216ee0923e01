/*
 * Binds the activity_home layout: a FrameLayout root holding a WebView, two FrameLayout containers
 * and an EmptyStateLayout. inflate inflates the layout detached, optionally adds it to the given
 * parent, then hands off to bind. bind resolves the four views by id in declaration order and
 * constructs the binding only if none is missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

/**
 * View binding for activity_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView chatView;

  @NonNull
  public final FrameLayout fragmentBottomBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * An app-defined view type from the widgets package. bind requires it to be present, just like
   * the platform views.
   */
  @NonNull
  public final EmptyStateLayout layoutErrorState;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull WebView chatView,
      @NonNull FrameLayout fragmentBottomBar, @NonNull FrameLayout fragmentContainer,
      @NonNull EmptyStateLayout layoutErrorState) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.fragmentBottomBar = fragmentBottomBar;
    this.fragmentContainer = fragmentContainer;
    this.layoutErrorState = layoutErrorState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Setting attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    missingId: {
      id = R.id.chatView;
      // findChildViewById returns null when no view under rootView has this id, and the null check
      // turns that into a break out of the labeled block.
      WebView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.fragment_bottom_bar;
      FrameLayout fragmentBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottomBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_error_state;
      EmptyStateLayout layoutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }
      return new ActivityHomeBinding((FrameLayout) rootView, chatView, fragmentBottomBar,
          fragmentContainer, layoutErrorState);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null. For
    // example, if chatView is present but fragment_bottom_bar is absent, the message names
    // fragment_bottom_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
