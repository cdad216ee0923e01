/*
 * Wraps the fragment_share_gift_card layout: a ScrollView root with a send button, an email field,
 * three text labels and a progress bar. The inflate overloads funnel into bind, which looks up all
 * six children in order and builds the binding only when every one is present. Otherwise it throws
 * a NullPointerException naming the first absent ID, so the final fields are all non-null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentShareGiftCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * AppCompatEditText; an EditText of another class under this ID fails the cast in bind.
   */
  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatTextView lblDigitalGiftCardSentEmailInfo;

  @NonNull
  public final AppCompatTextView lblHintShareInfo;

  @NonNull
  public final AppCompatTextView lblThankForBuyingGiftCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private FragmentShareGiftCardBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatEditText email,
      @NonNull AppCompatTextView lblDigitalGiftCardSentEmailInfo,
      @NonNull AppCompatTextView lblHintShareInfo,
      @NonNull AppCompatTextView lblThankForBuyingGiftCard, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.email = email;
    this.lblDigitalGiftCardSentEmailInfo = lblDigitalGiftCardSentEmailInfo;
    this.lblHintShareInfo = lblHintShareInfo;
    this.lblThankForBuyingGiftCard = lblThankForBuyingGiftCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no layout parameters until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, so bind gets this layout's
    // tree.
    View root = inflater.inflate(R.layout.fragment_share_gift_card, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareGiftCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // The order below decides which ID is reported: with email and progress_bar both absent,
      // btn_send is found, the break happens at email, and the message names email.
      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.lbl_digital_gift_card_sent_email_info;
      // Like each lookup, the result is cast on assignment, so a view of another class throws
      // ClassCastException rather than breaking out.
      AppCompatTextView lblDigitalGiftCardSentEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblDigitalGiftCardSentEmailInfo == null) {
        break missingId;
      }

      id = R.id.lbl_hint_share_info;
      AppCompatTextView lblHintShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblHintShareInfo == null) {
        break missingId;
      }

      id = R.id.lbl_thank_for_buying_gift_card;
      AppCompatTextView lblThankForBuyingGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (lblThankForBuyingGiftCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a ScrollView or ClassCastException is thrown.
      return new FragmentShareGiftCardBinding((ScrollView) rootView, btnSend, email,
          lblDigitalGiftCardSentEmailInfo, lblHintShareInfo, lblThankForBuyingGiftCard,
          progressBar);
    }
    // id still holds the ID whose lookup returned null; getResourceName gives its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
