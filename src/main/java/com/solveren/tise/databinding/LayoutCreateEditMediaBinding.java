/*
 * Binds the create/edit media section's 32 required child views to typed public fields. These are
 * ImageViews, TextViews, cards, frame and constraint layouts, two RecyclerViews, a PhotoView, a
 * PlayerView, a VideoTrimmerLayout and a ViewStub. inflate attaches the layout's views to a
 * caller's parent and then binds that parent, so the parent becomes the root, while bind on its
 * own wraps a tree that already exists. bind searches for every id in field declaration order and
 * either returns a fully populated binding or throws naming the first id it could not find, so no
 * field is ever left null.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solveren.tise.R;
import com.solveren.tise.widgets.videotrimmer.VideoTrimmerLayout;

public final class LayoutCreateEditMediaBinding implements ViewBinding {
  /**
   * The view passed to bind, below which every child field was found; after inflate this is the
   * caller's own parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnChangeColor;

  /**
   * Unlike the neighbouring btn_ fields this one is a TextView, so the view with id
   * btn_change_font must be a TextView or a subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnChangeFont;

  @NonNull
  public final ImageView btnChangePosition;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnResizeFrame;

  @NonNull
  public final TextView detailOverlay;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CardView imageLayout;

  /**
   * Looked up by the camelCase id imageView, unlike most ids here, so the layout must use exactly
   * that spelling.
   */
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final FrameLayout imageWrapper;

  @NonNull
  public final ConstraintLayout layoutCoverPhotoEditOptions;

  @NonNull
  public final ConstraintLayout layoutOtherPhotoEditOptions;

  @NonNull
  public final ConstraintLayout layoutVideoEdit;

  @NonNull
  public final ImageView logoOverlay;

  @NonNull
  public final CardView mediaLayout;

  @NonNull
  public final RecyclerView mediaThumbsList;

  /**
   * memberBadge1 and memberBadge2 come from separate ids, member_badge1 and member_badge2, and
   * each one is required on its own.
   */
  @NonNull
  public final ImageView memberBadge1;

  @NonNull
  public final ImageView memberBadge2;

  /**
   * Also bound from a camelCase id, overlayView; renaming it in the layout must be matched in
   * bind.
   */
  @NonNull
  public final FrameLayout overlayView;

  /**
   * An ExoPlayer PlayerView; this binding only holds the reference and attaches no player, so
   * playback needs a player set on it elsewhere.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView priceOverlay;

  @NonNull
  public final TextView promptMembershipPurchase;

  @NonNull
  public final TextView titleChangeColor;

  @NonNull
  public final TextView titleChangeFont;

  @NonNull
  public final TextView titleChangePosition;

  @NonNull
  public final TextView titleOverlay;

  @NonNull
  public final TextView titleReset;

  @NonNull
  public final TextView titleResizeFrame;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView videoThumbs;

  /**
   * A custom layout from the app's widgets package; bind checks only that a view with this id
   * exists and has this type.
   */
  @NonNull
  public final VideoTrimmerLayout videoTrimmer;

  /**
   * Holds the stub itself, not the content it inflates. Once ViewStub.inflate() runs, the stub is
   * removed from its parent, so the content must be taken from that call's return value. A later
   * bind on the same tree would no longer find this id unless the inflated view carries it.
   */
  @NonNull
  public final ViewStub viewstubAddPhotosTips;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * makes the NonNull field annotations hold.
   */
  private LayoutCreateEditMediaBinding(@NonNull View rootView, @NonNull ImageView btnChangeColor,
      @NonNull TextView btnChangeFont, @NonNull ImageView btnChangePosition,
      @NonNull ImageView btnReset, @NonNull ImageView btnResizeFrame,
      @NonNull TextView detailOverlay, @NonNull TextView errorText, @NonNull CardView imageLayout,
      @NonNull PhotoView imageView, @NonNull FrameLayout imageWrapper,
      @NonNull ConstraintLayout layoutCoverPhotoEditOptions,
      @NonNull ConstraintLayout layoutOtherPhotoEditOptions,
      @NonNull ConstraintLayout layoutVideoEdit, @NonNull ImageView logoOverlay,
      @NonNull CardView mediaLayout, @NonNull RecyclerView mediaThumbsList,
      @NonNull ImageView memberBadge1, @NonNull ImageView memberBadge2,
      @NonNull FrameLayout overlayView, @NonNull PlayerView playerView,
      @NonNull TextView priceOverlay, @NonNull TextView promptMembershipPurchase,
      @NonNull TextView titleChangeColor, @NonNull TextView titleChangeFont,
      @NonNull TextView titleChangePosition, @NonNull TextView titleOverlay,
      @NonNull TextView titleReset, @NonNull TextView titleResizeFrame,
      @NonNull TextView tvDescription, @NonNull RecyclerView videoThumbs,
      @NonNull VideoTrimmerLayout videoTrimmer, @NonNull ViewStub viewstubAddPhotosTips) {
    this.rootView = rootView;
    this.btnChangeColor = btnChangeColor;
    this.btnChangeFont = btnChangeFont;
    this.btnChangePosition = btnChangePosition;
    this.btnReset = btnReset;
    this.btnResizeFrame = btnResizeFrame;
    this.detailOverlay = detailOverlay;
    this.errorText = errorText;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.imageWrapper = imageWrapper;
    this.layoutCoverPhotoEditOptions = layoutCoverPhotoEditOptions;
    this.layoutOtherPhotoEditOptions = layoutOtherPhotoEditOptions;
    this.layoutVideoEdit = layoutVideoEdit;
    this.logoOverlay = logoOverlay;
    this.mediaLayout = mediaLayout;
    this.mediaThumbsList = mediaThumbsList;
    this.memberBadge1 = memberBadge1;
    this.memberBadge2 = memberBadge2;
    this.overlayView = overlayView;
    this.playerView = playerView;
    this.priceOverlay = priceOverlay;
    this.promptMembershipPurchase = promptMembershipPurchase;
    this.titleChangeColor = titleChangeColor;
    this.titleChangeFont = titleChangeFont;
    this.titleChangePosition = titleChangePosition;
    this.titleOverlay = titleOverlay;
    this.titleReset = titleReset;
    this.titleResizeFrame = titleResizeFrame;
    this.tvDescription = tvDescription;
    this.videoThumbs = videoThumbs;
    this.videoTrimmer = videoTrimmer;
    this.viewstubAddPhotosTips = viewstubAddPhotosTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument inflate, which attaches the inflated views to parent, and then binds
   * parent itself. Calling this twice on one parent adds a second copy of the views, and bind
   * would pick up the earlier copy, because the search walks children in order.
   */
  @NonNull
  public static LayoutCreateEditMediaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime; rejecting null here gives an error naming
    // the parameter before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_create_edit_media, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateEditMediaBinding bind(@NonNull View rootView) {
    // id always holds the most recently attempted lookup, which is the one reported when the block
    // is left early.
    int id;
    // The labeled block turns any failed lookup into a jump to the error path. The label and the
    // String declared after it can share the name missingId because labels live in their own
    // namespace.
    missingId: {
      id = R.id.btn_change_color;
      // findChildViewById searches below the root, not the root itself. The assignment casts the
      // result, so a view of another type under this id throws ClassCastException rather than
      // reaching the null check.
      ImageView btnChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeColor == null) {
        break missingId;
      }

      id = R.id.btn_change_font;
      TextView btnChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFont == null) {
        break missingId;
      }

      id = R.id.btn_change_position;
      ImageView btnChangePosition = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePosition == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_resize_frame;
      ImageView btnResizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnResizeFrame == null) {
        break missingId;
      }

      id = R.id.detail_overlay;
      TextView detailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (detailOverlay == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // image_layout and media_layout are both CardViews, so swapping their ids in the layout
      // would still bind without error; the types alone do not guard against such mix-ups.
      id = R.id.image_layout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      FrameLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.layout_cover_photo_edit_options;
      ConstraintLayout layoutCoverPhotoEditOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverPhotoEditOptions == null) {
        break missingId;
      }

      id = R.id.layout_other_photo_edit_options;
      ConstraintLayout layoutOtherPhotoEditOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherPhotoEditOptions == null) {
        break missingId;
      }

      id = R.id.layout_video_edit;
      ConstraintLayout layoutVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoEdit == null) {
        break missingId;
      }

      id = R.id.logo_overlay;
      ImageView logoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (logoOverlay == null) {
        break missingId;
      }

      id = R.id.media_layout;
      CardView mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      // media_thumbs_list and video_thumbs are both RecyclerViews, and each needs a layout manager
      // and adapter set elsewhere before it shows items; bind only finds them.
      id = R.id.media_thumbs_list;
      RecyclerView mediaThumbsList = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbsList == null) {
        break missingId;
      }

      id = R.id.member_badge1;
      ImageView memberBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge1 == null) {
        break missingId;
      }

      id = R.id.member_badge2;
      ImageView memberBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (memberBadge2 == null) {
        break missingId;
      }

      id = R.id.overlayView;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.price_overlay;
      TextView priceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (priceOverlay == null) {
        break missingId;
      }

      id = R.id.prompt_membership_purchase;
      TextView promptMembershipPurchase = ViewBindings.findChildViewById(rootView, id);
      if (promptMembershipPurchase == null) {
        break missingId;
      }

      id = R.id.title_change_color;
      TextView titleChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeColor == null) {
        break missingId;
      }

      id = R.id.title_change_font;
      TextView titleChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeFont == null) {
        break missingId;
      }

      id = R.id.title_change_position;
      TextView titleChangePosition = ViewBindings.findChildViewById(rootView, id);
      if (titleChangePosition == null) {
        break missingId;
      }

      id = R.id.title_overlay;
      TextView titleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (titleOverlay == null) {
        break missingId;
      }

      id = R.id.title_reset;
      TextView titleReset = ViewBindings.findChildViewById(rootView, id);
      if (titleReset == null) {
        break missingId;
      }

      id = R.id.title_resize_frame;
      TextView titleResizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleResizeFrame == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.video_thumbs;
      RecyclerView videoThumbs = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbs == null) {
        break missingId;
      }

      id = R.id.video_trimmer;
      VideoTrimmerLayout videoTrimmer = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmer == null) {
        break missingId;
      }

      id = R.id.viewstub_add_photos_tips;
      ViewStub viewstubAddPhotosTips = ViewBindings.findChildViewById(rootView, id);
      if (viewstubAddPhotosTips == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the arguments follow the constructor's
      // parameter order, which matches the field declaration order.
      return new LayoutCreateEditMediaBinding(rootView, btnChangeColor,
          btnChangeFont, btnChangePosition, btnReset, btnResizeFrame, detailOverlay, errorText,
          imageLayout, imageView, imageWrapper, layoutCoverPhotoEditOptions,
          layoutOtherPhotoEditOptions, layoutVideoEdit, logoOverlay, mediaLayout, mediaThumbsList,
          memberBadge1, memberBadge2, overlayView, playerView, priceOverlay,
          promptMembershipPurchase, titleChangeColor, titleChangeFont, titleChangePosition,
          titleOverlay, titleReset, titleResizeFrame, tvDescription, videoThumbs, videoTrimmer,
          viewstubAddPhotosTips);
    }
    // Reached only through break. For example, if the layout lacked btn_reset, the first three
    // lookups succeed and the fourth returns null, leaving id as R.id.btn_reset; getResourceName
    // then yields a package:id/btn_reset string that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
