/*
 * Binds the list_item_delivery_instruction_row layout: a ConstraintLayout root with an image, an
 * HtmlTextView description and a plain title TextView. Both inflate overloads delegate to bind.
 * bind finds the three children by id in the order image_row, text_desc, text_title and builds the
 * binding only when all three exist.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ListItemDeliveryInstructionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRow;

  @NonNull
  public final HtmlTextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ListItemDeliveryInstructionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRow, @NonNull HtmlTextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageRow = imageRow;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeliveryInstructionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeliveryInstructionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but leaves attaching to the addView call below.
    // With attachToParent true, the caller must pass a parent.
    View root = inflater.inflate(R.layout.list_item_delivery_instruction_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeliveryInstructionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id at the value that was not found.
    missingId: {
      id = R.id.image_row;
      ImageView imageRow = ViewBindings.findChildViewById(rootView, id);
      if (imageRow == null) {
        break missingId;
      }

      id = R.id.text_desc;
      HtmlTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ListItemDeliveryInstructionRowBinding((ConstraintLayout) rootView, imageRow,
          textDesc, textTitle);
    }
    // If text_desc and text_title are both missing, only text_desc is reported, since the lookups
    // stop at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
