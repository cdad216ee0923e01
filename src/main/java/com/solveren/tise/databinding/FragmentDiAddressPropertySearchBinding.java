/*
 * Gives typed, final references to the twelve views of the fragment_di_address_property_search
 * layout, so callers can use them without searching by id again. Both inflate methods inflate the
 * layout and then call bind. A caller can also pass bind a view that was inflated elsewhere. bind
 * looks up each view by id in a fixed order. It either returns a binding that holds all twelve
 * views, or throws an exception naming the first id it could not find. The constructor sets every
 * field once, so one binding always refers to the views of a single inflation.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class FragmentDiAddressPropertySearchBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; every public field below was found by searching
   * beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final View draggableView;

  @NonNull
  public final AppCompatTextView hintApartmentChoose;

  @NonNull
  public final CardView layoutHintApartment;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final AppCompatTextView noResult;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final CardView shadow;

  @NonNull
  public final RecyclerView suggestions;

  @NonNull
  public final AppCompatTextView tipSearch;

  /**
   * Private, so instances only come from bind, which has already confirmed that every argument is
   * non-null.
   */
  private FragmentDiAddressPropertySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull View draggableView,
      @NonNull AppCompatTextView hintApartmentChoose, @NonNull CardView layoutHintApartment,
      @NonNull ConstraintLayout layoutSearch, @NonNull AppCompatTextView noResult,
      @NonNull AppCompatEditText searchInput, @NonNull ProgressBar searchProgress,
      @NonNull AppCompatTextView searchTitle, @NonNull CardView shadow,
      @NonNull RecyclerView suggestions, @NonNull AppCompatTextView tipSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.draggableView = draggableView;
    this.hintApartmentChoose = hintApartmentChoose;
    this.layoutHintApartment = layoutHintApartment;
    this.layoutSearch = layoutSearch;
    this.noResult = noResult;
    this.searchInput = searchInput;
    this.searchProgress = searchProgress;
    this.searchTitle = searchTitle;
    this.shadow = shadow;
    this.suggestions = suggestions;
    this.tipSearch = tipSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiAddressPropertySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiAddressPropertySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built against it. Attaching is
    // done separately because inflating with attach set to true would return the parent instead of
    // the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_di_address_property_search, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiAddressPropertySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view that was
    // not found. For example, if search_input and shadow were both absent, the lookups stop at
    // search_input, and only that name is reported.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the views below the root. If the view it finds is not an
      // AppCompatTextView, the assignment throws ClassCastException instead of producing null.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.draggable_view;
      View draggableView = ViewBindings.findChildViewById(rootView, id);
      if (draggableView == null) {
        break missingId;
      }

      id = R.id.hint_apartment_choose;
      AppCompatTextView hintApartmentChoose = ViewBindings.findChildViewById(rootView, id);
      if (hintApartmentChoose == null) {
        break missingId;
      }

      id = R.id.layout_hint_apartment;
      CardView layoutHintApartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHintApartment == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.no_result;
      AppCompatTextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_title;
      AppCompatTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      CardView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.suggestions;
      RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.tip_search;
      AppCompatTextView tipSearch = ViewBindings.findChildViewById(rootView, id);
      if (tipSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDiAddressPropertySearchBinding((ConstraintLayout) rootView, btnCancel,
          draggableView, hintApartmentChoose, layoutHintApartment, layoutSearch, noResult,
          searchInput, searchProgress, searchTitle, shadow, suggestions, tipSearch);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
