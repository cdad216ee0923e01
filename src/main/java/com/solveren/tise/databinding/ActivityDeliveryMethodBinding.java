/*
 * Builds a typed holder for the delivery method screen layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which looks up thirteen child views in a fixed order and
 * either constructs the holder or throws a NullPointerException naming the first missing one. All
 * fields are final, non-null, and set once by the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableLinearLayout;

/**
 * Created only through bind, so every public field refers to a view that was found under the root.
 */
public final class ActivityDeliveryMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adLocation;

  @NonNull
  public final AppCompatTextView btnBack;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView icMeet;

  @NonNull
  public final AppCompatImageView icShipped;

  @NonNull
  public final AppCompatTextView lblAdLocation;

  @NonNull
  public final AppCompatTextView lblMeeting;

  @NonNull
  public final AppCompatTextView lblShip;

  @NonNull
  public final CheckableLinearLayout meet;

  @NonNull
  public final CheckableLinearLayout ship;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Space verticalDivider;

  @NonNull
  public final AppCompatTextView warning;

  /**
   * Eight parameters share the AppCompatTextView type and two share CheckableLinearLayout, so a
   * reordered argument in bind compiles silently and binds a view to the wrong field.
   */
  private ActivityDeliveryMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adLocation, @NonNull AppCompatTextView btnBack,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatImageView icMeet,
      @NonNull AppCompatImageView icShipped, @NonNull AppCompatTextView lblAdLocation,
      @NonNull AppCompatTextView lblMeeting, @NonNull AppCompatTextView lblShip,
      @NonNull CheckableLinearLayout meet, @NonNull CheckableLinearLayout ship,
      @NonNull AppCompatTextView title, @NonNull Space verticalDivider,
      @NonNull AppCompatTextView warning) {
    this.rootView = rootView;
    this.adLocation = adLocation;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.icMeet = icMeet;
    this.icShipped = icShipped;
    this.lblAdLocation = lblAdLocation;
    this.lblMeeting = lblMeeting;
    this.lblShip = lblShip;
    this.meet = meet;
    this.ship = ship;
    this.title = title;
    this.verticalDivider = verticalDivider;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated view itself; attaching happens
    // separately, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required. For example, a layout lacking both ic_meet and warning fails on
   * ic_meet, because it is checked earlier.
   */
  @NonNull
  public static ActivityDeliveryMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning the id before the lookup lets the code after the block name exactly the view
      // that failed.
      id = R.id.ad_location;
      AppCompatTextView adLocation = ViewBindings.findChildViewById(rootView, id);
      if (adLocation == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ic_meet;
      AppCompatImageView icMeet = ViewBindings.findChildViewById(rootView, id);
      if (icMeet == null) {
        break missingId;
      }

      id = R.id.ic_shipped;
      AppCompatImageView icShipped = ViewBindings.findChildViewById(rootView, id);
      if (icShipped == null) {
        break missingId;
      }

      id = R.id.lbl_ad_location;
      AppCompatTextView lblAdLocation = ViewBindings.findChildViewById(rootView, id);
      if (lblAdLocation == null) {
        break missingId;
      }

      id = R.id.lbl_meeting;
      AppCompatTextView lblMeeting = ViewBindings.findChildViewById(rootView, id);
      if (lblMeeting == null) {
        break missingId;
      }

      id = R.id.lbl_ship;
      AppCompatTextView lblShip = ViewBindings.findChildViewById(rootView, id);
      if (lblShip == null) {
        break missingId;
      }

      id = R.id.meet;
      // The declared type is applied at assignment, so a view with this id but another class
      // throws ClassCastException rather than the missing-view message.
      CheckableLinearLayout meet = ViewBindings.findChildViewById(rootView, id);
      if (meet == null) {
        break missingId;
      }

      id = R.id.ship;
      CheckableLinearLayout ship = ViewBindings.findChildViewById(rootView, id);
      if (ship == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      Space verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.warning;
      AppCompatTextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a ConstraintLayout mismatch surfaces only when
      // every child was found.
      return new ActivityDeliveryMethodBinding((ConstraintLayout) rootView, adLocation, btnBack,
          btnNext, icMeet, icShipped, lblAdLocation, lblMeeting, lblShip, meet, ship, title,
          verticalDivider, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name resolves the failing id into a readable name for the message before the
    // exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
