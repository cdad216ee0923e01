/*
 * Adds a layout's views into a caller's container and binds five of its children: an info-icon
 * row, two input layouts and two view stubs. inflate attaches the views to the parent and passes
 * that parent to bind. bind finds each child by id and throws if one is absent. The binding's root
 * is therefore the container the caller supplied.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;
import com.solveren.tise.widgets.TiseInputLayout;

public final class LayoutCreateEditTitleDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseInfoIconActionLayout tiiaCategory;

  @NonNull
  public final TiseInputLayout tilDetail;

  @NonNull
  public final TiseInputLayout tilTitle;

  /**
   * Keeps the ViewStub object itself; once a stub is inflated it removes itself from its parent,
   * so after that this field no longer refers to a view in the hierarchy.
   */
  @NonNull
  public final ViewStub viewstubDetail;

  @NonNull
  public final ViewStub viewstubTitle;

  private LayoutCreateEditTitleDetailsBinding(@NonNull View rootView,
      @NonNull TiseInfoIconActionLayout tiiaCategory, @NonNull TiseInputLayout tilDetail,
      @NonNull TiseInputLayout tilTitle, @NonNull ViewStub viewstubDetail,
      @NonNull ViewStub viewstubTitle) {
    this.rootView = rootView;
    this.tiiaCategory = tiiaCategory;
    this.tilDetail = tilDetail;
    this.tilTitle = tilTitle;
    this.viewstubDetail = viewstubDetail;
    this.viewstubTitle = viewstubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditTitleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the annotated parameter at run time, failing with the message "parent" before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind searches under parent rather than under
    // a returned view.
    inflater.inflate(R.layout.layout_create_edit_title_details, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditTitleDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The last two lookups expect ViewStub instances at the stub ids, which holds only while the
    // stubs are uninflated; a break leaves id set to the first id not found.
    missingId: {
      id = R.id.tiia_category;
      TiseInfoIconActionLayout tiiaCategory = ViewBindings.findChildViewById(rootView, id);
      if (tiiaCategory == null) {
        break missingId;
      }

      id = R.id.til_detail;
      TiseInputLayout tilDetail = ViewBindings.findChildViewById(rootView, id);
      if (tilDetail == null) {
        break missingId;
      }

      id = R.id.til_title;
      TiseInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.viewstub_detail;
      ViewStub viewstubDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewstubDetail == null) {
        break missingId;
      }

      id = R.id.viewstub_title;
      ViewStub viewstubTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTitle == null) {
        break missingId;
      }

      return new LayoutCreateEditTitleDetailsBinding(rootView, tiiaCategory, tilDetail, tilTitle,
          viewstubDetail, viewstubTitle);
    }
    // The resource name, such as one ending in id/til_title when that input layout is absent,
    // makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
