/*
 * Binds the reviewee-list layout. `inflate` loads `R.layout.fragment_reviewee_list`, attaches it
 * to a parent only when asked, and hands the root to `bind`. `bind` looks up 6 children by id in a
 * fixed order. It either builds an instance holding all of them in final fields or throws a
 * `NullPointerException` naming the first id not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentRevieweeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnChooseLater;

  @NonNull
  public final TiseButton btnSoldOutsideTise;

  @NonNull
  public final RecyclerView revieweeList;

  /**
   * `shadow` and `shadow2` are typed as plain `View`, so the layout may use any `View` class under
   * these ids.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final View shadow2;

  @NonNull
  public final TextView textTitle;

  private FragmentRevieweeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnChooseLater, @NonNull TiseButton btnSoldOutsideTise,
      @NonNull RecyclerView revieweeList, @NonNull View shadow, @NonNull View shadow2,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnChooseLater = btnChooseLater;
    this.btnSoldOutsideTise = btnSoldOutsideTise;
    this.revieweeList = revieweeList;
    this.shadow = shadow;
    this.shadow2 = shadow2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevieweeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevieweeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `false` keeps `root` as the layout's own root. Attachment, when requested, is
    // done by the `addView` call below.
    View root = inflater.inflate(R.layout.fragment_reviewee_list, parent, false);
    // Requires a non-null `parent` when `attachToParent` is true, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevieweeListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each null lookup breaks out with `id` still set to that id. For example, if `shadow` is
    // absent, `shadow2` and `text_title` are never looked up and the message names `shadow`.
    missingId: {
      id = R.id.btn_choose_later;
      TiseButton btnChooseLater = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLater == null) {
        break missingId;
      }

      id = R.id.btn_sold_outside_tise;
      TiseButton btnSoldOutsideTise = ViewBindings.findChildViewById(rootView, id);
      if (btnSoldOutsideTise == null) {
        break missingId;
      }

      id = R.id.reviewee_list;
      RecyclerView revieweeList = ViewBindings.findChildViewById(rootView, id);
      if (revieweeList == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadow2;
      View shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (shadow2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all 6 views were found. The cast requires `rootView` to be a
      // `ConstraintLayout`.
      return new FragmentRevieweeListBinding((ConstraintLayout) rootView, btnChooseLater,
          btnSoldOutsideTise, revieweeList, shadow, shadow2, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
