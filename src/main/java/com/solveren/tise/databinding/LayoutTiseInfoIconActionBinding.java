/*
 * Binds the info-icon-action layout's views to typed public fields. `inflate` adds the layout's
 * views straight into the caller's parent and then hands that parent to `bind`. `bind` looks up
 * nine child views by ID in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The binding therefore exists only when every field can be non-null, and it is
 * immutable after construction.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solveren.tise.R;

public final class LayoutTiseInfoIconActionBinding implements ViewBinding {
  /**
   * Whatever view was passed to `bind`; after `inflate` this is the caller's parent rather than a
   * newly inflated root, so `getRoot` returns a view the binding does not own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierRightActions;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vMainContent;

  private LayoutTiseInfoIconActionBinding(@NonNull View rootView,
      @NonNull Barrier barrierRightActions, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull ImageView ivIcon, @NonNull ImageView ivRight,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vMainContent) {
    this.rootView = rootView;
    this.barrierRightActions = barrierRightActions;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.progress = progress;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vMainContent = vMainContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiseInfoIconActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an NPE labelled
    // "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, so parent,
    // not the return value, is what `bind` searches. Calling this twice on one parent adds a
    // second set of children.
    inflater.inflate(R.layout.layout_tise_info_icon_action, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTiseInfoIconActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in `id` before the lookup, so a break leaves `id` naming the missing
    // view. For example, if barrier_right_actions is found but error_icon is not, the block exits
    // with `id` equal to R.id.error_icon. The later seven views are never checked, and
    // error_icon's resource name goes into the message.
    missingId: {
      id = R.id.barrier_right_actions;
      Barrier barrierRightActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightActions == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_main_content;
      ConstraintLayout vMainContent = ViewBindings.findChildViewById(rootView, id);
      if (vMainContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, which is what lets every field be
      // declared @NonNull.
      return new LayoutTiseInfoIconActionBinding(rootView, barrierRightActions, errorIcon, errorText,
          ivIcon, ivRight, progress, tvInfo, tvTitle, vMainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
