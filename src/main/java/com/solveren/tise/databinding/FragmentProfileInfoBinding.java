/*
 * Binds the profile-info layout, a ScrollView holding five TiseInputLayout fields, two text views,
 * a guideline and a barrier, to typed final fields. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or pass an already-inflated root straight to
 * bind. bind resolves the nine child ids in a fixed order and builds the instance only once all of
 * them are present. The first missing id aborts with a NullPointerException naming that resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseInputLayout;

public final class FragmentProfileInfoBinding implements ViewBinding {
  /**
   * Same object that was handed to bind, cast to ScrollView there; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TiseInputLayout email;

  @NonNull
  public final TiseInputLayout firstName;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final TiseInputLayout lastName;

  @NonNull
  public final TiseInputLayout password;

  @NonNull
  public final AppCompatTextView personalInfoSubtitle;

  @NonNull
  public final AppCompatTextView personalInfoTitle;

  @NonNull
  public final TiseInputLayout username;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private FragmentProfileInfoBinding(@NonNull ScrollView rootView, @NonNull TiseInputLayout email,
      @NonNull TiseInputLayout firstName, @NonNull Guideline guidelineCenter,
      @NonNull Barrier labelBarrier, @NonNull TiseInputLayout lastName,
      @NonNull TiseInputLayout password, @NonNull AppCompatTextView personalInfoSubtitle,
      @NonNull AppCompatTextView personalInfoTitle, @NonNull TiseInputLayout username) {
    this.rootView = rootView;
    this.email = email;
    this.firstName = firstName;
    this.guidelineCenter = guidelineCenter;
    this.labelBarrier = labelBarrier;
    this.lastName = lastName;
    this.password = password;
    this.personalInfoSubtitle = personalInfoSubtitle;
    this.personalInfoTitle = personalInfoTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout parameters have no container to be
    // resolved against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout root; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break out of this labeled block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.email;
      TiseInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      TiseInputLayout firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.last_name;
      TiseInputLayout lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.password;
      TiseInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.personal_info_subtitle;
      AppCompatTextView personalInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      AppCompatTextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.username;
      TiseInputLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ScrollView.
      return new FragmentProfileInfoBinding((ScrollView) rootView, email, firstName, guidelineCenter,
          labelBarrier, lastName, password, personalInfoSubtitle, personalInfoTitle, username);
    }
    // Example: if email is found but first_name is not, id still holds R.id.first_name here, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
