/*
 * Gives typed access to the views of the activity_ad_attributes_picker layout. inflate creates the
 * view tree and hands its root to bind. bind looks up each required child by ID and fails with a
 * NullPointerException naming the first ID it cannot find; otherwise it stores every view in a
 * final public field. The root must be a RelativeLayout, since bind casts it to one. The
 * v_place_holder_items child is wrapped in a nested LayoutCategoryPickerLoadingBinding rather than
 * exposed as a raw view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ActivityAdAttributesPickerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it typed as RelativeLayout rather than the plain
   * View that ViewBinding declares.
   */
  private final RelativeLayout rootView;

  public final AppCompatImageView btnBack;

  public final AppCompatImageView btnClose;

  public final AppCompatButton btnResetSearch;

  public final FrameLayout fragmentContainer;

  public final ConstraintLayout pickerToolbar;

  public final AppCompatTextView tvPlaceholder;

  public final AppCompatTextView tvTitle;

  public final RelativeLayout vLoadingShimmer;

  public final RelativeLayout vPlaceHolder;

  /**
   * Nested binding built in bind from the v_place_holder_items view; the view itself is not kept.
   */
  public final LayoutCategoryPickerLoadingBinding vPlaceHolderItems;

  private ActivityAdAttributesPickerBinding(RelativeLayout rootView,
      AppCompatImageView btnBack, AppCompatImageView btnClose,
      AppCompatButton btnResetSearch, FrameLayout fragmentContainer,
      ConstraintLayout pickerToolbar, AppCompatTextView tvPlaceholder,
      AppCompatTextView tvTitle, RelativeLayout vLoadingShimmer,
      RelativeLayout vPlaceHolder,
      LayoutCategoryPickerLoadingBinding vPlaceHolderItems) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnResetSearch = btnResetSearch;
    this.fragmentContainer = fragmentContainer;
    this.pickerToolbar = pickerToolbar;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
    this.vLoadingShimmer = vLoadingShimmer;
    this.vPlaceHolder = vPlaceHolder;
    this.vPlaceHolderItems = vPlaceHolderItems;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAdAttributesPickerBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityAdAttributesPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation use its layout params, while false keeps the inflater from
    // attaching. That way bind always receives the layout's own root rather than the parent, and
    // attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_ad_attributes_picker, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdAttributesPickerBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the ID that was missing, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset_search;
      AppCompatButton btnResetSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.picker_toolbar;
      ConstraintLayout pickerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pickerToolbar == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      AppCompatTextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_loading_shimmer;
      RelativeLayout vLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      RelativeLayout vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = R.id.v_place_holder_items;
      View vPlaceHolderItems = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolderItems == null) {
        break missingId;
      }
      // The found view is handed to LayoutCategoryPickerLoadingBinding.bind, and the resulting
      // nested binding is what gets stored.
      LayoutCategoryPickerLoadingBinding binding_vPlaceHolderItems = LayoutCategoryPickerLoadingBinding.bind(vPlaceHolderItems);

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityAdAttributesPickerBinding((RelativeLayout) rootView, btnBack, btnClose,
          btnResetSearch, fragmentContainer, pickerToolbar, tvPlaceholder, tvTitle,
          vLoadingShimmer, vPlaceHolder, binding_vPlaceHolderItems);
    }
    // Example: if tv_title is absent, id still holds R.id.tv_title, and the message ends with that
    // ID's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
