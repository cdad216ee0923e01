/*
 * Binds the views of layout_edit_stats: two labels, a likes count, a views count, a last-updated
 * text and a banner title. Unlike layouts that produce their own root, inflate adds the layout's
 * content straight into the given parent and then binds that parent, so the binding's root is the
 * caller's container. bind finds each TextView by id under the root and throws on the first one
 * missing.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;

public final class LayoutEditStatsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the binding comes from inflate, this is the parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelLikes;

  @NonNull
  public final TextView labelViews;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final TextView promoteBannerTitle;

  @NonNull
  public final TextView viewsCount;

  private LayoutEditStatsBinding(@NonNull View rootView, @NonNull TextView labelLikes,
      @NonNull TextView labelViews, @NonNull TextView lastUpdated, @NonNull TextView likesCount,
      @NonNull TextView promoteBannerTitle, @NonNull TextView viewsCount) {
    this.rootView = rootView;
    this.labelLikes = labelLikes;
    this.labelViews = labelViews;
    this.lastUpdated = lastUpdated;
    this.likesCount = likesCount;
    this.promoteBannerTitle = promoteBannerTitle;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are placed into it and it becomes the root;
    // a null parent fails here with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, inflate attaches the inflated views to parent, which is
    // why bind below searches parent.
    inflater.inflate(R.layout.layout_edit_stats, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEditStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The first id that does not resolve, in field order from label_likes to views_count, is the
    // one reported.
    missingId: {
      id = R.id.label_likes;
      TextView labelLikes = ViewBindings.findChildViewById(rootView, id);
      if (labelLikes == null) {
        break missingId;
      }

      id = R.id.label_views;
      TextView labelViews = ViewBindings.findChildViewById(rootView, id);
      if (labelViews == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.likes_count;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.promote_banner_title;
      TextView promoteBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoteBannerTitle == null) {
        break missingId;
      }

      id = R.id.views_count;
      TextView viewsCount = ViewBindings.findChildViewById(rootView, id);
      if (viewsCount == null) {
        break missingId;
      }

      return new LayoutEditStatsBinding(rootView, labelLikes, labelViews, lastUpdated, likesCount,
          promoteBannerTitle, viewsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
