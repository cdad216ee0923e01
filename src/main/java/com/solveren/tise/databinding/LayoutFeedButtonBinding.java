/*
 * Binds the image and text of layout_feed_button to fields. inflate adds the layout's views to the
 * given parent and binds that parent, so the caller's container is the binding's root. bind looks
 * up the image, then the text, by id and throws an exception naming the first id not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutFeedButtonBinding implements ViewBinding {
  /**
   * The container passed to bind, which after inflate is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgFeedButton;

  @NonNull
  public final AppCompatTextView textFeedButton;

  private LayoutFeedButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgFeedButton, @NonNull AppCompatTextView textFeedButton) {
    this.rootView = rootView;
    this.imgFeedButton = imgFeedButton;
    this.textFeedButton = textFeedButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views go into parent and parent becomes the root, so null is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_feed_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // If img_feed_button is missing, text_feed_button is never searched for and the exception
    // names img_feed_button.
    missingId: {
      id = R.id.img_feed_button;
      AppCompatImageView imgFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedButton == null) {
        break missingId;
      }

      id = R.id.text_feed_button;
      AppCompatTextView textFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (textFeedButton == null) {
        break missingId;
      }

      return new LayoutFeedButtonBinding(rootView, imgFeedButton, textFeedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
