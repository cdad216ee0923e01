/*
 * Binds the find-friends dialog layout to typed fields: its root LinearLayout, one TiseButton and
 * two text views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and builds the binding only when all are found. Otherwise it throws, naming the first
 * missing id.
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
import com.solveren.tise.widgets.buttons.TiseButton;

public final class LayoutDialogFindFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TiseButton btnDone;

  @NonNull
  public final AppCompatTextView btnGetInstaFollowers;

  @NonNull
  public final AppCompatTextView btnInviteFriends;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private LayoutDialogFindFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TiseButton btnDone, @NonNull AppCompatTextView btnGetInstaFollowers,
      @NonNull AppCompatTextView btnInviteFriends) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnGetInstaFollowers = btnGetInstaFollowers;
    this.btnInviteFriends = btnInviteFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFindFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFindFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root,
    // while adding it is done separately below and only when requested.
    View root = inflater.inflate(R.layout.layout_dialog_find_friends, parent, false);
    // A true attachToParent needs a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFindFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being tried, so a break leaves it naming the first missing view: if btn_done
    // exists but btn_get_insta_followers does not, the exception names btn_get_insta_followers.
    missingId: {
      id = R.id.btn_done;
      TiseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_get_insta_followers;
      AppCompatTextView btnGetInstaFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnGetInstaFollowers == null) {
        break missingId;
      }

      id = R.id.btn_invite_friends;
      AppCompatTextView btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a LinearLayout.
      return new LayoutDialogFindFriendsBinding((LinearLayout) rootView, btnDone,
          btnGetInstaFollowers, btnInviteFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
