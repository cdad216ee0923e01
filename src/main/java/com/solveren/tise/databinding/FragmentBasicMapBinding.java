/*
 * Holds typed references into the basic map layout: a directions button, a toolbar, and the root
 * LinearLayout, which also serves as the map container. The inflate overloads build the tree and
 * hand it to bind, which looks up the two child ids and throws an exception naming the first one
 * that is missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class FragmentBasicMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetDirections;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBasicMapBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetDirections, @NonNull LinearLayout mapContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnGetDirections = btnGetDirections;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_basic_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_directions;
      Button btnGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDirections == null) {
        break missingId;
      }

      // No id lookup here: the container is the root itself, so mapContainer and getRoot() return
      // the same object. A root that is not a LinearLayout fails with ClassCastException before
      // the toolbar is looked up.
      LinearLayout mapContainer = (LinearLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBasicMapBinding((LinearLayout) rootView, btnGetDirections, mapContainer,
          toolbar);
    }
    // id still holds whichever of btn_get_directions or toolbar failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
