/*
 * Binds the web-view layout, a RelativeLayout root with a close button, a progress bar and a
 * LollipopFixedWebView, to typed final fields. Both inflate overloads end in bind, which can also
 * be called on a root inflated elsewhere. bind looks up the three views in a fixed order and
 * builds the binding only when all are present; otherwise it throws naming the first missing ID.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.LollipopFixedWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ProgressBar webProgressBar;

  /**
   * Declared with the LollipopFixedWebView type, so the view under this ID must be that class or
   * the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ProgressBar webProgressBar, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind needs; attaching, if
    // asked, happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the ID being looked up, so after a break it identifies the missing view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Uses the mixed-style ID names web_progressBar and webView as defined in the layout.
      id = R.id.web_progressBar;
      ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs after all three views are found; the root must be a RelativeLayout for this cast to
      // succeed.
      return new ActivityWebViewBinding((RelativeLayout) rootView, btnClose, webProgressBar,
          webView);
    }
    // The exception text carries the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
