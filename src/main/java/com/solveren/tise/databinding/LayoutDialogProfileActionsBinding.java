/*
 * Binds the profile-actions dialog layout to seven Button fields under a LinearLayout root.
 * inflate hands the inflated tree to bind, which checks the seven ids one after another, from
 * btn_cancel to btn_test_onboarding, and constructs the binding only after all succeed. A single
 * missing button makes bind throw a NullPointerException carrying that button's resource name, and
 * none of the later ids are checked.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutDialogProfileActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnMemberOffer;

  @NonNull
  public final Button btnMembershipDialog;

  @NonNull
  public final Button btnShowImage;

  @NonNull
  public final Button btnSwitchFeaturedState;

  @NonNull
  public final Button btnSwitchUser;

  @NonNull
  public final Button btnTestOnboarding;

  /**
   * Takes the root and all seven buttons, each already checked against null by bind.
   */
  private LayoutDialogProfileActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnMemberOffer,
      @NonNull Button btnMembershipDialog, @NonNull Button btnShowImage,
      @NonNull Button btnSwitchFeaturedState, @NonNull Button btnSwitchUser,
      @NonNull Button btnTestOnboarding) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMemberOffer = btnMemberOffer;
    this.btnMembershipDialog = btnMembershipDialog;
    this.btnShowImage = btnShowImage;
    this.btnSwitchFeaturedState = btnSwitchFeaturedState;
    this.btnSwitchUser = btnSwitchUser;
    this.btnTestOnboarding = btnTestOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root out of parent until the check below, while
    // still using parent for layout params.
    View root = inflater.inflate(R.layout.layout_dialog_profile_actions, parent, false);
    // When true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProfileActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any lookup jump straight to the error path with id still set to the
    // id that failed. If btn_show_image is absent, the first three buttons were found, the last
    // three are never looked up, and the message names btn_show_image.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_member_offer;
      Button btnMemberOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberOffer == null) {
        break missingId;
      }

      id = R.id.btn_membership_dialog;
      Button btnMembershipDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnMembershipDialog == null) {
        break missingId;
      }

      id = R.id.btn_show_image;
      Button btnShowImage = ViewBindings.findChildViewById(rootView, id);
      if (btnShowImage == null) {
        break missingId;
      }

      id = R.id.btn_switch_featured_state;
      Button btnSwitchFeaturedState = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchFeaturedState == null) {
        break missingId;
      }

      id = R.id.btn_switch_user;
      Button btnSwitchUser = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchUser == null) {
        break missingId;
      }

      id = R.id.btn_test_onboarding;
      Button btnTestOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnTestOnboarding == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must be a LinearLayout for
      // this cast.
      return new LayoutDialogProfileActionsBinding((LinearLayout) rootView, btnCancel,
          btnMemberOffer, btnMembershipDialog, btnShowImage, btnSwitchFeaturedState, btnSwitchUser,
          btnTestOnboarding);
    }
    // Resolves the failing int id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
