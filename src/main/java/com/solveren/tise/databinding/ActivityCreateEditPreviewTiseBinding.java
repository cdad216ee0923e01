/*
 * Gives typed access to the views of the preview layout, such as the header, avatar, action
 * buttons, media list with its pager indicator, caption and top bar. A caller gets a binding from
 * either inflate method, both of which end in bind, or by calling bind on a tree it inflated
 * itself. bind searches for each required child by id in a fixed order and, at the first one
 * missing, throws with that view's resource name. The root must be a ConstraintLayout, and getRoot
 * returns it. Nothing else is stored besides the final view references.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.feed.view.AdvertCharacteristicsGridLayout;
import com.solveren.tise.widgets.AspectRatioFrameLayout;
import com.solveren.tise.widgets.AvatarDecorationView;
import com.solveren.tise.widgets.TiseShapeableImageView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Every field is set once by the private constructor, which only bind calls after checking every
 * view for null.
 */
public final class ActivityCreateEditPreviewTiseBinding implements ViewBinding {
  /**
   * The inflated root, typed as ConstraintLayout. bind casts to this type only after all child
   * lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvertCharacteristicsGridLayout adProperties;

  @NonNull
  public final AvatarDecorationView avatar;

  @NonNull
  public final TiseShapeableImageView btnAddToList;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final TiseShapeableImageView btnHeart;

  @NonNull
  public final TiseShapeableImageView btnShareDirect;

  @NonNull
  public final TextView caption;

  /**
   * Also a ConstraintLayout, but a child found by id and separate from the root.
   */
  @NonNull
  public final ConstraintLayout feedHeader;

  @NonNull
  public final AppCompatImageView icPlaceholderNoMedia;

  @NonNull
  public final AspectRatioFrameLayout layoutMediaItems;

  @NonNull
  public final RecyclerView mediaItems;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView username;

  /**
   * Copies the given references without change. It is private so that no binding can hold a null
   * view.
   */
  private ActivityCreateEditPreviewTiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertCharacteristicsGridLayout adProperties, @NonNull AvatarDecorationView avatar,
      @NonNull TiseShapeableImageView btnAddToList, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull TiseShapeableImageView btnHeart, @NonNull TiseShapeableImageView btnShareDirect,
      @NonNull TextView caption, @NonNull ConstraintLayout feedHeader,
      @NonNull AppCompatImageView icPlaceholderNoMedia,
      @NonNull AspectRatioFrameLayout layoutMediaItems, @NonNull RecyclerView mediaItems,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull FrameLayout topBar, @NonNull TextView username) {
    this.rootView = rootView;
    this.adProperties = adProperties;
    this.avatar = avatar;
    this.btnAddToList = btnAddToList;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnHeart = btnHeart;
    this.btnShareDirect = btnShareDirect;
    this.caption = caption;
    this.feedHeader = feedHeader;
    this.icPlaceholderNoMedia = icPlaceholderNoMedia;
    this.layoutMediaItems = layoutMediaItems;
    this.mediaItems = mediaItems;
    this.pagerIndicator = pagerIndicator;
    this.subtitle = subtitle;
    this.title = title;
    this.topBar = topBar;
    this.username = username;
  }

  /**
   * Returns exactly the view passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityCreateEditPreviewTiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEditPreviewTiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params, the result is the
    // layout root rather than the parent, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_edit_preview_tise, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required view and either returns a complete binding or throws. It never returns a
   * partial one.
   */
  @NonNull
  public static ActivityCreateEditPreviewTiseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Each break jumps past the return to the error path, and id keeps the id of the lookup that
    // failed.
    missingId: {
      // id is set before each search so the error names the right view. For example, if
      // ad_properties and avatar are found but btn_add_to_list is not, id holds
      // R.id.btn_add_to_list when the block exits.
      id = R.id.ad_properties;
      // findChildViewById looks only below rootView and returns null when no descendant matches. A
      // match of the wrong type throws ClassCastException on assignment instead.
      AdvertCharacteristicsGridLayout adProperties = ViewBindings.findChildViewById(rootView, id);
      if (adProperties == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarDecorationView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_add_to_list;
      TiseShapeableImageView btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_heart;
      TiseShapeableImageView btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btn_share_direct;
      TiseShapeableImageView btnShareDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDirect == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.feed_header;
      ConstraintLayout feedHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedHeader == null) {
        break missingId;
      }

      id = R.id.ic_placeholder_no_media;
      AppCompatImageView icPlaceholderNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (icPlaceholderNoMedia == null) {
        break missingId;
      }

      id = R.id.layout_media_items;
      AspectRatioFrameLayout layoutMediaItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaItems == null) {
        break missingId;
      }

      id = R.id.media_items;
      RecyclerView mediaItems = ViewBindings.findChildViewById(rootView, id);
      if (mediaItems == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      // The pager indicator type comes from an external library but is required like every other
      // view here.
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The ConstraintLayout cast of rootView is the
      // final check.
      return new ActivityCreateEditPreviewTiseBinding((ConstraintLayout) rootView, adProperties,
          avatar, btnAddToList, btnBack, btnCancel, btnDone, btnHeart, btnShareDirect, caption,
          feedHeader, icPlaceholderNoMedia, layoutMediaItems, mediaItems, pagerIndicator, subtitle,
          title, topBar, username);
    }
    // getResourceName gives the qualified form "package:id/entry", so the message shows the
    // layout's own id, such as id/btn_add_to_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in this order is reported, even if others are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
