/*
 * Inflates or wraps the fragment_rate_app_dialog layout and keeps its eight required child views
 * in typed final fields: a continue button, an error text, a title and five star images. The
 * inflate methods produce the root and pass it to bind, which is the only path to the private
 * constructor. bind resolves each child in a fixed order and throws a NullPointerException naming
 * the first absent id, so a built binding has no null field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;

public final class FragmentRateAppDialogBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatImageView fiveStar;

  @NonNull
  public final AppCompatImageView fourStar;

  @NonNull
  public final AppCompatImageView oneStar;

  @NonNull
  public final AppCompatImageView threeStar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView twoStar;

  private FragmentRateAppDialogBinding(@NonNull AspectRatioCardView rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatImageView fiveStar, @NonNull AppCompatImageView fourStar,
      @NonNull AppCompatImageView oneStar, @NonNull AppCompatImageView threeStar,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView twoStar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.errorText = errorText;
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.oneStar = oneStar;
    this.threeStar = threeStar;
    this.title = title;
    this.twoStar = twoStar;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false so that it returns the layout root itself. When
    // attachToParent is true, the root is added to parent afterwards, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_rate_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // The star images are looked up in id name order (five, four, one, three, two), not by star
    // count. If only three_star were missing, the first five lookups would pass and the break
    // would leave id as R.id.three_star.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.five_star;
      AppCompatImageView fiveStar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStar == null) {
        break missingId;
      }

      id = R.id.four_star;
      AppCompatImageView fourStar = ViewBindings.findChildViewById(rootView, id);
      if (fourStar == null) {
        break missingId;
      }

      id = R.id.one_star;
      AppCompatImageView oneStar = ViewBindings.findChildViewById(rootView, id);
      if (oneStar == null) {
        break missingId;
      }

      id = R.id.three_star;
      AppCompatImageView threeStar = ViewBindings.findChildViewById(rootView, id);
      if (threeStar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two_star;
      AppCompatImageView twoStar = ViewBindings.findChildViewById(rootView, id);
      if (twoStar == null) {
        break missingId;
      }

      return new FragmentRateAppDialogBinding((AspectRatioCardView) rootView, btnContinue,
          errorText, fiveStar, fourStar, oneStar, threeStar, title, twoStar);
    }
    // id is the last value set before the break, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
