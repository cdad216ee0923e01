/*
 * Binds the retry button and title text of layout_error_state_view to fields. inflate places the
 * layout's views inside the given parent and binds that parent as the root. bind looks up the two
 * views by id and throws an exception naming the first one it cannot find.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutErrorStateViewBinding implements ViewBinding {
  /**
   * The container given to bind; when it comes from inflate, this is the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView textTitle;

  private LayoutErrorStateViewBinding(@NonNull View rootView, @NonNull Button btnTryAgain,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it receives the views and becomes the root; null fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_error_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutErrorStateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // btn_try_again is checked before text_title, so if both are missing only btn_try_again is
    // reported.
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutErrorStateViewBinding(rootView, btnTryAgain, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
