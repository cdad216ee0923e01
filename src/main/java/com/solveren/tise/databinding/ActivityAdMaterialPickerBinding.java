/*
 * Holds typed references to the six child views of the activity_ad_material_picker layout plus its
 * FrameLayout root. inflate creates the tree and may add it to a parent. bind fills the fields
 * after checking each ID in turn, throwing a NullPointerException that names the first missing
 * one.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ActivityAdMaterialPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout before storing it.
   */
  private final FrameLayout rootView;

  public final AppCompatImageView btnCancel;

  public final AppCompatButton btnDone;

  public final RecyclerView listMaterials;

  public final LinearLayoutCompat preflightProgressBar;

  public final AppCompatTextView title;

  public final View whiteLayer;

  private ActivityAdMaterialPickerBinding(FrameLayout rootView,
      AppCompatImageView btnCancel, AppCompatButton btnDone,
      RecyclerView listMaterials, LinearLayoutCompat preflightProgressBar,
      AppCompatTextView title, View whiteLayer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.listMaterials = listMaterials;
    this.preflightProgressBar = preflightProgressBar;
    this.title = title;
    this.whiteLayer = whiteLayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAdMaterialPickerBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivityAdMaterialPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand means bind always receives the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_ad_material_picker, parent, false);
    // A null parent is allowed only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdMaterialPickerBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view. The six lookups run
    // in the order shown, and only the first missing view is reported.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.list_materials;
      RecyclerView listMaterials = ViewBindings.findChildViewById(rootView, id);
      if (listMaterials == null) {
        break missingId;
      }

      id = R.id.preflight_progressBar;
      LinearLayoutCompat preflightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preflightProgressBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.white_layer;
      View whiteLayer = ViewBindings.findChildViewById(rootView, id);
      if (whiteLayer == null) {
        break missingId;
      }

      // Runs only when none of the six lookups returned null.
      return new ActivityAdMaterialPickerBinding((FrameLayout) rootView, btnCancel, btnDone,
          listMaterials, preflightProgressBar, title, whiteLayer);
    }
    // Builds the exception message from the resource name of the ID left in id. For example, a
    // missing list_materials yields its full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
