/*
 * Binds activity_base, whose LinearLayout root contains a required contentParent LinearLayout and
 * an optional alertBanner text view. inflate produces the tree and delegates to bind. alert_banner
 * is searched without updating id and without a null check, so bind succeeds when it is absent,
 * and only a missing content_parent makes it throw.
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

/**
 * View binding for activity_base.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null after bind, so callers must check it before use.
   */
  @Nullable
  public final AppCompatTextView alertBanner;

  @NonNull
  public final LinearLayout contentParent;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @Nullable AppCompatTextView alertBanner, @NonNull LinearLayout contentParent) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.contentParent = contentParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    missingId: {
      // This lookup does not assign id, so if content_parent is then missing, the message still
      // names content_parent rather than alert_banner.
      AppCompatTextView alertBanner = ViewBindings.findChildViewById(rootView, R.id.alert_banner);

      id = R.id.content_parent;
      LinearLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }
      // alertBanner is passed through as found, null included.
      return new ActivityBaseBinding((LinearLayout) rootView, alertBanner, contentParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
