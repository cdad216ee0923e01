/*
 * Binds the shipping sizes section, made up of two LinearLayouts and a TextView, to typed fields.
 * inflate adds the layout's views to the given parent and binds that parent as the root. bind
 * checks layout_error, layout_sizes and tv_desc_info in that order and throws on the first one
 * that is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutCreateEditShippingSizesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutSizes;

  @NonNull
  public final TextView tvDescInfo;

  private LayoutCreateEditShippingSizesBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutSizes,
      @NonNull TextView tvDescInfo) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutSizes = layoutSizes;
    this.tvDescInfo = tvDescInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditShippingSizesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated non-null, because the annotation gives no
    // runtime guarantee; the check makes the failure name the parameter at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_shipping_sizes, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditShippingSizesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when layout_error and tv_desc_info are both absent, only
      // layout_error is reported.
      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_sizes;
      LinearLayout layoutSizes = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizes == null) {
        break missingId;
      }

      id = R.id.tv_desc_info;
      TextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescInfo == null) {
        break missingId;
      }

      return new LayoutCreateEditShippingSizesBinding(rootView, layoutError,
          layoutSizes, tvDescInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
