/*
 * Binds the review-user layout. `inflate` loads `R.layout.fragment_review_user`, attaches it to a
 * parent only on request, and calls `bind`. `bind` finds 15 child views by id and stores them in
 * the final fields of a new instance. The first id not found aborts `bind` with a
 * `NullPointerException` carrying that id's resource name, so any instance holds every view.
 * `getRoot` returns the `ConstraintLayout` that `bind` was given.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableImageView;
import com.solveren.tise.widgets.buttons.TiseButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentReviewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TiseButton btnSubmit;

  /**
   * The five `CheckableImageView` fields are separate references. This class keeps no grouping or
   * checked state for them; each is just a found view.
   */
  @NonNull
  public final CheckableImageView fiveStar;

  @NonNull
  public final CheckableImageView fourStar;

  @NonNull
  public final AppCompatTextView lblGreat;

  @NonNull
  public final AppCompatTextView lblTerrible;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final CheckableImageView oneStar;

  /**
   * Held as `AppCompatEditText`, so the view under this id must be that class or a subclass for
   * the assignment in `bind` to succeed.
   */
  @NonNull
  public final AppCompatEditText publicFeedback;

  @NonNull
  public final ProgressBar ratingProgress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textReviewDesc;

  @NonNull
  public final CheckableImageView threeStar;

  @NonNull
  public final CheckableImageView twoStar;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Stores the 15 views unchanged, with argument order matching the constructor call at the end of
   * `bind`.
   */
  private FragmentReviewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TiseButton btnSubmit,
      @NonNull CheckableImageView fiveStar, @NonNull CheckableImageView fourStar,
      @NonNull AppCompatTextView lblGreat, @NonNull AppCompatTextView lblTerrible,
      @NonNull AppCompatTextView name, @NonNull CheckableImageView oneStar,
      @NonNull AppCompatEditText publicFeedback, @NonNull ProgressBar ratingProgress,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textReviewDesc,
      @NonNull CheckableImageView threeStar, @NonNull CheckableImageView twoStar,
      @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnSubmit = btnSubmit;
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.lblGreat = lblGreat;
    this.lblTerrible = lblTerrible;
    this.name = name;
    this.oneStar = oneStar;
    this.publicFeedback = publicFeedback;
    this.ratingProgress = ratingProgress;
    this.scrollView = scrollView;
    this.textReviewDesc = textReviewDesc;
    this.threeStar = threeStar;
    this.twoStar = twoStar;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `false` and attaches separately below, so `root` is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_review_user, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, or `addView` throws a
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go in the order listed, and each failure breaks out with `id` still set. For
    // example, if both `rating_progress` and `username` are absent, only `rating_progress` is
    // reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TiseButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.five_star;
      CheckableImageView fiveStar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStar == null) {
        break missingId;
      }

      id = R.id.four_star;
      CheckableImageView fourStar = ViewBindings.findChildViewById(rootView, id);
      if (fourStar == null) {
        break missingId;
      }

      id = R.id.lbl_great;
      AppCompatTextView lblGreat = ViewBindings.findChildViewById(rootView, id);
      if (lblGreat == null) {
        break missingId;
      }

      id = R.id.lbl_terrible;
      AppCompatTextView lblTerrible = ViewBindings.findChildViewById(rootView, id);
      if (lblTerrible == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one_star;
      CheckableImageView oneStar = ViewBindings.findChildViewById(rootView, id);
      if (oneStar == null) {
        break missingId;
      }

      id = R.id.public_feedback;
      AppCompatEditText publicFeedback = ViewBindings.findChildViewById(rootView, id);
      if (publicFeedback == null) {
        break missingId;
      }

      id = R.id.rating_progress;
      ProgressBar ratingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ratingProgress == null) {
        break missingId;
      }

      // This resource id is `scrollView` as it stands rather than underscore style, so renaming it
      // in the layout must be matched here.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_review_desc;
      AppCompatTextView textReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textReviewDesc == null) {
        break missingId;
      }

      id = R.id.three_star;
      CheckableImageView threeStar = ViewBindings.findChildViewById(rootView, id);
      if (threeStar == null) {
        break missingId;
      }

      id = R.id.two_star;
      CheckableImageView twoStar = ViewBindings.findChildViewById(rootView, id);
      if (twoStar == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed. The cast throws `ClassCastException` if
      // `rootView` is not a `ConstraintLayout`.
      return new FragmentReviewUserBinding((ConstraintLayout) rootView, avatar, btnSubmit, fiveStar,
          fourStar, lblGreat, lblTerrible, name, oneStar, publicFeedback, ratingProgress,
          scrollView, textReviewDesc, threeStar, twoStar, username);
    }
    // Converts the failed int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
