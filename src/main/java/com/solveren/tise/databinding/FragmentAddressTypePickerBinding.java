/*
 * Gives typed access to the address-type picker layout, which holds a list, a label and a progress
 * bar. inflate loads R.layout.fragment_address_type_picker and funnels into bind. bind checks the
 * three views in declaration order and throws on the first one missing, so each field of a
 * returned binding refers to a view under the root.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentAddressTypePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressTypes;

  @NonNull
  public final AppCompatTextView lblSelectAddressType;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAddressTypePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressTypes, @NonNull AppCompatTextView lblSelectAddressType,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addressTypes = addressTypes;
    this.lblSelectAddressType = lblSelectAddressType;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to take the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_type_picker, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressTypePickerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.address_types;
      RecyclerView addressTypes = ViewBindings.findChildViewById(rootView, id);
      if (addressTypes == null) {
        break missingId;
      }

      id = R.id.lbl_select_address_type;
      AppCompatTextView lblSelectAddressType = ViewBindings.findChildViewById(rootView, id);
      if (lblSelectAddressType == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root itself must be a
      // ConstraintLayout for the cast to pass.
      return new FragmentAddressTypePickerBinding((ConstraintLayout) rootView, addressTypes,
          lblSelectAddressType, progressBar);
    }
    // If only progress_bar is absent, the first two lookups pass and id holds R.id.progress_bar
    // when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
