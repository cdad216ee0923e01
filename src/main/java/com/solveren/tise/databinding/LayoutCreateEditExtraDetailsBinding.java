/*
 * Binds an extra-details section inflated into a parent: three info-icon action layouts, an info
 * text and a ViewStub. inflate puts the layout's views into the given parent and binds that parent
 * as root. bind looks up the five ids in a fixed order and throws a NullPointerException naming
 * the first it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInfoIconActionLayout;

public final class LayoutCreateEditExtraDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TiseInfoIconActionLayout tiiaBrand;

  @NonNull
  public final TiseInfoIconActionLayout tiiaColor;

  @NonNull
  public final TiseInfoIconActionLayout tiiaMaterial;

  @NonNull
  public final TextView tvDescInfo;

  @NonNull
  public final ViewStub viewstubExtraDetailsTips;

  private LayoutCreateEditExtraDetailsBinding(@NonNull View rootView,
      @NonNull TiseInfoIconActionLayout tiiaBrand, @NonNull TiseInfoIconActionLayout tiiaColor,
      @NonNull TiseInfoIconActionLayout tiiaMaterial, @NonNull TextView tvDescInfo,
      @NonNull ViewStub viewstubExtraDetailsTips) {
    this.rootView = rootView;
    this.tiiaBrand = tiiaBrand;
    this.tiiaColor = tiiaColor;
    this.tiiaMaterial = tiiaMaterial;
    this.tvDescInfo = tvDescInfo;
    this.viewstubExtraDetailsTips = viewstubExtraDetailsTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditExtraDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflation, since the parent receives the views and is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_extra_details, parent);
    // Binds the parent itself, so getRoot returns the caller's view.
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditExtraDetailsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Example: if tiia_brand exists but tiia_color does not, the block exits with id set to
    // tiia_color and the exception carries that resource name. tiia_material and the later ids are
    // not searched.
    missingId: {
      id = R.id.tiia_brand;
      TiseInfoIconActionLayout tiiaBrand = ViewBindings.findChildViewById(rootView, id);
      if (tiiaBrand == null) {
        break missingId;
      }

      id = R.id.tiia_color;
      TiseInfoIconActionLayout tiiaColor = ViewBindings.findChildViewById(rootView, id);
      if (tiiaColor == null) {
        break missingId;
      }

      id = R.id.tiia_material;
      TiseInfoIconActionLayout tiiaMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tiiaMaterial == null) {
        break missingId;
      }

      // The lookup searches the whole tree under the root. If the root also holds another view
      // with tv_desc_info, whichever match the search reaches first is bound.
      id = R.id.tv_desc_info;
      TextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescInfo == null) {
        break missingId;
      }

      // The stub is found only before it is inflated, because an inflated ViewStub removes itself
      // from the tree.
      id = R.id.viewstub_extra_details_tips;
      ViewStub viewstubExtraDetailsTips = ViewBindings.findChildViewById(rootView, id);
      if (viewstubExtraDetailsTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is kept uncast.
      return new LayoutCreateEditExtraDetailsBinding(rootView, tiiaBrand, tiiaColor, tiiaMaterial,
          tvDescInfo, viewstubExtraDetailsTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
