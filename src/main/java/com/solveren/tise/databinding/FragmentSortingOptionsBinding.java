/*
 * Binds the sorting-options layout to typed references. The layout is a FrameLayout root holding a
 * header FrameLayout, a title text, a close image and a RadioGroup of options. inflate builds the
 * tree and passes the root to bind. bind finds the four children by id and gives them to the
 * private constructor. The first absent child ends the lookups with an exception naming its id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentSortingOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup groupSortingOptions;

  @NonNull
  public final AppCompatImageView imgCloseModal;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final AppCompatTextView textTitle;

  private FragmentSortingOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup groupSortingOptions, @NonNull AppCompatImageView imgCloseModal,
      @NonNull FrameLayout layoutHeader, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.groupSortingOptions = groupSortingOptions;
    this.imgCloseModal = imgCloseModal;
    this.layoutHeader = layoutHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the explicit addView below is the only place the root
    // gets attached.
    View root = inflater.inflate(R.layout.fragment_sorting_options, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingOptionsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    // Example: if img_close_modal is absent, group_sorting_options resolves, id is then set to
    // img_close_modal, the check breaks, and layout_header and text_title are never looked up.
    missingId: {
      id = R.id.group_sorting_options;
      RadioGroup groupSortingOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupSortingOptions == null) {
        break missingId;
      }

      id = R.id.img_close_modal;
      AppCompatImageView imgCloseModal = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseModal == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // layoutHeader is a separate FrameLayout found by id, distinct from the root even though
      // both share the type.
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups are non-null.
      return new FragmentSortingOptionsBinding((FrameLayout) rootView, groupSortingOptions,
          imgCloseModal, layoutHeader, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message holds the resolved
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
