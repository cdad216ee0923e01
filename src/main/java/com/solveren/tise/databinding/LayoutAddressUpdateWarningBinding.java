/*
 * Wraps the address update warning layout, whose root is a CardView. The single field cardView is
 * that same root, not a child found by id. inflate builds the tree from
 * R.layout.layout_address_update_warning and passes it to bind, which only checks for null and
 * casts.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class LayoutAddressUpdateWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final CardView cardView;

  private LayoutAddressUpdateWarningBinding(@NonNull CardView rootView,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressUpdateWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressUpdateWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_address_update_warning, parent, false);
    // With true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressUpdateWarningBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because bind performs no lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as cardView. This cast throws ClassCastException if the view passed
    // in is not a CardView.
    CardView cardView = (CardView) rootView;

    return new LayoutAddressUpdateWarningBinding((CardView) rootView, cardView);
  }
}
