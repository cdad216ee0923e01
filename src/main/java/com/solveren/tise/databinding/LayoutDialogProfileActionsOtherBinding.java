/*
 * Binds the profile-actions-other dialog layout to four Button fields under a LinearLayout root.
 * inflate hands off to bind, which looks up btn_ban_user, btn_cancel, btn_show_image and
 * btn_switch_featured_state in that order. bind either returns a full binding or throws a
 * NullPointerException naming the first id not found.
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

public final class LayoutDialogProfileActionsOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBanUser;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnShowImage;

  @NonNull
  public final Button btnSwitchFeaturedState;

  /**
   * Called only from bind once all four buttons are known to exist.
   */
  private LayoutDialogProfileActionsOtherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBanUser, @NonNull Button btnCancel, @NonNull Button btnShowImage,
      @NonNull Button btnSwitchFeaturedState) {
    this.rootView = rootView;
    this.btnBanUser = btnBanUser;
    this.btnCancel = btnCancel;
    this.btnShowImage = btnShowImage;
    this.btnSwitchFeaturedState = btnSwitchFeaturedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogProfileActionsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogProfileActionsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; adding to it waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.layout_dialog_profile_actions_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogProfileActionsOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the break reports the right view: with btn_ban_user present
    // and btn_cancel missing, the checks stop at btn_cancel and that name goes into the message.
    missingId: {
      id = R.id.btn_ban_user;
      Button btnBanUser = ViewBindings.findChildViewById(rootView, id);
      if (btnBanUser == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      // The root passed to bind must be a LinearLayout or this cast fails.
      return new LayoutDialogProfileActionsOtherBinding((LinearLayout) rootView, btnBanUser,
          btnCancel, btnShowImage, btnSwitchFeaturedState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
