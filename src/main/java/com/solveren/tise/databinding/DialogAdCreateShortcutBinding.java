/*
 * Inflates or wraps the ad-creation shortcut dialog layout and exposes its three buttons as final
 * fields. Both inflate overloads end in bind, which looks up each button by id and either returns
 * a binding rooted at the LinearLayout or throws, naming the first id it could not find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class DialogAdCreateShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createFromDraft;

  @NonNull
  public final Button createNewAd;

  @NonNull
  public final Button createQuickAd;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private DialogAdCreateShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull Button createFromDraft, @NonNull Button createNewAd, @NonNull Button createQuickAd) {
    this.rootView = rootView;
    this.createFromDraft = createFromDraft;
    this.createNewAd = createNewAd;
    this.createQuickAd = createQuickAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCreateShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCreateShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters resolve against it, while attaching is left
    // to the addView call below; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_ad_create_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCreateShortcutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it holding the missing id; if create_new_ad
    // is absent, the message names it and create_quick_ad is never checked.
    missingId: {
      id = R.id.create_from_draft;
      Button createFromDraft = ViewBindings.findChildViewById(rootView, id);
      if (createFromDraft == null) {
        break missingId;
      }

      id = R.id.create_new_ad;
      Button createNewAd = ViewBindings.findChildViewById(rootView, id);
      if (createNewAd == null) {
        break missingId;
      }

      id = R.id.create_quick_ad;
      Button createQuickAd = ViewBindings.findChildViewById(rootView, id);
      if (createQuickAd == null) {
        break missingId;
      }

      return new DialogAdCreateShortcutBinding((LinearLayout) rootView, createFromDraft,
          createNewAd, createQuickAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
