/*
 * Binds the tip layout, whose root is a LinearLayoutCompat holding an icon and a text view. Unlike
 * merge-style bindings, `inflate` creates a separate root and only optionally adds it to a parent.
 * `bind` looks up the two children by ID, throws on the first missing one, and then casts the
 * root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutTiseTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView tipIcon;

  @NonNull
  public final AppCompatTextView tipText;

  private LayoutTiseTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView tipIcon, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.tipIcon = tipIcon;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still passed so the inflater can
    // build layout params for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_tise_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // an NPE here, after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiseTipBinding bind(@NonNull View rootView) {
    int id;
    // `id` holds the ID being sought, so when tip_icon is present and tip_text is not, the
    // exception names tip_text.
    missingId: {
      id = R.id.tip_icon;
      AppCompatImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast is reached only after both lookups succeed; a root that is not a
      // LinearLayoutCompat throws ClassCastException here rather than the missing-view NPE.
      return new LayoutTiseTipBinding((LinearLayoutCompat) rootView, tipIcon, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
