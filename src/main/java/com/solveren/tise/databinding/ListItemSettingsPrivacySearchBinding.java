/*
 * Binds the list_item_settings_privacy_search layout to final typed fields; its LinearLayoutCompat
 * root holds an icon, a switch, a title and a ConstraintLayout. inflate creates the tree and
 * passes its root to bind. bind searches for iv_icon, sw_search, tv_title and v_switch_content in
 * order and builds the binding only if each is found; on the first miss it throws a
 * NullPointerException naming that ID.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class ListItemSettingsPrivacySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SwitchCompat swSearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vSwitchContent;

  /**
   * Private, so bind is the only way to get an instance, and the public fields are set once from
   * views that were all found.
   */
  private ListItemSettingsPrivacySearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull SwitchCompat swSearch,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vSwitchContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.swSearch = swSearch;
    this.tvTitle = tvTitle;
    this.vSwitchContent = vSwitchContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsPrivacySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller can add getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsPrivacySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_settings_privacy_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsPrivacySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still set to the lookup that failed, so later lookups are
    // skipped; if sw_search is missing, v_switch_content is never searched.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sw_search;
      SwitchCompat swSearch = ViewBindings.findChildViewById(rootView, id);
      if (swSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_switch_content;
      ConstraintLayout vSwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchContent == null) {
        break missingId;
      }

      return new ListItemSettingsPrivacySearchBinding((LinearLayoutCompat) rootView, ivIcon,
          swSearch, tvTitle, vSwitchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
