/*
 * Binds the fragment_trade_platform_input layout to typed fields for a next button, a trade
 * platform input, a progress bar, a title and the root itself. inflate builds the tree and calls
 * bind, which looks up four children in order and reuses the root for the layoutShippingSelection
 * field before calling the private constructor. A missing child makes bind throw with that child's
 * resource name instead of returning.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentTradePlatformInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnNext;

  @NonNull
  public final TiseInputLayout inputTradePlatform;

  /**
   * This is the same object as rootView: bind fills it from the root rather than from a child
   * lookup, so this field and getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutShippingSelection;

  @NonNull
  public final ProgressBar progressSoldOutSide;

  @NonNull
  public final TextView textTitle;

  private FragmentTradePlatformInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnNext, @NonNull TiseInputLayout inputTradePlatform,
      @NonNull ConstraintLayout layoutShippingSelection, @NonNull ProgressBar progressSoldOutSide,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.inputTradePlatform = inputTradePlatform;
    this.layoutShippingSelection = layoutShippingSelection;
    this.progressSoldOutSide = progressSoldOutSide;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradePlatformInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradePlatformInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root; a true attachToParent is
    // honoured only by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trade_platform_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradePlatformInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      TiseButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.input_trade_platform;
      TiseInputLayout inputTradePlatform = ViewBindings.findChildViewById(rootView, id);
      if (inputTradePlatform == null) {
        break missingId;
      }

      // There is no lookup or null check here because the field is the root itself, and id is left
      // unchanged. A root of another class fails this cast with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout layoutShippingSelection = (ConstraintLayout) rootView;

      id = R.id.progress_soldOutSide;
      ProgressBar progressSoldOutSide = ViewBindings.findChildViewById(rootView, id);
      if (progressSoldOutSide == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentTradePlatformInputBinding((ConstraintLayout) rootView, btnNext,
          inputTradePlatform, layoutShippingSelection, progressSoldOutSide, textTitle);
    }
    // This is reached only through a break, with id holding the last id tried; for example, if the
    // first three lookups succeed and the title is absent, the message names text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
