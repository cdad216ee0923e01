/*
 * Binds the fragment_chat layout, whose only view is a LollipopFixedWebView, so the root and
 * chatView are one object and bind performs no child lookups.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solveren.tise.R;
import com.solveren.tise.widgets.LollipopFixedWebView;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  @NonNull
  public final LollipopFixedWebView chatView;

  /**
   * Receives the same reference twice: once as the root and once as chatView.
   */
  private FragmentChatBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView chatView) {
    this.rootView = rootView;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else touches rootView before the cast, and casting null succeeds in
    // Java, so without this check a null would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LollipopFixedWebView chatView = (LollipopFixedWebView) rootView;

    return new FragmentChatBinding((LollipopFixedWebView) rootView, chatView);
  }
}
