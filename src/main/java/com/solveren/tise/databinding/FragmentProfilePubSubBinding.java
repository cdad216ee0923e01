/*
 * Binds the pub-sub list layout, a RelativeLayout with a RecyclerView, a placeholder text view and
 * a toolbar, to typed final fields. The inflate overloads pass their inflated root to bind. bind
 * requires all three children and reports the first absent one by resource name in a
 * NullPointerException.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solveren.tise.R;

public final class FragmentProfilePubSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView pubSubList;

  /**
   * bind requires this view to exist alongside pubSubList; this class never changes the visibility
   * of either.
   */
  @NonNull
  public final TextView pubSubListPlaceholder;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentProfilePubSubBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView pubSubList, @NonNull TextView pubSubListPlaceholder,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pubSubList = pubSubList;
    this.pubSubListPlaceholder = pubSubListPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePubSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePubSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_pub_sub, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePubSubBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order, each setting id first, so a break leaves id at the missing child.
    missingId: {
      id = R.id.pub_sub_list;
      RecyclerView pubSubList = ViewBindings.findChildViewById(rootView, id);
      if (pubSubList == null) {
        break missingId;
      }

      id = R.id.pub_sub_list_placeholder;
      TextView pubSubListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pubSubListPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentProfilePubSubBinding((RelativeLayout) rootView, pubSubList,
          pubSubListPlaceholder, toolbar);
    }
    // Example: if both lists are found but toolbar is not, id is R.id.toolbar, and the exception
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
