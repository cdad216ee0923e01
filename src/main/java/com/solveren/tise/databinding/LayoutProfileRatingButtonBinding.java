/*
 * Binds the profile rating button layout, which holds an ImageView field named textHeart and a
 * rating TextView. inflate places the layout's views inside a required parent and binds that
 * parent, so the parent becomes the root this binding reports. bind finds both children or throws
 * a NullPointerException naming the one that is absent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutProfileRatingButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView textHeart;

  @NonNull
  public final TextView textRating;

  private LayoutProfileRatingButtonBinding(@NonNull View rootView, @NonNull ImageView textHeart,
      @NonNull TextView textRating) {
    this.rootView = rootView;
    this.textHeart = textHeart;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileRatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because it both receives the inflated views and becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_profile_rating_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProfileRatingButtonBinding bind(@NonNull View rootView) {
    int id;
    // text_heart is checked first; if it is missing, text_rating is never looked up and the error
    // names text_heart.
    missingId: {
      id = R.id.text_heart;
      ImageView textHeart = ViewBindings.findChildViewById(rootView, id);
      if (textHeart == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      return new LayoutProfileRatingButtonBinding(rootView, textHeart, textRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
