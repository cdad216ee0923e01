/*
 * Holds typed references to the five views of the preferences-toggle layout, so callers reach them
 * as fields instead of looking them up again. inflate adds the layout's views into a parent the
 * caller supplies and then binds against that same parent, so getRoot returns the caller's
 * container rather than a newly created view. bind looks up each required id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutPreferencesToggleBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent passed in, not a view made
   * by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout layoutBarrier;

  @NonNull
  public final SwitchCompat switchUsePrefs;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private LayoutPreferencesToggleBinding(@NonNull View rootView, @NonNull Button btnAdd,
      @NonNull FrameLayout layoutBarrier, @NonNull SwitchCompat switchUsePrefs,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutBarrier = layoutBarrier;
    this.switchUsePrefs = switchUsePrefs;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreferencesToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached into it and it then serves as
    // the binding root; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_preferences_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPreferencesToggleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and control breaks out
    // of this block, id still names the missing view. For example, if btn_add is found but
    // layout_barrier is not, the error names layout_barrier.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_barrier;
      FrameLayout layoutBarrier = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarrier == null) {
        break missingId;
      }

      id = R.id.switch_use_prefs;
      SwitchCompat switchUsePrefs = ViewBindings.findChildViewById(rootView, id);
      if (switchUsePrefs == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutPreferencesToggleBinding(rootView, btnAdd, layoutBarrier, switchUsePrefs,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
