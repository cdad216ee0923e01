/*
 * Gives typed access to the sign-in layout, which holds a text view, an AppCompat button and a
 * Facebook SDK LoginButton under a LinearLayout root. inflate loads R.layout.fragment_auth and
 * hands the root to bind. bind resolves the three views in order and throws with the resource name
 * of the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.solveren.tise.R;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView rather than a button class, so only the TextView API is
   * available through this field, whatever its name suggests.
   */
  @NonNull
  public final AppCompatTextView btnContinueWithFb;

  @NonNull
  public final AppCompatButton btnContinueWithPhoneOrEmail;

  @NonNull
  public final LoginButton loginFbButton;

  private FragmentAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnContinueWithFb,
      @NonNull AppCompatButton btnContinueWithPhoneOrEmail, @NonNull LoginButton loginFbButton) {
    this.rootView = rootView;
    this.btnContinueWithFb = btnContinueWithFb;
    this.btnContinueWithPhoneOrEmail = btnContinueWithPhoneOrEmail;
    this.loginFbButton = loginFbButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here; attaching to it happens in the
    // next step when requested.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_continue_with_fb;
      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // reaching the null check.
      AppCompatTextView btnContinueWithFb = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithFb == null) {
        break missingId;
      }

      id = R.id.btn_continue_with_phone_or_email;
      AppCompatButton btnContinueWithPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithPhoneOrEmail == null) {
        break missingId;
      }

      id = R.id.login_fb_button;
      LoginButton loginFbButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFbButton == null) {
        break missingId;
      }

      return new FragmentAuthBinding((LinearLayout) rootView, btnContinueWithFb,
          btnContinueWithPhoneOrEmail, loginFbButton);
    }
    // Example: with login_fb_button missing, the two earlier lookups pass and the message ends
    // with the full resource name for R.id.login_fb_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
