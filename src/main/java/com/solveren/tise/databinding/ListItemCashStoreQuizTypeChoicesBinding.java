/*
 * Binds a quiz question row made of a text view, ques, and a RecyclerView, choices, under a
 * ConstraintLayout root. A fresh row goes through the full inflate into bind, and an existing view
 * can go to bind directly. In both cases bind resolves both children before the private
 * constructor stores them, so no field is null once an instance exists.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCashStoreQuizTypeChoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView choices;

  @NonNull
  public final AppCompatTextView ques;

  private ListItemCashStoreQuizTypeChoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView choices, @NonNull AppCompatTextView ques) {
    this.rootView = rootView;
    this.choices = choices;
    this.ques = ques;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashStoreQuizTypeChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreQuizTypeChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_cash_store_quiz_type_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashStoreQuizTypeChoicesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // choices is looked up before ques, so when neither exists the message names choices.
    missingId: {
      id = R.id.choices;
      RecyclerView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.ques;
      AppCompatTextView ques = ViewBindings.findChildViewById(rootView, id);
      if (ques == null) {
        break missingId;
      }

      return new ListItemCashStoreQuizTypeChoicesBinding((ConstraintLayout) rootView, choices,
          ques);
    }
    // For example, when only ques is absent the message reads Missing required view with ID:
    // followed by a name of the form package:id/ques.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
