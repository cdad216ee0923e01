/*
 * Binds an external-link grid card whose root is an AspectRatioCardView, exposing a TiseButton,
 * two images, an overlay view and two text views as final fields. Both inflate overloads inflate
 * the layout and pass the root to bind. bind checks each ID in a fixed order and throws
 * NullPointerException naming the first one that is missing; otherwise it builds the binding
 * through the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.buttons.TiseButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFeedGrid2ExternalBinding implements ViewBinding {
  @NonNull
  private final AspectRatioCardView rootView;

  @NonNull
  public final TiseButton btnExternalLink;

  @NonNull
  public final ImageView imgGridView;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView textOverlay;

  @NonNull
  public final TextView textUsername;

  /**
   * Private, so instances exist only through bind; each argument is stored unchanged.
   */
  private ListItemFeedGrid2ExternalBinding(@NonNull AspectRatioCardView rootView,
      @NonNull TiseButton btnExternalLink, @NonNull ImageView imgGridView,
      @NonNull CircleImageView imgUser, @NonNull View overlayView,
      @NonNull AppCompatTextView textOverlay, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.btnExternalLink = btnExternalLink;
    this.imgGridView = imgGridView;
    this.imgUser = imgUser;
    this.overlayView = overlayView;
    this.textOverlay = textOverlay;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public AspectRatioCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedGrid2ExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedGrid2ExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done separately below, so the
    // returned view is the card itself.
    View root = inflater.inflate(R.layout.list_item_feed_grid2_external, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedGrid2ExternalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps straight to the error path. id always holds the ID of the lookup that just
    // failed.
    missingId: {
      id = R.id.btn_externalLink;
      TiseButton btnExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (btnExternalLink == null) {
        break missingId;
      }

      id = R.id.img_gridView;
      ImageView imgGridView = ViewBindings.findChildViewById(rootView, id);
      if (imgGridView == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.overlayView;
      // Declared as a plain View, so any view class carrying this ID is accepted; only its
      // presence is checked.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      AppCompatTextView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AspectRatioCardView, even when every child
      // was found.
      return new ListItemFeedGrid2ExternalBinding((AspectRatioCardView) rootView, btnExternalLink,
          imgGridView, imgUser, overlayView, textOverlay, textUsername);
    }
    // Example: if img_user is missing, the overlayView, text_overlay and text_username lookups
    // never run, and the message ends with id/img_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
