/*
 * Binds the activity_payment_cards layout to typed references: a CoordinatorLayout root holding an
 * add-card button, a RecyclerView, an EmptyStateLayout, a progress bar, a SwipeRefreshLayout, a
 * text view and a MaterialToolbar. Both inflate overloads end in bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks the seven children up in alphabetical order of their ids and
 * returns a binding only when every lookup succeeds; the first missing id becomes a
 * NullPointerException naming it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

public final class ActivityPaymentCardsBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot, which returns it as a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TiseButton btnAddCard;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final EmptyStateLayout emptyStateLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textMyPaymentCards;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPaymentCardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TiseButton btnAddCard, @NonNull RecyclerView cardsList,
      @NonNull EmptyStateLayout emptyStateLayout, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textMyPaymentCards,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.cardsList = cardsList;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textMyPaymentCards = textMyPaymentCards;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is passed only for layout params, and the explicit
    // addView below means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add_card;
      // findChildViewById returns its result as whatever type is assigned, so a view with this id
      // but another class throws ClassCastException here instead of the missing-view message.
      TiseButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_my_payment_cards;
      TextView textMyPaymentCards = ViewBindings.findChildViewById(rootView, id);
      if (textMyPaymentCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPaymentCardsBinding((CoordinatorLayout) rootView, btnAddCard, cardsList,
          emptyStateLayout, progressBar, swipeRefreshLayout, textMyPaymentCards, toolbar);
    }
    // Example: if btn_add_card and cards_list resolve but empty_state_layout does not, id holds
    // R.id.empty_state_layout and getResourceName yields its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
