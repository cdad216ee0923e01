/*
 * Binds the fragment_create_new_udl layout, whose root is a RelativeLayout, to seven typed
 * references. One of them is the root itself rather than a child. Either inflate overload builds
 * the tree and calls bind. bind finds six children by id, reuses the root for the seventh, and
 * throws with the name of the first missing child.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

public final class FragmentCreateNewUdlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateList;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final EditText enterTitle;

  /**
   * The same object as rootView: bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layoutUdlCreate;

  @NonNull
  public final ProgressBar listCoverLoadProgress;

  @NonNull
  public final ProgressBar listCreateProgress;

  @NonNull
  public final TiseShapeableImageView newListCover;

  private FragmentCreateNewUdlBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateList, @NonNull View dividerHorizontal, @NonNull EditText enterTitle,
      @NonNull RelativeLayout layoutUdlCreate, @NonNull ProgressBar listCoverLoadProgress,
      @NonNull ProgressBar listCreateProgress, @NonNull TiseShapeableImageView newListCover) {
    this.rootView = rootView;
    this.btnCreateList = btnCreateList;
    this.dividerHorizontal = dividerHorizontal;
    this.enterTitle = enterTitle;
    this.layoutUdlCreate = layoutUdlCreate;
    this.listCoverLoadProgress = listCoverLoadProgress;
    this.listCreateProgress = listCreateProgress;
    this.newListCover = newListCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNewUdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNewUdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own RelativeLayout; attaching, when asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_create_new_udl, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNewUdlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: btn_create_list is checked first.
      id = R.id.btn_create_list;
      Button btnCreateList = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateList == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.enter_title;
      EditText enterTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast, so no id is stored for it and it can never be the view
      // reported as missing. The root's type is checked here, after three lookups: a root that is
      // not a RelativeLayout throws a ClassCastException before the last three lookups run.
      RelativeLayout layoutUdlCreate = (RelativeLayout) rootView;

      id = R.id.list_cover_load_progress;
      ProgressBar listCoverLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (listCoverLoadProgress == null) {
        break missingId;
      }

      id = R.id.list_create_progress;
      ProgressBar listCreateProgress = ViewBindings.findChildViewById(rootView, id);
      if (listCreateProgress == null) {
        break missingId;
      }

      id = R.id.new_list_cover;
      TiseShapeableImageView newListCover = ViewBindings.findChildViewById(rootView, id);
      if (newListCover == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView and layoutUdlCreate are the same
      // object, passed twice.
      return new FragmentCreateNewUdlBinding((RelativeLayout) rootView, btnCreateList,
          dividerHorizontal, enterTitle, layoutUdlCreate, listCoverLoadProgress, listCreateProgress,
          newListCover);
    }
    // Only reached through a break; id holds the last lookup attempted, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
