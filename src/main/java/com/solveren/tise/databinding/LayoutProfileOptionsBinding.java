/*
 * Wraps the profile-options layout, a LinearLayout with five buttons, and exposes each button as a
 * field. Both inflate overloads build a fresh view tree and pass its top view to bind. bind finds
 * the buttons in a fixed order, casts the root to LinearLayout and stores everything in a new
 * instance. If a button is absent, binding stops with a NullPointerException naming its resource
 * id.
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

public final class LayoutProfileOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlockUnblockUser;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnReportProfile;

  @NonNull
  public final Button btnShareProfile;

  private LayoutProfileOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlockUnblockUser, @NonNull Button btnCancel, @NonNull Button btnChat,
      @NonNull Button btnReportProfile, @NonNull Button btnShareProfile) {
    this.rootView = rootView;
    this.btnBlockUnblockUser = btnBlockUnblockUser;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnReportProfile = btnReportProfile;
    this.btnShareProfile = btnShareProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; without a parent, the inflater has no
    // container to build layout parameters from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given attachToRoot false, so parent only supplies layout parameters.
    // Attaching is done separately below, which keeps root pointing at the layout's own top view
    // rather than at parent.
    View root = inflater.inflate(R.layout.layout_profile_options, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early sends control to the error path below, with id holding the id of
    // the lookup that just failed.
    missingId: {
      id = R.id.btn_block_unblock_user;
      Button btnBlockUnblockUser = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUnblockUser == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_report_profile;
      Button btnReportProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnReportProfile == null) {
        break missingId;
      }

      id = R.id.btn_share_profile;
      Button btnShareProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareProfile == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after all five buttons were found.
      return new LayoutProfileOptionsBinding((LinearLayout) rootView, btnBlockUnblockUser,
          btnCancel, btnChat, btnReportProfile, btnShareProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
