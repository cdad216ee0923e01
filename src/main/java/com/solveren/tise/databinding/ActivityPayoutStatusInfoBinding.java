/*
 * Holds typed references to the views of the activity_payout_status_info layout so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated tree to bind. Both routes end in bind, which looks up
 * each of the nineteen child views by id and only then builds an instance through the private
 * constructor. If any view is absent, no binding is produced and a NullPointerException names the
 * missing id, so every public field of a returned object refers to a real view under getRoot().
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class ActivityPayoutStatusInfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot(); bind casts the given root to
   * CoordinatorLayout, so a tree with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is looked up in bind under the matching R.id name and is never null in
   * a constructed binding.
   */
  @NonNull
  public final AppCompatTextView btnPayouts;

  @NonNull
  public final AppCompatTextView btnUploadAddressDocument;

  @NonNull
  public final AppCompatTextView btnUploadIdentityDocument;

  @NonNull
  public final AppCompatImageView icArrowPayoutInfo;

  @NonNull
  public final AppCompatImageView icPayoutStatus;

  @NonNull
  public final AppCompatImageView icVerificationStatus;

  @NonNull
  public final ConstraintLayout layoutPayoutInfo;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutVerificationStatus;

  @NonNull
  public final AppCompatTextView lblPayoutInfo;

  @NonNull
  public final AppCompatTextView lblStatus;

  @NonNull
  public final AppCompatTextView lblVerification;

  @NonNull
  public final AppCompatTextView metaInfoAddressDocument;

  @NonNull
  public final AppCompatTextView metaInfoIdentityDocument;

  @NonNull
  public final AppCompatTextView payoutInfo;

  @NonNull
  public final AppCompatTextView payoutStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView verificationStatus;

  /**
   * Private so that bind, which checks every view first, is the only way to create an instance;
   * the constructor only stores its arguments.
   */
  private ActivityPayoutStatusInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView btnPayouts, @NonNull AppCompatTextView btnUploadAddressDocument,
      @NonNull AppCompatTextView btnUploadIdentityDocument,
      @NonNull AppCompatImageView icArrowPayoutInfo, @NonNull AppCompatImageView icPayoutStatus,
      @NonNull AppCompatImageView icVerificationStatus,
      @NonNull ConstraintLayout layoutPayoutInfo, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout layoutVerificationStatus,
      @NonNull AppCompatTextView lblPayoutInfo, @NonNull AppCompatTextView lblStatus,
      @NonNull AppCompatTextView lblVerification,
      @NonNull AppCompatTextView metaInfoAddressDocument,
      @NonNull AppCompatTextView metaInfoIdentityDocument, @NonNull AppCompatTextView payoutInfo,
      @NonNull AppCompatTextView payoutStatus, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView verificationStatus) {
    this.rootView = rootView;
    this.btnPayouts = btnPayouts;
    this.btnUploadAddressDocument = btnUploadAddressDocument;
    this.btnUploadIdentityDocument = btnUploadIdentityDocument;
    this.icArrowPayoutInfo = icArrowPayoutInfo;
    this.icPayoutStatus = icPayoutStatus;
    this.icVerificationStatus = icVerificationStatus;
    this.layoutPayoutInfo = layoutPayoutInfo;
    this.layoutStatus = layoutStatus;
    this.layoutVerificationStatus = layoutVerificationStatus;
    this.lblPayoutInfo = lblPayoutInfo;
    this.lblStatus = lblStatus;
    this.lblVerification = lblVerification;
    this.metaInfoAddressDocument = metaInfoAddressDocument;
    this.metaInfoIdentityDocument = metaInfoIdentityDocument;
    this.payoutInfo = payoutInfo;
    this.payoutStatus = payoutStatus;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.verificationStatus = verificationStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root's layout params are not
   * resolved against any container, and the view is attached nowhere.
   */
  @NonNull
  public static ActivityPayoutStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because this method calls addView
   * on it itself.
   */
  @NonNull
  public static ActivityPayoutStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent instead of
    // the layout root, and bind must receive the layout root; the parent is still passed so layout
    // attributes resolve against it.
    View root = inflater.inflate(R.layout.activity_payout_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayoutStatusInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block gives every lookup one shared failure exit: any break skips the return at
    // the end and falls through to the exception code, which reads whatever id was assigned last.
    missingId: {
      // id is set before each lookup, not after, so a break leaves it holding the id that failed;
      // if btn_payouts is found but btn_upload_address_document is not, the block stops with id
      // equal to R.id.btn_upload_address_document and later views are never searched.
      id = R.id.btn_payouts;
      // findChildViewById returns the match through a generic type, so a view with the right id
      // but a different class surfaces as a ClassCastException at this assignment rather than as
      // null.
      AppCompatTextView btnPayouts = ViewBindings.findChildViewById(rootView, id);
      if (btnPayouts == null) {
        break missingId;
      }

      id = R.id.btn_upload_address_document;
      AppCompatTextView btnUploadAddressDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAddressDocument == null) {
        break missingId;
      }

      id = R.id.btn_upload_identity_document;
      AppCompatTextView btnUploadIdentityDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadIdentityDocument == null) {
        break missingId;
      }

      id = R.id.ic_arrow_payout_info;
      AppCompatImageView icArrowPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (icArrowPayoutInfo == null) {
        break missingId;
      }

      id = R.id.ic_payout_status;
      AppCompatImageView icPayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (icPayoutStatus == null) {
        break missingId;
      }

      id = R.id.ic_verification_status;
      AppCompatImageView icVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (icVerificationStatus == null) {
        break missingId;
      }

      id = R.id.layout_payout_info;
      ConstraintLayout layoutPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_verification_status;
      LinearLayout layoutVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationStatus == null) {
        break missingId;
      }

      id = R.id.lbl_payout_info;
      AppCompatTextView lblPayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPayoutInfo == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      AppCompatTextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lbl_verification;
      AppCompatTextView lblVerification = ViewBindings.findChildViewById(rootView, id);
      if (lblVerification == null) {
        break missingId;
      }

      id = R.id.meta_info_address_document;
      AppCompatTextView metaInfoAddressDocument = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoAddressDocument == null) {
        break missingId;
      }

      id = R.id.meta_info_identity_document;
      AppCompatTextView metaInfoIdentityDocument = ViewBindings.findChildViewById(rootView, id);
      if (metaInfoIdentityDocument == null) {
        break missingId;
      }

      id = R.id.payout_info;
      AppCompatTextView payoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (payoutInfo == null) {
        break missingId;
      }

      id = R.id.payout_status;
      AppCompatTextView payoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (payoutStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verification_status;
      AppCompatTextView verificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (verificationStatus == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the argument order must match the
      // constructor's parameters, since many neighbours share the AppCompatTextView type and a
      // swap would still compile.
      return new ActivityPayoutStatusInfoBinding((CoordinatorLayout) rootView, btnPayouts,
          btnUploadAddressDocument, btnUploadIdentityDocument, icArrowPayoutInfo, icPayoutStatus,
          icVerificationStatus, layoutPayoutInfo, layoutStatus, layoutVerificationStatus,
          lblPayoutInfo, lblStatus, lblVerification, metaInfoAddressDocument,
          metaInfoIdentityDocument, payoutInfo, payoutStatus, progressBar, toolbar,
          verificationStatus);
    }
    // getResourceName turns the int id into its package:type/entry form, ending in id/btn_payouts
    // for the first view, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that loses a required view therefore fails at bind time, not later at the first
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
