/*
 * Binds the layout_overlay layout, exposing a logo image and three text views for title, detail
 * and price. inflate attaches the layout's content to a required parent and then binds against
 * that parent, which getRoot returns. bind checks iv_logo, text_detail, text_price and text_title
 * in that order and throws for the first one absent.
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

public final class LayoutOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  private LayoutOverlayBinding(@NonNull View rootView, @NonNull ImageView ivLogo,
      @NonNull TextView textDetail, @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.textDetail = textDetail;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Null parent is rejected first. The two-argument inflate attaches the content to parent, and
   * parent is then the container bind searches.
   */
  @NonNull
  public static LayoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOverlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception can name which of the four views was missing.
    int id;
    // Any break leaves this block and skips construction, so a partially found set of views never
    // yields an instance.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new LayoutOverlayBinding(rootView, ivLogo, textDetail, textPrice, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
