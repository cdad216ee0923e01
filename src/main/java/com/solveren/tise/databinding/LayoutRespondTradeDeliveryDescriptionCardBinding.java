/*
 * Binds the delivery-description card used when responding to a trade. It covers a header image in
 * a frame, a title, a description, a details section with its own image, an HTML footer, an info
 * button, a bottom space and a vertical guideline. inflate requires a parent, inflates the card's
 * views into it and binds against that parent, so the parent becomes the binding root. bind
 * resolves eleven children in a fixed order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LayoutRespondTradeDeliveryDescriptionCardBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container, since bind is given that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final FrameLayout frameHeaderImage;

  @NonNull
  public final AspectRatioImageView imageDetails;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ConstraintLayout layoutDetailsParent;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final HtmlTextView textFooter;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Guideline verticalGuide;

  private LayoutRespondTradeDeliveryDescriptionCardBinding(@NonNull View rootView,
      @NonNull ImageButton btnInfo, @NonNull FrameLayout frameHeaderImage,
      @NonNull AspectRatioImageView imageDetails, @NonNull ImageView imageHeader,
      @NonNull LinearLayout layoutDetails, @NonNull ConstraintLayout layoutDetailsParent,
      @NonNull Space spaceBottom, @NonNull TextView textDesc, @NonNull HtmlTextView textFooter,
      @NonNull TextView textTitle, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.frameHeaderImage = frameHeaderImage;
    this.imageDetails = imageDetails;
    this.imageHeader = imageHeader;
    this.layoutDetails = layoutDetails;
    this.layoutDetailsParent = layoutDetailsParent;
    this.spaceBottom = spaceBottom;
    this.textDesc = textDesc;
    this.textFooter = textFooter;
    this.textTitle = textTitle;
    this.verticalGuide = verticalGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRespondTradeDeliveryDescriptionCardBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory because it both receives the inflated views and is what bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Using the two-argument inflate attaches the views to parent directly; the returned view is
    // not kept, because bind works from parent.
    inflater.inflate(R.layout.layout_respond_trade_delivery_description_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRespondTradeDeliveryDescriptionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing the result, so a break from any of the eleven
    // checks leaves id set to that check's id. For example, if the first five views exist but
    // layout_details_parent does not, the message names layout_details_parent.
    missingId: {
      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.frame_header_image;
      FrameLayout frameHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (frameHeaderImage == null) {
        break missingId;
      }

      id = R.id.image_details;
      // The lookup is generic, so a view of a different class under this id makes the assignment
      // throw ClassCastException rather than reaching the missing-id error.
      AspectRatioImageView imageDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_details_parent;
      ConstraintLayout layoutDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsParent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_footer;
      // textFooter must be an HtmlTextView from the htmltextview library; a plain TextView at
      // text_footer fails with ClassCastException at this assignment.
      HtmlTextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      // A Guideline is a ConstraintLayout helper view; it still has to exist under this id, or
      // binding fails like any other missing view.
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // All eleven references are non-null at this point, matching the NonNull fields they fill.
      return new LayoutRespondTradeDeliveryDescriptionCardBinding(rootView, btnInfo,
          frameHeaderImage, imageDetails, imageHeader, layoutDetails, layoutDetailsParent,
          spaceBottom, textDesc, textFooter, textTitle, verticalGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
