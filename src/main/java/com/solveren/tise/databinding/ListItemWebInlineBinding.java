/*
 * Wraps the list_item_web_inline layout, whose root is a single LollipopFixedWebView, in a typed
 * binding. inflate builds the view from the layout resource and passes it to bind. bind casts the
 * root and stores it twice, as the root and as webView, because the layout has no child views to
 * look up.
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

public final class ListItemWebInlineBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  /**
   * The same instance as rootView, since the web view is the whole layout.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private ListItemWebInlineBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWebInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWebInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_web_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWebInlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    LollipopFixedWebView webView = (LollipopFixedWebView) rootView;

    return new ListItemWebInlineBinding((LollipopFixedWebView) rootView, webView);
  }
}
