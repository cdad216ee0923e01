/*
 * Binds a dialog layout whose root is a CardView, exposing two buttons, two text labels, a
 * CircleImageView and two plain divider views. Callers inflate it detached or into a parent, or
 * bind an existing root. Each path ends in bind, which resolves the seven children by id in a
 * fixed order and then casts the root to CardView. A binding exists only when all children were
 * found, so its fields are never null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutDialogCancelMembershipBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot gives callers the card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmCancelSubscription;

  /**
   * Held as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final CircleImageView icMembership;

  @NonNull
  public final AppCompatTextView lblConfirmCancelSubscription;

  @NonNull
  public final AppCompatTextView lblRationaleCancelSubscription;

  @NonNull
  public final View verticalDivider;

  private LayoutDialogCancelMembershipBinding(@NonNull CardView rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirmCancelSubscription,
      @NonNull View horizontalDivider, @NonNull CircleImageView icMembership,
      @NonNull AppCompatTextView lblConfirmCancelSubscription,
      @NonNull AppCompatTextView lblRationaleCancelSubscription, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmCancelSubscription = btnConfirmCancelSubscription;
    this.horizontalDivider = horizontalDivider;
    this.icMembership = icMembership;
    this.lblConfirmCancelSubscription = lblConfirmCancelSubscription;
    this.lblRationaleCancelSubscription = lblRationaleCancelSubscription;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCancelMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout parameters, for callers that place
    // it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCancelMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_cancel_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCancelMembershipBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break at any check skips the constructor call and leaves id at the failing lookup, for
    // example R.id.ic_membership when that image is absent.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_cancel_subscription;
      Button btnConfirmCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancelSubscription == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.ic_membership;
      CircleImageView icMembership = ViewBindings.findChildViewById(rootView, id);
      if (icMembership == null) {
        break missingId;
      }

      id = R.id.lbl_confirm_cancel_subscription;
      AppCompatTextView lblConfirmCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (lblConfirmCancelSubscription == null) {
        break missingId;
      }

      id = R.id.lbl_rationale_cancel_subscription;
      AppCompatTextView lblRationaleCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (lblRationaleCancelSubscription == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // first, and a non-CardView root with complete children throws ClassCastException here.
      return new LayoutDialogCancelMembershipBinding((CardView) rootView, btnCancel,
          btnConfirmCancelSubscription, horizontalDivider, icMembership,
          lblConfirmCancelSubscription, lblRationaleCancelSubscription, verticalDivider);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
