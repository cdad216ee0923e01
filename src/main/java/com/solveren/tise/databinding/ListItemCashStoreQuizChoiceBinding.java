/*
 * Wraps one inflated quiz-choice row, holding its ConstraintLayout root plus the option button and
 * text view as fields so callers skip repeated lookups. Both inflate overloads end in bind. bind
 * is the only place that resolves the child views and calls the private constructor. A caller that
 * already has an inflated row can call bind directly and get the same checks.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCashStoreQuizChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton optionLabel;

  @NonNull
  public final AppCompatTextView optionText;

  private ListItemCashStoreQuizChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton optionLabel, @NonNull AppCompatTextView optionText) {
    this.rootView = rootView;
    this.optionLabel = optionLabel;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashStoreQuizChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreQuizChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the inflater build the root's layout
    // params from parent without adding it. Attaching then happens below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_cash_store_quiz_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashStoreQuizChoiceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Returns only when every required child is found. The first failed lookup fixes the reported
    // id, so option_label is named when both views are missing.
    missingId: {
      id = R.id.option_label;
      AppCompatButton optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      id = R.id.option_text;
      AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ListItemCashStoreQuizChoiceBinding((ConstraintLayout) rootView, optionLabel,
          optionText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
