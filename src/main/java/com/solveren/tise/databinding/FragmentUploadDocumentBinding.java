/*
 * Binds the fragment_upload_document layout to sixteen typed, final fields. These cover front and
 * back image views with their card containers, select, close and submit controls, two checkable
 * meta-info rows, several text views, an extra plain view and an upload progress container.
 * inflate builds the tree and passes its ConstraintLayout root to bind, which resolves each child
 * by id in a fixed order. bind calls the private constructor only once all sixteen are found; a
 * missing child makes it throw, so callers never get a binding with an unset field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableImageView;
import com.solveren.tise.widgets.CheckableLinearLayout;

public final class FragmentUploadDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * findChildViewById is generic, so the cast to this app class happens at the assignment in bind;
   * a view of another class with this id fails with ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final CheckableImageView btnSelect;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatImageView frontImage;

  @NonNull
  public final AppCompatTextView infoToVerify;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View invisibleView;

  @NonNull
  public final CardView layoutBackImage;

  @NonNull
  public final CardView layoutFrontImage;

  @NonNull
  public final LinearLayout layoutImages;

  /**
   * metaInfo1 and metaInfo2 share a type but come from separate ids, meta_info_1 and meta_info_2,
   * checked in that order.
   */
  @NonNull
  public final CheckableLinearLayout metaInfo1;

  @NonNull
  public final CheckableLinearLayout metaInfo2;

  /**
   * As a CheckedTextView this carries a checked state as well as its text; uploadMetaInfoTitle has
   * the same type.
   */
  @NonNull
  public final CheckedTextView name;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CheckedTextView uploadMetaInfoTitle;

  @NonNull
  public final LinearLayout uploadProgress;

  /**
   * Takes the children in the same order that bind resolves them; only bind calls it, and only
   * after all sixteen null checks pass.
   */
  private FragmentUploadDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView btnClose,
      @NonNull CheckableImageView btnSelect, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatImageView frontImage, @NonNull AppCompatTextView infoToVerify,
      @NonNull View invisibleView, @NonNull CardView layoutBackImage,
      @NonNull CardView layoutFrontImage, @NonNull LinearLayout layoutImages,
      @NonNull CheckableLinearLayout metaInfo1, @NonNull CheckableLinearLayout metaInfo2,
      @NonNull CheckedTextView name, @NonNull AppCompatTextView title,
      @NonNull CheckedTextView uploadMetaInfoTitle, @NonNull LinearLayout uploadProgress) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.btnClose = btnClose;
    this.btnSelect = btnSelect;
    this.btnSubmit = btnSubmit;
    this.frontImage = frontImage;
    this.infoToVerify = infoToVerify;
    this.invisibleView = invisibleView;
    this.layoutBackImage = layoutBackImage;
    this.layoutFrontImage = layoutFrontImage;
    this.layoutImages = layoutImages;
    this.metaInfo1 = metaInfo1;
    this.metaInfo2 = metaInfo2;
    this.name = name;
    this.title = title;
    this.uploadMetaInfoTitle = uploadMetaInfoTitle;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation; attachment is a
    // separate addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_upload_document, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, because addView is called on
      // it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any break skips the return below and lands on the throw, where id tells which lookup failed.
    missingId: {
      // Lookups run in this order, so the reported id is the first absent one: if back_image is
      // present but btn_close and title are both missing, the error names btn_close.
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_select;
      CheckableImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.front_image;
      AppCompatImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.info_to_verify;
      AppCompatTextView infoToVerify = ViewBindings.findChildViewById(rootView, id);
      if (infoToVerify == null) {
        break missingId;
      }

      id = R.id.invisible_view;
      View invisibleView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleView == null) {
        break missingId;
      }

      id = R.id.layout_back_image;
      CardView layoutBackImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackImage == null) {
        break missingId;
      }

      id = R.id.layout_front_image;
      CardView layoutFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrontImage == null) {
        break missingId;
      }

      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.meta_info_1;
      CheckableLinearLayout metaInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (metaInfo1 == null) {
        break missingId;
      }

      id = R.id.meta_info_2;
      CheckableLinearLayout metaInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (metaInfo2 == null) {
        break missingId;
      }

      id = R.id.name;
      CheckedTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_meta_info_title;
      CheckedTextView uploadMetaInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadMetaInfoTitle == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      LinearLayout uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only with all sixteen lookups non-null; the cast still requires a ConstraintLayout
      // root.
      return new FragmentUploadDocumentBinding((ConstraintLayout) rootView, backImage, btnClose,
          btnSelect, btnSubmit, frontImage, infoToVerify, invisibleView, layoutBackImage,
          layoutFrontImage, layoutImages, metaInfo1, metaInfo2, name, title, uploadMetaInfoTitle,
          uploadProgress);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message identifies
    // which layout entry was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
