/*
 * Holds the inflated quiz text-input row and its single AppCompatEditText, answer, so callers
 * don't look it up by id. The one-argument inflate delegates to the full inflate, which hands the
 * view to bind. bind checks for the child and builds the instance through the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemCashStoreQuizInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText answer;

  private ListItemCashStoreQuizInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText answer) {
    this.rootView = rootView;
    this.answer = answer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashStoreQuizInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashStoreQuizInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done just below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cash_store_quiz_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashStoreQuizInputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // With one required view, the error path can only ever report the answer id.
    missingId: {
      id = R.id.answer;
      AppCompatEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the row root is a ConstraintLayout.
      return new ListItemCashStoreQuizInputBinding((ConstraintLayout) rootView, answer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
