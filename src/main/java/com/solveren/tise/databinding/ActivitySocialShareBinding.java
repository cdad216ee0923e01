/*
 * Wraps the activity_social_share layout as sixteen typed fields: a ConstraintLayout root holding
 * an image card, an image and a progress bar, share and image-choice buttons, a title, an author
 * and share text. Both inflate overloads end in bind, which resolves fifteen of the fields by id
 * under the root and takes rootLayout from the root itself. It builds the holder only when every
 * lookup succeeds and otherwise throws, naming the first id not found.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AspectRatioCardView;
import com.solveren.tise.widgets.TransparentTextTextView;

public final class ActivitySocialShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authorName;

  /**
   * Typed as AppCompatTextView while the other btn fields are AppCompatButton; click listeners
   * work on either since both are views.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatButton btnChangeImageSize;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnOwnImage;

  @NonNull
  public final AppCompatButton btnRandomImage;

  @NonNull
  public final AppCompatButton btnShareOnFacebook;

  @NonNull
  public final AppCompatButton btnShareOnInstagram;

  @NonNull
  public final AppCompatButton btnShareOther;

  /**
   * cardView is the AspectRatioCardView widget and shareText the TransparentTextTextView widget;
   * their behaviour lives in those classes, and this holder only exposes them.
   */
  @NonNull
  public final AspectRatioCardView cardView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by id: bind sets it to the root cast to ConstraintLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TransparentTextTextView shareText;

  @NonNull
  public final AppCompatTextView title;

  private ActivitySocialShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authorName, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatButton btnChangeImageSize, @NonNull AppCompatButton btnDownload,
      @NonNull AppCompatButton btnOwnImage, @NonNull AppCompatButton btnRandomImage,
      @NonNull AppCompatButton btnShareOnFacebook, @NonNull AppCompatButton btnShareOnInstagram,
      @NonNull AppCompatButton btnShareOther, @NonNull AspectRatioCardView cardView,
      @NonNull FrameLayout imageLayout, @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TransparentTextTextView shareText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.btnCancel = btnCancel;
    this.btnChangeImageSize = btnChangeImageSize;
    this.btnDownload = btnDownload;
    this.btnOwnImage = btnOwnImage;
    this.btnRandomImage = btnRandomImage;
    this.btnShareOnFacebook = btnShareOnFacebook;
    this.btnShareOnInstagram = btnShareOnInstagram;
    this.btnShareOther = btnShareOther;
    this.cardView = cardView;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.shareText = shareText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's root, which bind casts. The
    // parent still shapes layout params. Attaching happens through addView only when
    // attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, author_name first and title last. Each assigns id before
    // searching, so a break reports exactly the lookup that failed. For example, a layout lacking
    // both btn_download and title fails at btn_download after four lookups.
    missingId: {
      id = R.id.author_name;
      AppCompatTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_image_size;
      AppCompatButton btnChangeImageSize = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeImageSize == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_own_image;
      AppCompatButton btnOwnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnOwnImage == null) {
        break missingId;
      }

      id = R.id.btn_random_image;
      AppCompatButton btnRandomImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomImage == null) {
        break missingId;
      }

      id = R.id.btn_share_on_facebook;
      AppCompatButton btnShareOnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_share_on_instagram;
      AppCompatButton btnShareOnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_share_other;
      AppCompatButton btnShareOther = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOther == null) {
        break missingId;
      }

      // Id names here mix styles (cardView, imageView, share_text). Each lookup uses whatever name
      // is declared in R, so renaming an id in the layout needs the matching change here.
      id = R.id.cardView;
      AspectRatioCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id keeps progress_bar, and a root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.share_text;
      TransparentTextTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every field of the holder is
      // non-null.
      return new ActivitySocialShareBinding((ConstraintLayout) rootView, authorName, btnCancel,
          btnChangeImageSize, btnDownload, btnOwnImage, btnRandomImage, btnShareOnFacebook,
          btnShareOnInstagram, btnShareOther, cardView, imageLayout, imageView, progressBar,
          rootLayout, shareText, title);
    }
    // getResourceName gives the package:type/entry name, so the message reads like
    // ...:id/share_text instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
