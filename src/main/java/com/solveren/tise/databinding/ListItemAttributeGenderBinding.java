/*
 * Holds direct references to the views of one list_item_attribute_gender row: a RelativeLayout
 * root, a text view, an icon and an inner RelativeLayout. Both inflate overloads end in bind. bind
 * resolves each id in a fixed order and either returns a fully filled instance or throws naming
 * the first id it could not find.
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

public final class ListItemAttributeGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView attributeValueName;

  @NonNull
  public final ImageView icAttributeValue;

  @NonNull
  public final RelativeLayout rlIcon;

  private ListItemAttributeGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView attributeValueName, @NonNull ImageView icAttributeValue,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.attributeValueName = attributeValueName;
    this.icAttributeValue = icAttributeValue;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttributeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAttributeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while root stays the
    // row itself, not the parent that inflate returns when it attaches. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_attribute_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttributeGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides the error: if both attribute_value_name and rl_icon are
    // absent, the message names attribute_value_name, since the first null breaks out.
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

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ListItemAttributeGenderBinding((RelativeLayout) rootView, attributeValueName,
          icAttributeValue, rlIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
