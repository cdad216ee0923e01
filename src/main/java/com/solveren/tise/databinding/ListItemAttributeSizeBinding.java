/*
 * Gives a list_item_attribute_size row, a RelativeLayout root with one text view, a typed handle
 * to that text view. inflate builds the row and passes it to bind. bind returns an instance only
 * when attribute_value_name is found and otherwise throws with that id's resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemAttributeSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView attributeValueName;

  private ListItemAttributeSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView attributeValueName) {
    this.rootView = rootView;
    this.attributeValueName = attributeValueName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttributeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttributeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for its layout params, and the row is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_attribute_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttributeSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.attribute_value_name;
      AppCompatTextView attributeValueName = ViewBindings.findChildViewById(rootView, id);
      if (attributeValueName == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root.
      return new ListItemAttributeSizeBinding((RelativeLayout) rootView, attributeValueName);
    }
    // This is reached only by the break, so id here is always attribute_value_name, the single
    // view checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
