/*
 * Binds the views of the fragment_search_filters_brand layout, whose root is a FrameLayout, into
 * typed final fields. The inflate overloads create the view tree and pass its root to bind, and
 * bind also accepts a root inflated elsewhere. bind finds ten required descendants in a fixed
 * order and hands them to the private constructor, so a binding only exists once all ten were
 * found. If one is absent, bind stops at that view and throws a NullPointerException carrying its
 * resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solveren.tise.R;
import com.solveren.tise.search.filters.view.PreferencesToggleLayout;
import com.solveren.tise.widgets.TiseSearchView;

public final class FragmentSearchFiltersBrandBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the ten public fields all lie below it in the view tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClearSearch;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout layoutBottomActions;

  @NonNull
  public final LinearLayout layoutNoBrands;

  @NonNull
  public final PreferencesToggleLayout layoutPrefToggle;

  @NonNull
  public final RecyclerView listBrands;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final TiseSearchView searchView;

  @NonNull
  public final View viewDownwardShadow;

  @NonNull
  public final View viewUpwardShadow;

  /**
   * Stores the references bind found; being private, it cannot receive nulls from callers that
   * skip bind's checks.
   */
  private FragmentSearchFiltersBrandBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClearSearch, @NonNull Button btnDone,
      @NonNull ConstraintLayout layoutBottomActions, @NonNull LinearLayout layoutNoBrands,
      @NonNull PreferencesToggleLayout layoutPrefToggle, @NonNull RecyclerView listBrands,
      @NonNull LottieAnimationView lottieAnimView, @NonNull TiseSearchView searchView,
      @NonNull View viewDownwardShadow, @NonNull View viewUpwardShadow) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnDone = btnDone;
    this.layoutBottomActions = layoutBottomActions;
    this.layoutNoBrands = layoutNoBrands;
    this.layoutPrefToggle = layoutPrefToggle;
    this.listBrands = listBrands;
    this.lottieAnimView = lottieAnimView;
    this.searchView = searchView;
    this.viewDownwardShadow = viewDownwardShadow;
    this.viewUpwardShadow = viewUpwardShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no layout params
    // from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent;
    // parent, when present, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_search_filters_brand, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersBrandBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.btn_clear_search;
      // findChildViewById looks only below rootView, never at the root itself, and returns null
      // for an absent id. The assignment casts the result to TextView, so a view with this id but
      // of an unrelated class throws ClassCastException rather than breaking out.
      TextView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layout_bottom_actions;
      ConstraintLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.layout_no_brands;
      LinearLayout layoutNoBrands = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoBrands == null) {
        break missingId;
      }

      id = R.id.layout_pref_toggle;
      PreferencesToggleLayout layoutPrefToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrefToggle == null) {
        break missingId;
      }

      id = R.id.list_brands;
      RecyclerView listBrands = ViewBindings.findChildViewById(rootView, id);
      if (listBrands == null) {
        break missingId;
      }

      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.searchView;
      TiseSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_downward_shadow;
      // Declared as plain View, so any view class with this id passes; only absence fails.
      View viewDownwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDownwardShadow == null) {
        break missingId;
      }

      id = R.id.view_upward_shadow;
      View viewUpwardShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewUpwardShadow == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null; the root is cast to FrameLayout here,
      // which fails with ClassCastException for any other root class.
      return new FragmentSearchFiltersBrandBinding((FrameLayout) rootView, btnClearSearch, btnDone,
          layoutBottomActions, layoutNoBrands, layoutPrefToggle, listBrands, lottieAnimView,
          searchView, viewDownwardShadow, viewUpwardShadow);
    }
    // getResourceName gives the package, type and entry of the id, for example one ending in
    // id/lottieAnimView, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
