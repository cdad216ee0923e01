/*
 * Wraps the fragment_shipping_selection layout: a LinearLayout root with two TiseRadioButton
 * children and a title TextView. inflate delegates to bind, which searches for the three children
 * by ID and throws naming the first one missing. The root itself is bound as
 * layoutShippingSelection, so two fields refer to it.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.radio.TiseRadioButton;

public final class FragmentShippingSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout layoutShippingSelection;

  @NonNull
  public final TiseRadioButton radioBtnMetTheBuyer;

  @NonNull
  public final TiseRadioButton radioBtnShipped;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind creates instances after its checks.
   */
  private FragmentShippingSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutShippingSelection,
      @NonNull TiseRadioButton radioBtnMetTheBuyer, @NonNull TiseRadioButton radioBtnShipped,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutShippingSelection = layoutShippingSelection;
    this.radioBtnMetTheBuyer = radioBtnMetTheBuyer;
    this.radioBtnShipped = radioBtnShipped;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout parameters until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, not parent; attaching follows only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shipping_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Casts the root instead of searching for it, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup. This entry is never reported as missing.
      LinearLayout layoutShippingSelection = (LinearLayout) rootView;

      // The first searched ID: if both radio buttons are absent, the message names
      // radio_btn_met_the_buyer.
      id = R.id.radio_btn_met_the_buyer;
      TiseRadioButton radioBtnMetTheBuyer = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMetTheBuyer == null) {
        break missingId;
      }

      id = R.id.radio_btn_shipped;
      // The result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking.
      TiseRadioButton radioBtnShipped = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnShipped == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutShippingSelection.
      return new FragmentShippingSelectionBinding((LinearLayout) rootView,
          layoutShippingSelection, radioBtnMetTheBuyer, radioBtnShipped, textTitle);
    }
    // Reached only after a break; getResourceName turns the ID left in id into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
