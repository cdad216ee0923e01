/*
 * Binds the action row layout, holding a title, a description, an action button, a frame for extra
 * content, and a Barrier. Its content is always inflated into a caller-supplied parent, which
 * becomes the root. bind checks the five ids in a fixed order and throws, naming the first missing
 * one, so an instance only exists when all five views were found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class LayoutActionRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper that is not drawn, but the lookup for it is
   * still required, so a layout without barrier_actions fails at bind.
   */
  @NonNull
  public final Barrier barrierActions;

  @NonNull
  public final TiseButton btnAction;

  @NonNull
  public final FrameLayout layoutExtraContent;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private LayoutActionRowBinding(@NonNull View rootView, @NonNull Barrier barrierActions,
      @NonNull TiseButton btnAction, @NonNull FrameLayout layoutExtraContent,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.barrierActions = barrierActions;
    this.btnAction = btnAction;
    this.layoutExtraContent = layoutExtraContent;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the content is attached to it rather than returned on its own.
   */
  @NonNull
  public static LayoutActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is added as children of parent, and bind then searches below parent for the ids.
    inflater.inflate(R.layout.layout_action_row, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutActionRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break leaves id naming the first view not found. Example: if only text_desc is missing,
    // the first three checks pass, and id holds R.id.text_desc at the throw.
    missingId: {
      id = R.id.barrier_actions;
      Barrier barrierActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierActions == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TiseButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layout_extra_content;
      FrameLayout layoutExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraContent == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root stored here is the parent passed to inflate, or whatever view a direct bind call
      // received.
      return new LayoutActionRowBinding(rootView, barrierActions, btnAction, layoutExtraContent,
          textDesc, textTitle);
    }
    // Reports the missing view by resource name; an id these resources do not know makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
