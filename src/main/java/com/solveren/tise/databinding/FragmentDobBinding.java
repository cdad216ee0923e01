/*
 * Gives final, typed references to four views of the fragment_dob layout: a plain View, a
 * TiseInputLayout and two TextViews. inflate creates the layout and hands its root to bind. bind
 * finds each view by id in order and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

public final class FragmentDobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View btnDob;

  @NonNull
  public final TiseInputLayout dob;

  @NonNull
  public final TextView dobPromptDescription;

  @NonNull
  public final TextView lblPromptDob;

  private FragmentDobBinding(@NonNull ConstraintLayout rootView, @NonNull View btnDob,
      @NonNull TiseInputLayout dob, @NonNull TextView dobPromptDescription,
      @NonNull TextView lblPromptDob) {
    this.rootView = rootView;
    this.btnDob = btnDob;
    this.dob = dob;
    this.dobPromptDescription = dobPromptDescription;
    this.lblPromptDob = lblPromptDob;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dob, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDobBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the first missing view; for example, if dob and lbl_prompt_dob
    // were both absent, dob is reported.
    missingId: {
      id = R.id.btn_dob;
      View btnDob = ViewBindings.findChildViewById(rootView, id);
      if (btnDob == null) {
        break missingId;
      }

      id = R.id.dob;
      TiseInputLayout dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_prompt_description;
      TextView dobPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (dobPromptDescription == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_dob;
      TextView lblPromptDob = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptDob == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDobBinding((ConstraintLayout) rootView, btnDob, dob, dobPromptDescription,
          lblPromptDob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
