/*
 * Binds a list_item_brand row: a LinearLayoutCompat root holding a logo image inside a
 * CircularLayout and a name text view. bind exposes the root twice, through getRoot and as
 * brandLayout. It then resolves brand_logo, brand_name and logo_layout in order, returning an
 * instance only when all three are found and otherwise throwing with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.CircularLayout;

public final class ListItemBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, since bind assigns the cast root to it, so changes
   * through either reference act on one view.
   */
  @NonNull
  public final LinearLayoutCompat brandLayout;

  @NonNull
  public final AppCompatImageView brandLogo;

  @NonNull
  public final AppCompatTextView brandName;

  @NonNull
  public final CircularLayout logoLayout;

  private ListItemBrandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat brandLayout, @NonNull AppCompatImageView brandLogo,
      @NonNull AppCompatTextView brandName, @NonNull CircularLayout logoLayout) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
    this.logoLayout = logoLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params. addView runs when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrandBinding bind(@NonNull View rootView) {
    // The root view doubles as the brand layout; breaks out with the id of the first missing view.
    LinearLayoutCompat brandLayout = (LinearLayoutCompat) rootView;
    // The root cast just before runs ahead of every lookup, so a root that is not a
    // LinearLayoutCompat fails with a ClassCastException before any id is checked.
    int id;
    // For example, a row with a logo but no brand_name or logo_layout reports brand_name, the
    // earlier of the two.
    missingId: {
      id = R.id.brand_logo;
      AppCompatImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brand_name;
      AppCompatTextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      CircularLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      // The root is cast again here, and the first two arguments are the same view.
      return new ListItemBrandBinding((LinearLayoutCompat) rootView, brandLayout, brandLogo,
          brandName, logoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
