/*
 * Binds the list_item_document layout: a LinearLayout root with a CheckableImageView select button
 * and an AppCompatTextView name. inflate produces the view and hands it to bind. bind looks up
 * btn_select and then name, and throws naming the first one missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableImageView;

public final class ListItemDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableImageView btnSelect;

  @NonNull
  public final AppCompatTextView name;

  private ListItemDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView btnSelect, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error path after the block can name it.
    missingId: {
      id = R.id.btn_select;
      CheckableImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListItemDocumentBinding((LinearLayout) rootView, btnSelect, name);
    }
    // If btn_select is missing, the name lookup never runs, so the message names btn_select even
    // when name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
