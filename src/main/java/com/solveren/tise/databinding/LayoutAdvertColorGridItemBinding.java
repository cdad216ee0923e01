/*
 * Binds the color name text, color image, label text and line views of one color grid item to
 * typed fields. inflate puts the layout's views directly into the given parent and binds that
 * parent, so getRoot returns the caller's own view. bind on its own works on any view whose
 * children carry the four ids. Lookups run in a fixed order, and the first missing id ends the
 * search with an exception naming it, so no half-filled binding is ever returned.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutAdvertColorGridItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView colorName;

  @NonNull
  public final AppCompatImageView colorView;

  @NonNull
  public final AppCompatTextView lblColor;

  @NonNull
  public final View vtLine;

  private LayoutAdvertColorGridItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView colorName, @NonNull AppCompatImageView colorView,
      @NonNull AppCompatTextView lblColor, @NonNull View vtLine) {
    this.rootView = rootView;
    this.colorName = colorName;
    this.colorView = colorView;
    this.lblColor = lblColor;
    this.vtLine = vtLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertColorGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it; its
    // return value is not needed because bind searches the parent itself.
    inflater.inflate(R.layout.layout_advert_color_grid_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAdvertColorGridItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.color_name;
      AppCompatTextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.color_view;
      AppCompatImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.lbl_color;
      AppCompatTextView lblColor = ViewBindings.findChildViewById(rootView, id);
      if (lblColor == null) {
        break missingId;
      }

      id = R.id.vt_line;
      View vtLine = ViewBindings.findChildViewById(rootView, id);
      if (vtLine == null) {
        break missingId;
      }

      return new LayoutAdvertColorGridItemBinding(rootView, colorName, colorView, lblColor, vtLine);
    }
    // For example, if color_view is missing, id still holds R.id.color_view here and the message
    // ends with its resource name in the form package:id/color_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
