/*
 * Wraps the fragment_settings layout: a CoordinatorLayout root with a collapsing toolbar, a
 * version label, seven settings cards and a logout button. inflate always goes through bind, which
 * looks up twelve required children in a fixed order and passes them to the private constructor.
 * If any is absent, bind throws a NullPointerException naming the first one missing, so no binding
 * exists with a null field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;
import com.solveren.tise.widgets.SettingsCardView;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SettingsCardView cardAccount;

  @NonNull
  public final SettingsCardView cardGiftCard;

  @NonNull
  public final SettingsCardView cardLocation;

  /**
   * Named like the cards but typed TiseButton, so the view under cardLogout must be that class or
   * its lookup throws ClassCastException.
   */
  @NonNull
  public final TiseButton cardLogout;

  @NonNull
  public final SettingsCardView cardPayments;

  @NonNull
  public final SettingsCardView cardPrefs;

  @NonNull
  public final SettingsCardView cardPrivacy;

  @NonNull
  public final SettingsCardView cardSupport;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * AppCompatTextView, so a plain TextView under lblVersion fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView lblVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: only bind builds instances, after checking each of the twelve views.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SettingsCardView cardAccount,
      @NonNull SettingsCardView cardGiftCard, @NonNull SettingsCardView cardLocation,
      @NonNull TiseButton cardLogout, @NonNull SettingsCardView cardPayments,
      @NonNull SettingsCardView cardPrefs, @NonNull SettingsCardView cardPrivacy,
      @NonNull SettingsCardView cardSupport, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView lblVersion, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardAccount = cardAccount;
    this.cardGiftCard = cardGiftCard;
    this.cardLocation = cardLocation;
    this.cardLogout = cardLogout;
    this.cardPayments = cardPayments;
    this.cardPrefs = cardPrefs;
    this.cardPrivacy = cardPrivacy;
    this.cardSupport = cardSupport;
    this.collapsingToolbar = collapsingToolbar;
    this.lblVersion = lblVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root's layout_ attributes are not built until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated root instead of parent, which bind needs; attaching,
    // when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, and it decides the message. If cardPrefs and toolbar are both
      // absent, six lookups succeed, id is R.id.cardPrefs at the break, and only cardPrefs is
      // named.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardAccount;
      // Each lookup's generic result is cast on assignment; a view with the right ID but the wrong
      // class throws ClassCastException instead of reaching the missing-ID report.
      SettingsCardView cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.cardGiftCard;
      SettingsCardView cardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (cardGiftCard == null) {
        break missingId;
      }

      id = R.id.cardLocation;
      SettingsCardView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.cardLogout;
      TiseButton cardLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardLogout == null) {
        break missingId;
      }

      id = R.id.cardPayments;
      SettingsCardView cardPayments = ViewBindings.findChildViewById(rootView, id);
      if (cardPayments == null) {
        break missingId;
      }

      id = R.id.cardPrefs;
      SettingsCardView cardPrefs = ViewBindings.findChildViewById(rootView, id);
      if (cardPrefs == null) {
        break missingId;
      }

      id = R.id.cardPrivacy;
      SettingsCardView cardPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivacy == null) {
        break missingId;
      }

      id = R.id.cardSupport;
      SettingsCardView cardSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardSupport == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.lblVersion;
      AppCompatTextView lblVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblVersion == null) {
        break missingId;
      }

      // Last check: reaching the constructor needs all eleven earlier lookups to have succeeded.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a CoordinatorLayout.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, appBarLayout, cardAccount,
          cardGiftCard, cardLocation, cardLogout, cardPayments, cardPrefs, cardPrivacy, cardSupport,
          collapsingToolbar, lblVersion, toolbar);
    }
    // getResourceName converts the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
