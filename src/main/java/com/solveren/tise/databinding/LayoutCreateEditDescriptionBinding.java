/*
 * Binds a description section inflated into a parent: a condition group, an EditText, an info text
 * and two ViewStubs. inflate adds the layout to the parent and binds that parent as root. bind
 * looks up the five ids in order and throws a NullPointerException naming the first missing one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.condition.ConditionGroup;

public final class LayoutCreateEditDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConditionGroup conditionGroup;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView tvDescInfo;

  @NonNull
  public final ViewStub viewstubTip;

  @NonNull
  public final ViewStub viewstubWarning;

  private LayoutCreateEditDescriptionBinding(@NonNull View rootView,
      @NonNull ConditionGroup conditionGroup, @NonNull EditText etDesc,
      @NonNull TextView tvDescInfo, @NonNull ViewStub viewstubTip,
      @NonNull ViewStub viewstubWarning) {
    this.rootView = rootView;
    this.conditionGroup = conditionGroup;
    this.etDesc = etDesc;
    this.tvDescInfo = tvDescInfo;
    this.viewstubTip = viewstubTip;
    this.viewstubWarning = viewstubWarning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it receives the inflated views and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_description, parent);
    // Binds the parent, so the stubs and fields are looked up beneath the caller's view.
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditDescriptionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookup order is condition_group, et_desc, tv_desc_info, viewstub_tip, viewstub_warning. A
    // missing et_desc, for example, is named even if both stubs are missing as well.
    missingId: {
      id = R.id.condition_group;
      ConditionGroup conditionGroup = ViewBindings.findChildViewById(rootView, id);
      if (conditionGroup == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_info;
      TextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescInfo == null) {
        break missingId;
      }

      // A ViewStub removes itself from the tree when inflated, so these lookups succeed only
      // before either stub is inflated. A later bind on the same root would fail at the first stub
      // that is gone, unless its replacement carries the same id.
      id = R.id.viewstub_tip;
      ViewStub viewstubTip = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTip == null) {
        break missingId;
      }

      id = R.id.viewstub_warning;
      ViewStub viewstubWarning = ViewBindings.findChildViewById(rootView, id);
      if (viewstubWarning == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new LayoutCreateEditDescriptionBinding(rootView, conditionGroup, etDesc, tvDescInfo,
          viewstubTip, viewstubWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
