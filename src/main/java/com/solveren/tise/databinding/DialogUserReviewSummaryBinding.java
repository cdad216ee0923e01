/*
 * Inflates or wraps the user review summary dialog: a CardView root holding title and detail
 * texts, a close button text and a divider. Inflation goes through bind, which checks btn_close,
 * details, horline and title in that order and throws a NullPointerException naming the first one
 * absent; the root is reused as cardView, so getRoot and cardView are the same object.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class DialogUserReviewSummaryBinding implements ViewBinding {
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
  public final AppCompatTextView title;

  /**
   * Private; bind passes rootView twice, once as the root and once as cardView.
   */
  private DialogUserReviewSummaryBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnClose, @NonNull CardView cardView,
      @NonNull AppCompatTextView details, @NonNull View horline, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.details = details;
    this.horline = horline;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserReviewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, which bind casts to
    // CardView; the optional attach happens afterwards via addView.
    View root = inflater.inflate(R.layout.dialog_user_review_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserReviewSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-view path.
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUserReviewSummaryBinding((CardView) rootView, btnClose, cardView, details,
          horline, title);
    }
    // Reached only by a break, when id holds the missing view's id; e.g. no horline in the layout
    // gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
