/*
 * Binds the layout_flashing_input_box layout, whose only required view is tvText. inflate attaches
 * the layout's content to the given parent and binds against that parent, so getRoot returns the
 * caller's container. bind throws with the resource name of tv_text if that view is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutFlashingInputBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvText;

  private LayoutFlashingInputBoxBinding(@NonNull View rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the content is attached to it and the parent is then
   * searched for tv_text.
   */
  @NonNull
  public static LayoutFlashingInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_flashing_input_box, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFlashingInputBoxBinding bind(@NonNull View rootView) {
    // With a single required view, the break path is taken only when tv_text is not found under
    // rootView.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutFlashingInputBoxBinding(rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
