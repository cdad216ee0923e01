/*
 * Gives typed access to the label text, value text and line views of one characteristic grid item
 * once they sit inside a host view. inflate adds the layout's views straight into the given parent
 * and then calls bind on that parent, so the parent becomes the root. bind can also be called on
 * its own for any view that already holds the three children. bind looks up each id in turn and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutAdvertCharacteristicGridItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final View vtLine;

  private LayoutAdvertCharacteristicGridItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvText,
      @NonNull View vtLine) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvText = tvText;
    this.vtLine = vtLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvertCharacteristicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_advert_characteristic_grid_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAdvertCharacteristicGridItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vt_line;
      View vtLine = ViewBindings.findChildViewById(rootView, id);
      if (vtLine == null) {
        break missingId;
      }

      return new LayoutAdvertCharacteristicGridItemBinding(rootView, tvLabel, tvText, vtLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
