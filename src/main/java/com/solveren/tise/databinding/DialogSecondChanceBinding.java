/*
 * Inflates or wraps the second-chance dialog, a CardView root with title and detail texts, a close
 * button text, a divider and a LinearLayout named progressLayout. The inflate overloads inflate
 * the layout and pass its root to bind, which checks the five child ids in order and either builds
 * the binding or throws a NullPointerException naming the first missing id. cardView is the root,
 * not a separate child.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class DialogSecondChanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final View horline;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private DialogSecondChanceBinding(@NonNull CardView rootView, @NonNull AppCompatTextView btnClose,
      @NonNull CardView cardView, @NonNull AppCompatTextView details, @NonNull View horline,
      @NonNull LinearLayout progressLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.details = details;
    this.horline = horline;
    this.progressLayout = progressLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_second_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondChanceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup; e.g. a
    // layout without progress_layout stops there with title unchecked.
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.horline;
      View horline = ViewBindings.findChildViewById(rootView, id);
      if (horline == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSecondChanceBinding((CardView) rootView, btnClose, cardView, details,
          horline, progressLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
