/*
 * Inflates the shipping-size item layout into a container the caller supplies and collects its
 * eleven named child views into public final fields for direct access. Callers use inflate to add
 * the layout's views under the parent, or call bind when those views are already in place. Both
 * paths end in bind, which looks up each child by id in a fixed order and throws if any is absent.
 * The binding's root is the container that was passed in, not a view created by the inflater, and
 * every field of a built binding is non-null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class LayoutCreateEditShippingSizesItemBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, so getRoot returns the caller's own parent
   * rather than a freshly inflated top-level view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnShowAllMeasurements;

  @NonNull
  public final ImageView imgIllustration;

  @NonNull
  public final TiseRadioButton radioButton;

  @NonNull
  public final TextView textAdditionalInformation;

  @NonNull
  public final TextView textSubContentDesc;

  @NonNull
  public final TextView textSubContentExampleLeft;

  @NonNull
  public final TextView textSubContentExampleRight;

  @NonNull
  public final TextView textSubContentExampleTitle;

  @NonNull
  public final TextView textSubContentTitle;

  @NonNull
  public final CardView vLeftLine;

  @NonNull
  public final ConstraintLayout vSubContent;

  /**
   * Private, so instances come only from bind, which has found every argument before construction.
   */
  private LayoutCreateEditShippingSizesItemBinding(@NonNull View rootView,
      @NonNull Button btnShowAllMeasurements, @NonNull ImageView imgIllustration,
      @NonNull TiseRadioButton radioButton, @NonNull TextView textAdditionalInformation,
      @NonNull TextView textSubContentDesc, @NonNull TextView textSubContentExampleLeft,
      @NonNull TextView textSubContentExampleRight, @NonNull TextView textSubContentExampleTitle,
      @NonNull TextView textSubContentTitle, @NonNull CardView vLeftLine,
      @NonNull ConstraintLayout vSubContent) {
    this.rootView = rootView;
    this.btnShowAllMeasurements = btnShowAllMeasurements;
    this.imgIllustration = imgIllustration;
    this.radioButton = radioButton;
    this.textAdditionalInformation = textAdditionalInformation;
    this.textSubContentDesc = textSubContentDesc;
    this.textSubContentExampleLeft = textSubContentExampleLeft;
    this.textSubContentExampleRight = textSubContentExampleRight;
    this.textSubContentExampleTitle = textSubContentExampleTitle;
    this.textSubContentTitle = textSubContentTitle;
    this.vLeftLine = vLeftLine;
    this.vSubContent = vSubContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditShippingSizesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks at run time despite the annotation, so a caller that passes null fails here with the
    // message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // given parent itself as the root to search.
    inflater.inflate(R.layout.layout_create_edit_shipping_sizes_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditShippingSizesItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each successful lookup falls through to the next; a break leaves the block with id still
    // holding the id that was not found, skipping the return.
    missingId: {
      id = R.id.btn_show_all_measurements;
      Button btnShowAllMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllMeasurements == null) {
        break missingId;
      }

      id = R.id.img_illustration;
      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (imgIllustration == null) {
        break missingId;
      }

      id = R.id.radio_button;
      TiseRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text_additional_information;
      TextView textAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.text_sub_content_desc;
      TextView textSubContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSubContentDesc == null) {
        break missingId;
      }

      id = R.id.text_sub_content_example_left;
      TextView textSubContentExampleLeft = ViewBindings.findChildViewById(rootView, id);
      if (textSubContentExampleLeft == null) {
        break missingId;
      }

      id = R.id.text_sub_content_example_right;
      TextView textSubContentExampleRight = ViewBindings.findChildViewById(rootView, id);
      if (textSubContentExampleRight == null) {
        break missingId;
      }

      id = R.id.text_sub_content_example_title;
      TextView textSubContentExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubContentExampleTitle == null) {
        break missingId;
      }

      id = R.id.text_sub_content_title;
      TextView textSubContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubContentTitle == null) {
        break missingId;
      }

      id = R.id.v_left_line;
      CardView vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      id = R.id.v_sub_content;
      ConstraintLayout vSubContent = ViewBindings.findChildViewById(rootView, id);
      if (vSubContent == null) {
        break missingId;
      }

      return new LayoutCreateEditShippingSizesItemBinding(rootView, btnShowAllMeasurements,
          imgIllustration, radioButton, textAdditionalInformation, textSubContentDesc,
          textSubContentExampleLeft, textSubContentExampleRight, textSubContentExampleTitle,
          textSubContentTitle, vLeftLine, vSubContent);
    }
    // Turns the numeric id into its resource name for the message; for example, if only the
    // illustration image is absent, id is R.id.img_illustration and the message ends with a name
    // of the form package:id/img_illustration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
