/*
 * Binds the card-entry layout to typed references. The references are a card input widget, a
 * nickname field, an error text, a title, a toolbar and an add-card button. inflate builds the
 * tree from that layout and delegates to bind. bind resolves six children by id and passes them
 * with the root to the private constructor, which only stores them. The lookups stop at the first
 * missing id, and that id is the only one reported.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.stripe.android.view.CardInputWidget;
import com.solveren.tise.R;
import com.solveren.tise.widgets.buttons.TiseButton;

public final class FragmentSourceInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TiseButton btnAddCard;

  @NonNull
  public final CardInputWidget ccInputForm;

  @NonNull
  public final EditText inputNickname;

  @NonNull
  public final AppCompatTextView textCardError;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSourceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TiseButton btnAddCard, @NonNull CardInputWidget ccInputForm,
      @NonNull EditText inputNickname, @NonNull AppCompatTextView textCardError,
      @NonNull TextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.ccInputForm = ccInputForm;
    this.inputNickname = inputNickname;
    this.textCardError = textCardError;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is always false here and is
    // done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_source_input, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceInputBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view still in "id".
    int id;
    // Example: with toolbar the only absent view, five lookups succeed, id becomes toolbar, the
    // last check breaks, and the message names toolbar.
    missingId: {
      id = R.id.btn_add_card;
      TiseButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.cc_input_form;
      // The lookup's return type comes from the assignment, so a view with this id that is not the
      // card input widget fails with ClassCastException here instead of reaching the missing-view
      // path.
      CardInputWidget ccInputForm = ViewBindings.findChildViewById(rootView, id);
      if (ccInputForm == null) {
        break missingId;
      }

      id = R.id.input_nickname;
      EditText inputNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputNickname == null) {
        break missingId;
      }

      id = R.id.text_card_error;
      // textCardError is typed AppCompatTextView while textTitle below is a plain TextView, so
      // each id must map to a view of its declared class.
      AppCompatTextView textCardError = ViewBindings.findChildViewById(rootView, id);
      if (textCardError == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all six lookups produced non-null views.
      return new FragmentSourceInputBinding((ConstraintLayout) rootView, btnAddCard, ccInputForm,
          inputNickname, textCardError, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as a NullPointerException carrying the resource name resolved
    // from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
