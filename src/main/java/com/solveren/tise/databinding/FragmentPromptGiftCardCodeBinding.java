/*
 * Binds the gift-card-code prompt layout, rooted in an AspectRatioCardView, to typed fields for
 * cancel and done text views, two divider views, an error text, a code input, a label, a progress
 * bar and a frame layout. inflate feeds bind, which looks up nine children by id. layoutParent is
 * the one field taken from the root itself rather than from a lookup. The instance is built only
 * when every lookup succeeds; otherwise the first missing id is reported by name in a
 * NullPointerException.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;

public final class FragmentPromptGiftCardCodeBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnDone;

  /**
   * Typed as plain View, so any view class under this id satisfies bind; the same holds for
   * vtDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatEditText inputCode;

  /**
   * Same object as rootView: bind assigns the root here, so getRoot() and layoutParent return the
   * identical card view.
   */
  @NonNull
  public final AspectRatioCardView layoutParent;

  @NonNull
  public final AppCompatTextView lblAddGiftCardCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final View vtDivider;

  /**
   * Private; reached only from bind once all lookups have returned non-null views.
   */
  private FragmentPromptGiftCardCodeBinding(@NonNull AspectRatioCardView rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
      @NonNull View divider, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatEditText inputCode, @NonNull AspectRatioCardView layoutParent,
      @NonNull AppCompatTextView lblAddGiftCardCode, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressLayout, @NonNull View vtDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.divider = divider;
    this.errorText = errorText;
    this.inputCode = inputCode;
    this.layoutParent = layoutParent;
    this.lblAddGiftCardCode = lblAddGiftCardCode;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.vtDivider = vtDivider;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptGiftCardCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the layout root's own layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptGiftCardCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the card root itself, which bind
    // needs for its casts.
    View root = inflater.inflate(R.layout.fragment_prompt_gift_card_code, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptGiftCardCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the child that was missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.input_code;
      AppCompatEditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // No id is set or checked for the root, so an earlier failure is still reported under its
      // own id; this cast throws ClassCastException if the root is not an AspectRatioCardView.
      AspectRatioCardView layoutParent = (AspectRatioCardView) rootView;

      id = R.id.lbl_add_gift_card_code;
      AppCompatTextView lblAddGiftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (lblAddGiftCardCode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.vt_divider;
      View vtDivider = ViewBindings.findChildViewById(rootView, id);
      if (vtDivider == null) {
        break missingId;
      }

      // Repeats the cast already done for layoutParent, so both constructor arguments receive the
      // same object.
      return new FragmentPromptGiftCardCodeBinding((AspectRatioCardView) rootView, btnCancel,
          btnDone, divider, errorText, inputCode, layoutParent, lblAddGiftCardCode, progressBar,
          progressLayout, vtDivider);
    }
    // Example: if input_code is missing, the break happens before layoutParent is assigned, id
    // still holds R.id.input_code, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
