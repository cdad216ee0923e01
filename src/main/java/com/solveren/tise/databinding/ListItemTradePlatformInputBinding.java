package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CheckableLinearLayout;

/**
 * A view binding for @layout/list_item_trade_platform_input.xml.
 */
public final class ListItemTradePlatformInputBinding implements ViewBinding {
  /**
   * Both this field and checkableLinearLayout always hold the same view, because bind uses the
   * root view for both.
   */
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final CheckableLinearLayout checkableLinearLayout;

  @NonNull
  public final AppCompatEditText platformName;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ListItemTradePlatformInputBinding(@NonNull final CheckableLinearLayout rootView,
      @NonNull final CheckableLinearLayout checkableLinearLayout,
      @NonNull final AppCompatEditText platformName) {
    this.rootView = rootView;
    this.checkableLinearLayout = checkableLinearLayout;
    this.platformName = platformName;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemTradePlatformInputBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemTradePlatformInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false still lets parent supply layout params. Attaching is left to the explicit
    // addView below.
    final View view = inflater.inflate(R.layout.list_item_trade_platform_input, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemTradePlatformInputBinding bind(@NonNull final View rootView) {
    // The root is cast before any lookup. A root of another type fails with ClassCastException
    // before platform_name is searched for.
    final CheckableLinearLayout checkableLinearLayout = (CheckableLinearLayout) rootView;

    final int idPlatformName = R.id.platform_name;
    @Nullable
    final AppCompatEditText platformName = ViewBindings.findChildViewById(rootView, idPlatformName);
    if (platformName == null) {
      // getResourceName only names the missing ID for the message. The failure is still reported
      // as a NullPointerException.
      final String missingView = rootView.getResources().getResourceName(idPlatformName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    return new ListItemTradePlatformInputBinding((CheckableLinearLayout) rootView,
        checkableLinearLayout, platformName);
  }
}
