/*
 * Gives typed access to the views of the fragment_membership_purhcase_success layout: a CardView
 * root holding a button, an AvatarDecorationView and two text views. inflate inflates the layout
 * and delegates to bind, which looks up each of the four children in turn. bind builds the binding
 * only when all four are present. Otherwise it throws a NullPointerException naming the first
 * missing child's resource.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarDecorationView;

/**
 * The ViewBinding implementation for fragment_membership_purhcase_success.xml, used to access
 * views in the layout.
 */
@SuppressWarnings("unused")
public final class FragmentMembershipPurhcaseSuccessBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CardView, the root type of this layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnMyMembership;

  /**
   * Held at the custom AvatarDecorationView type, so the view under membership_avatar is exposed
   * at that type rather than as a plain view.
   */
  @NonNull
  public final AvatarDecorationView membershipAvatar;

  @NonNull
  public final TextView membershipText;

  @NonNull
  public final TextView thankYouText;

  private FragmentMembershipPurhcaseSuccessBinding(@NonNull CardView rootView,
      @NonNull Button btnMyMembership, @NonNull AvatarDecorationView membershipAvatar,
      @NonNull TextView membershipText, @NonNull TextView thankYouText) {
    this.rootView = rootView;
    this.btnMyMembership = btnMyMembership;
    this.membershipAvatar = membershipAvatar;
    this.membershipText = membershipText;
    this.thankYouText = thankYouText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMembershipPurhcaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipPurhcaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_membership_purhcase_success, parent, false);
    // parent must be non-null when this is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipPurhcaseSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out skips the return, and id then holds the ID of the lookup that returned null.
    missingId: {
      id = R.id.btn_my_membership;
      Button btnMyMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnMyMembership == null) {
        break missingId;
      }

      id = R.id.membership_avatar;
      AvatarDecorationView membershipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (membershipAvatar == null) {
        break missingId;
      }

      id = R.id.membership_text;
      TextView membershipText = ViewBindings.findChildViewById(rootView, id);
      if (membershipText == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // The CardView cast runs only after all four children are found, so a root of another type
      // raises ClassCastException instead of the missing-view error.
      return new FragmentMembershipPurhcaseSuccessBinding((CardView) rootView, btnMyMembership,
          membershipAvatar, membershipText, thankYouText);
    }
    // For instance, a layout lacking thank_you_text leaves id equal to R.id.thank_you_text, and
    // the message reports it as package:id/thank_you_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
