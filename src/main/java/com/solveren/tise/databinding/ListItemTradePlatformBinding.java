package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

/**
 * A view binding for @layout/list_item_trade_platform.xml.
 */
public final class ListItemTradePlatformBinding implements ViewBinding {
  /**
   * Both this field and radioButtonPlatform always hold the same TiseRadioButton, because bind
   * uses the root view for both.
   */
  @NonNull
  private final TiseRadioButton rootView;

  @NonNull
  public final TiseRadioButton radioButtonPlatform;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ListItemTradePlatformBinding(@NonNull final TiseRadioButton rootView,
      @NonNull final TiseRadioButton radioButtonPlatform) {
    this.rootView = rootView;
    this.radioButtonPlatform = radioButtonPlatform;
  }

  @Override
  @NonNull
  public TiseRadioButton getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemTradePlatformBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemTradePlatformBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false still lets parent supply layout params during inflation. Attaching is done by
    // the explicit addView below.
    final View view = inflater.inflate(R.layout.list_item_trade_platform, parent, false);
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
  public static ListItemTradePlatformBinding bind(@NonNull final View rootView) {
    // The casts below would let null through, so this check is what enforces @NonNull on the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TiseRadioButton fails here with ClassCastException.
    final TiseRadioButton radioButtonPlatform = (TiseRadioButton) rootView;

    return new ListItemTradePlatformBinding((TiseRadioButton) rootView, radioButtonPlatform);
  }
}
