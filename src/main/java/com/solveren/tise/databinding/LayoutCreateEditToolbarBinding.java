/*
 * Binds a layout that is added into a caller's container and holds a left and a right
 * AppCompatButton plus an AppCompatTextView title. inflate places the layout's views under the
 * parent and hands the parent to bind. bind resolves the three ids in order and throws, naming the
 * first one that is absent, so a built binding never holds a null field.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutCreateEditToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnActionLeft;

  @NonNull
  public final AppCompatButton btnActionRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutCreateEditToolbarBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnActionLeft, @NonNull AppCompatButton btnActionRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnActionLeft = btnActionLeft;
    this.btnActionRight = btnActionRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws early with the message "parent" for callers that pass null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate, so the caller's container becomes the root passed to
    // bind.
    inflater.inflate(R.layout.layout_create_edit_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If the right button is absent, the title is never searched, and id still names
    // btn_action_right when the block is left.
    missingId: {
      id = R.id.btn_action_left;
      AppCompatButton btnActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLeft == null) {
        break missingId;
      }

      id = R.id.btn_action_right;
      AppCompatButton btnActionRight = ViewBindings.findChildViewById(rootView, id);
      if (btnActionRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCreateEditToolbarBinding(rootView, btnActionLeft, btnActionRight, tvTitle);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
