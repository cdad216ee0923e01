/*
 * Inflates or wraps the add-to-list fragment layout: a RelativeLayout root with a done button,
 * divider, empty-list placeholder, progress bar, TiseSearchView and a RecyclerView of lists. The
 * inflate overloads inflate the layout and hand its root to bind, which looks up each child in a
 * fixed order and throws a NullPointerException naming the first missing id. layoutAddToUdl is the
 * root itself, so it and getRoot refer to one view.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseSearchView;

public final class FragmentAddToUdlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final RelativeLayout layoutAddToUdl;

  @NonNull
  public final TextView placeholderNoLists;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TiseSearchView searchView;

  @NonNull
  public final RecyclerView userDefinedLists;

  /**
   * Private; bind is the only caller and supplies rootView as both the root and layoutAddToUdl.
   */
  private FragmentAddToUdlBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull View dividerHorizontal, @NonNull RelativeLayout layoutAddToUdl,
      @NonNull TextView placeholderNoLists, @NonNull ProgressBar progressBar,
      @NonNull TiseSearchView searchView, @NonNull RecyclerView userDefinedLists) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.dividerHorizontal = dividerHorizontal;
    this.layoutAddToUdl = layoutAddToUdl;
    this.placeholderNoLists = placeholderNoLists;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.userDefinedLists = userDefinedLists;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToUdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToUdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater, so the returned view is the layout root; addView
    // attaches it afterwards and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_add_to_udl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToUdlBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving this block by break leaves id at the failing entry;
    // e.g. a layout without searchView exits after progressBar and user_defined_lists is never
    // checked.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      // Cast rather than looked up; throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout layoutAddToUdl = (RelativeLayout) rootView;

      id = R.id.placeholder_no_lists;
      TextView placeholderNoLists = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNoLists == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchView;
      // TiseSearchView is typed from the variable, so a view with this id of another class fails
      // with ClassCastException, not the missing-view error.
      TiseSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.user_defined_lists;
      RecyclerView userDefinedLists = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedLists == null) {
        break missingId;
      }

      return new FragmentAddToUdlBinding((RelativeLayout) rootView, btnDone, dividerHorizontal,
          layoutAddToUdl, placeholderNoLists, progressBar, searchView, userDefinedLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
