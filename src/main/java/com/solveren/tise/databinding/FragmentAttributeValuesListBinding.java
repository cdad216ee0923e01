/*
 * Gives typed access to the attribute-values layout, a RelativeLayout holding a list and a search
 * view. inflate loads R.layout.fragment_attribute_values_list and goes through bind. bind checks
 * attribute_values before v_search and throws naming the first id with no matching view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class FragmentAttributeValuesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView attributeValues;

  @NonNull
  public final TiseSearchView vSearch;

  private FragmentAttributeValuesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView attributeValues, @NonNull TiseSearchView vSearch) {
    this.rootView = rootView;
    this.attributeValues = attributeValues;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttributeValuesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container from which to build
    // the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeValuesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attribute_values_list, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeValuesListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.attribute_values;
      RecyclerView attributeValues = ViewBindings.findChildViewById(rootView, id);
      if (attributeValues == null) {
        break missingId;
      }

      id = R.id.v_search;
      TiseSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the root must also be a RelativeLayout for the
      // cast.
      return new FragmentAttributeValuesListBinding((RelativeLayout) rootView, attributeValues,
          vSearch);
    }
    // If both views are absent, only attribute_values is reported, since the block is left at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
