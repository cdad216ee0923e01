/*
 * Gives final, typed references to five views of the fragment_gender_preference layout: two
 * TextViews and three CheckableImageView buttons. inflate inflates the layout and passes its root
 * to bind. bind can also take a root inflated elsewhere. bind finds each view by id in a fixed
 * order and throws an exception naming the first id it cannot find, so a binding exists only when
 * all five views are present.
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
import com.solveren.tise.widgets.CheckableImageView;

public final class FragmentGenderPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandPromptDescription;

  /**
   * The three checkable buttons are bound as separate fields; this class does not link their
   * checked states to one another.
   */
  @NonNull
  public final CheckableImageView btnAny;

  @NonNull
  public final CheckableImageView btnFemale;

  @NonNull
  public final CheckableImageView btnMale;

  @NonNull
  public final TextView lblPromptGender;

  private FragmentGenderPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandPromptDescription, @NonNull CheckableImageView btnAny,
      @NonNull CheckableImageView btnFemale, @NonNull CheckableImageView btnMale,
      @NonNull TextView lblPromptGender) {
    this.rootView = rootView;
    this.brandPromptDescription = brandPromptDescription;
    this.btnAny = btnAny;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.lblPromptGender = lblPromptGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater cannot build the root's layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the layout root; attaching it to the
    // parent is a separate step.
    View root = inflater.inflate(R.layout.fragment_gender_preference, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being searched, so a break reports the earliest one
    // absent. For example, if btn_female and btn_male were both missing, btn_female is named.
    missingId: {
      id = R.id.brand_prompt_description;
      TextView brandPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (brandPromptDescription == null) {
        break missingId;
      }

      id = R.id.btn_any;
      CheckableImageView btnAny = ViewBindings.findChildViewById(rootView, id);
      if (btnAny == null) {
        break missingId;
      }

      id = R.id.btn_female;
      CheckableImageView btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      CheckableImageView btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.lbl_prompt_gender;
      TextView lblPromptGender = ViewBindings.findChildViewById(rootView, id);
      if (lblPromptGender == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentGenderPreferenceBinding((ConstraintLayout) rootView,
          brandPromptDescription, btnAny, btnFemale, btnMale, lblPromptGender);
    }
    // Only a break reaches here; getResourceName supplies the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
