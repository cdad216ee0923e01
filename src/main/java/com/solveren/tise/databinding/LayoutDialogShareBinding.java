/*
 * Binds the share dialog layout to a LinearLayout root and five AppCompatTextView fields, one per
 * share target. Both inflate overloads pass the inflated root to bind, which resolves
 * share_with_email through share_with_tise in a fixed order. bind returns a binding only when all
 * five exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView shareWithEmail;

  @NonNull
  public final AppCompatTextView shareWithFb;

  @NonNull
  public final AppCompatTextView shareWithMessenger;

  @NonNull
  public final AppCompatTextView shareWithSms;

  @NonNull
  public final AppCompatTextView shareWithTise;

  /**
   * Private; instances come only from bind after all five views were found.
   */
  private LayoutDialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView shareWithEmail, @NonNull AppCompatTextView shareWithFb,
      @NonNull AppCompatTextView shareWithMessenger, @NonNull AppCompatTextView shareWithSms,
      @NonNull AppCompatTextView shareWithTise) {
    this.rootView = rootView;
    this.shareWithEmail = shareWithEmail;
    this.shareWithFb = shareWithFb;
    this.shareWithMessenger = shareWithMessenger;
    this.shareWithSms = shareWithSms;
    this.shareWithTise = shareWithTise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it; adding waits for the check below.
    View root = inflater.inflate(R.layout.layout_dialog_share, parent, false);
    // A true attachToParent needs a non-null parent, which is used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break reports the right view. If share_with_email and
    // share_with_fb are found but share_with_messenger is not, the exception names
    // share_with_messenger and the last two ids are skipped.
    missingId: {
      id = R.id.share_with_email;
      AppCompatTextView shareWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareWithEmail == null) {
        break missingId;
      }

      id = R.id.share_with_fb;
      AppCompatTextView shareWithFb = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFb == null) {
        break missingId;
      }

      id = R.id.share_with_messenger;
      AppCompatTextView shareWithMessenger = ViewBindings.findChildViewById(rootView, id);
      if (shareWithMessenger == null) {
        break missingId;
      }

      id = R.id.share_with_sms;
      AppCompatTextView shareWithSms = ViewBindings.findChildViewById(rootView, id);
      if (shareWithSms == null) {
        break missingId;
      }

      id = R.id.share_with_tise;
      AppCompatTextView shareWithTise = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTise == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout for this cast.
      return new LayoutDialogShareBinding((LinearLayout) rootView, shareWithEmail, shareWithFb,
          shareWithMessenger, shareWithSms, shareWithTise);
    }
    // getResourceName supplies the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
