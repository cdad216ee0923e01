/*
 * Binds the list_item_card_full_width_text layout, whose root is a single AppCompatTextView. bind
 * casts that root and stores the same object as both rootView and cardTitle.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;

public final class ListItemCardFullWidthTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView cardTitle;

  private ListItemCardFullWidthTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView cardTitle) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFullWidthTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFullWidthTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching, when asked, is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_card_full_width_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFullWidthTextBinding bind(@NonNull View rootView) {
    // The root is the only view bound, so a null root is rejected up front with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the title is the root. A root of another type throws
    // ClassCastException.
    AppCompatTextView cardTitle = (AppCompatTextView) rootView;

    return new ListItemCardFullWidthTextBinding((AppCompatTextView) rootView, cardTitle);
  }
}
