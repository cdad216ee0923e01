/*
 * Gives typed access to the bid timeline layout: the advert's thumbnail, title and price, a close
 * button, a status label, a user avatar, a title container and the RecyclerView that lists the
 * timeline. inflate builds the view tree from the layout and passes it to bind. bind resolves the
 * eight children in a fixed order and either returns a fully populated binding or throws on the
 * first id it cannot find. The stored fields are final, so a binding keeps pointing at the same
 * views for its whole life and must be recreated for a new tree.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.TiseShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentBidTimelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advertPrice;

  @NonNull
  public final TiseShapeableImageView advertThumb;

  @NonNull
  public final TextView advertTitle;

  @NonNull
  public final RecyclerView bidTimeline;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final AppCompatTextView lblStatus;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Reached only from bind once all eight lookups have succeeded, so none of the fields can be
   * null.
   */
  private FragmentBidTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView advertPrice, @NonNull TiseShapeableImageView advertThumb,
      @NonNull TextView advertTitle, @NonNull RecyclerView bidTimeline,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout layoutTitle,
      @NonNull AppCompatTextView lblStatus, @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.advertPrice = advertPrice;
    this.advertThumb = advertThumb;
    this.advertTitle = advertTitle;
    this.bidTimeline = bidTimeline;
    this.btnClose = btnClose;
    this.layoutTitle = layoutTitle;
    this.lblStatus = lblStatus;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBidTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params, so the caller must
    // supply its own when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bid_timeline, parent, false);
    // attachToParent set to true with a null parent would fail on addView, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBidTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after the block report the exact missing
    // child. The order of the lookups decides which child is named when several are absent.
    missingId: {
      id = R.id.advert_price;
      TextView advertPrice = ViewBindings.findChildViewById(rootView, id);
      if (advertPrice == null) {
        break missingId;
      }

      id = R.id.advert_thumb;
      TiseShapeableImageView advertThumb = ViewBindings.findChildViewById(rootView, id);
      if (advertThumb == null) {
        break missingId;
      }

      id = R.id.advert_title;
      TextView advertTitle = ViewBindings.findChildViewById(rootView, id);
      if (advertTitle == null) {
        break missingId;
      }

      id = R.id.bid_timeline;
      RecyclerView bidTimeline = ViewBindings.findChildViewById(rootView, id);
      if (bidTimeline == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      AppCompatTextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all children
      // were found.
      return new FragmentBidTimelineBinding((RelativeLayout) rootView, advertPrice, advertThumb,
          advertTitle, bidTimeline, btnClose, layoutTitle, lblStatus, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
