/*
 * Binds a list_item_attribute_value row, a RelativeLayout root with a text view and an icon image,
 * to final fields. Both inflate overloads end in bind. bind looks up attribute_value_name, then
 * ic_attribute_value, and either returns a filled instance or throws naming the first id not
 * found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemAttributeValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView attributeValueName;

  @NonNull
  public final ImageView icAttributeValue;

  private ListItemAttributeValueBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView attributeValueName, @NonNull ImageView icAttributeValue) {
    this.rootView = rootView;
    this.attributeValueName = attributeValueName;
    this.icAttributeValue = icAttributeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttributeValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttributeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params, and the row is attached by addView when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_attribute_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttributeValueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks with id still set to the view just searched, so a missing icon
    // yields an error naming ic_attribute_value.
    missingId: {
      id = R.id.attribute_value_name;
      AppCompatTextView attributeValueName = ViewBindings.findChildViewById(rootView, id);
      if (attributeValueName == null) {
        break missingId;
      }

      id = R.id.ic_attribute_value;
      ImageView icAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (icAttributeValue == null) {
        break missingId;
      }

      return new ListItemAttributeValueBinding((RelativeLayout) rootView, attributeValueName,
          icAttributeValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
