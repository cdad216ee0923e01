/*
 * Binds the profile-prompt layout, a RelativeLayout with a header, body text, a close control and
 * a container for actions. The inflate overloads create the view tree without attaching it through
 * the inflater, add it to the parent only on request, and hand the new root to bind. bind resolves
 * the four children in order, casts the root and builds the instance; the first absent child ends
 * binding with a NullPointerException carrying its resource name.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutProfilePromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnClosePrompt;

  @NonNull
  public final LinearLayout promptActions;

  @NonNull
  public final TextView promptHeader;

  @NonNull
  public final TextView promptText;

  private LayoutProfilePromptBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnClosePrompt, @NonNull LinearLayout promptActions,
      @NonNull TextView promptHeader, @NonNull TextView promptText) {
    this.rootView = rootView;
    this.btnClosePrompt = btnClosePrompt;
    this.promptActions = promptActions;
    this.promptHeader = promptHeader;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only shapes the layout parameters, so the returned view is
    // the prompt's own RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.layout_profile_prompt, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_close_prompt, prompt_actions, prompt_header, prompt_text, and
    // the first null result breaks out with id set to that view's id.
    missingId: {
      id = R.id.btn_close_prompt;
      AppCompatTextView btnClosePrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePrompt == null) {
        break missingId;
      }

      id = R.id.prompt_actions;
      LinearLayout promptActions = ViewBindings.findChildViewById(rootView, id);
      if (promptActions == null) {
        break missingId;
      }

      id = R.id.prompt_header;
      TextView promptHeader = ViewBindings.findChildViewById(rootView, id);
      if (promptHeader == null) {
        break missingId;
      }

      id = R.id.prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new LayoutProfilePromptBinding((RelativeLayout) rootView, btnClosePrompt,
          promptActions, promptHeader, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
