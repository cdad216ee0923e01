/*
 * Binds the views of the fragment_stripe_source layout to typed, final fields, so callers can use
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds eleven required children, checks each for null, and hands them with the root
 * to the private constructor. The constructor is called only from bind, so every field of a
 * returned binding is set, and a missing child ends in an exception instead of a partial binding.
 * An instance holds view references and nothing else.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class FragmentStripeSourceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot, which returns it
   * as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnAddCard;

  @NonNull
  public final TiseButton btnPay;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * rather than containing them.
   */
  @NonNull
  public final Group groupPurchaseBtn;

  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final AppCompatTextView textPurchaseTerms;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewDownwardShadow;

  @NonNull
  public final View viewUpwardShadow;

  private FragmentStripeSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnAddCard, @NonNull TiseButton btnPay, @NonNull RecyclerView cardsList,
      @NonNull EmptyStateLayout emptyStateLayout, @NonNull Group groupPurchaseBtn,
      @NonNull ProgressBar progressWheel, @NonNull AppCompatTextView textPurchaseTerms,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar,
      @NonNull View viewDownwardShadow, @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnPay = btnPay;
    this.cardsList = cardsList;
    this.emptyStateLayout = emptyStateLayout;
    this.groupPurchaseBtn = groupPurchaseBtn;
    this.progressWheel = progressWheel;
    this.textPurchaseTerms = textPurchaseTerms;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.viewDownwardShadow = viewDownwardShadow;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStripeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStripeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while keeping the returned view the
    // layout's own root; attachment, if asked for, is the separate addView below.
    View root = inflater.inflate(R.layout.fragment_stripe_source, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStripeSourceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block gives every null check one shared exit: a break skips the constructor call
    // and drops to the throw, while the success path returns from inside the block.
    missingId: {
      // The order of lookups decides which id is reported, because id holds the last one tried; if
      // both btn_pay and toolbar are absent, only btn_pay is named.
      id = R.id.btn_add_card;
      TiseButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TiseButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cards_list;
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      EmptyStateLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.group_purchase_btn;
      Group groupPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseBtn == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.text_purchase_terms;
      AppCompatTextView textPurchaseTerms = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseTerms == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_downward_shadow;
      View viewDownwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDownwardShadow == null) {
        break missingId;
      }

      id = R.id.view_upward_shadow;
      View viewUpwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpwardShadow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new FragmentStripeSourceBinding((ConstraintLayout) rootView, btnAddCard, btnPay,
          cardsList, emptyStateLayout, groupPurchaseBtn, progressWheel, textPurchaseTerms,
          textTitle, toolbar, viewDownwardShadow, viewUpwardShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
