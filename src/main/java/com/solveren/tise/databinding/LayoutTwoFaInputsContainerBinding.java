/*
 * Binds a container of six FlashingInputBox views to the fields input1 through input6. `inflate`
 * adds the layout's views to the supplied parent and binds that parent. `bind` resolves each box
 * by ID from input_1 up to input_6 and throws an NPE naming the first absent ID. Callers get
 * either all six boxes or an exception, never a partial set.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.flashinginput.FlashingInputBox;

public final class LayoutTwoFaInputsContainerBinding implements ViewBinding {
  /**
   * The view handed to `bind`; when created through `inflate` it is the caller's parent, which the
   * binding does not own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FlashingInputBox input1;

  @NonNull
  public final FlashingInputBox input2;

  @NonNull
  public final FlashingInputBox input3;

  @NonNull
  public final FlashingInputBox input4;

  @NonNull
  public final FlashingInputBox input5;

  @NonNull
  public final FlashingInputBox input6;

  private LayoutTwoFaInputsContainerBinding(@NonNull View rootView,
      @NonNull FlashingInputBox input1, @NonNull FlashingInputBox input2,
      @NonNull FlashingInputBox input3, @NonNull FlashingInputBox input4,
      @NonNull FlashingInputBox input5, @NonNull FlashingInputBox input6) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoFaInputsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because @NonNull alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated boxes are attached to parent, so parent is what `bind` searches. Inflating
    // twice into the same parent adds a second row of boxes.
    inflater.inflate(R.layout.layout_two_fa_inputs_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTwoFaInputsContainerBinding bind(@NonNull View rootView) {
    int id;
    // The boxes are checked in numeric order and `id` is updated before each lookup. For example,
    // if input_1 to input_3 exist but input_4 does not, the block exits with `id` equal to
    // R.id.input_4, and input_5 and input_6 are never checked.
    missingId: {
      id = R.id.input_1;
      FlashingInputBox input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input_2;
      FlashingInputBox input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input_3;
      FlashingInputBox input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input_4;
      FlashingInputBox input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input_5;
      FlashingInputBox input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input_6;
      FlashingInputBox input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      return new LayoutTwoFaInputsContainerBinding(rootView, input1, input2, input3, input4, input5,
          input6);
    }
    // Resolves the still-held numeric ID to its resource name so the message identifies which box
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
