/*
 * Wraps the views of the fragment_chat_thread layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Control runs from either inflate
 * overload, which builds the view tree, into bind, which finds every required child by id and
 * hands them all to the private constructor. bind can also be called on its own for a tree that
 * was inflated elsewhere. The instance holds only view references, set once in the constructor and
 * never reassigned.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarDecorationView;
import com.solveren.tise.widgets.TiseShapeableImageView;

/**
 * Meets the ViewBinding contract with a LinearLayout root; the fifteen public fields are the
 * children that bind found under that root.
 */
public final class FragmentChatThreadBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView bidLastStatusSubtitle;

  @NonNull
  public final AppCompatTextView bidLastStatusTitle;

  @NonNull
  public final LinearProgressIndicator bidProgress;

  @NonNull
  public final AvatarDecorationView chatThreadAvatar;

  @NonNull
  public final TiseShapeableImageView chatThreadThumb;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final AppCompatImageView icBidLastStatus;

  @NonNull
  public final AppCompatImageView icBidLastStatusBadge;

  @NonNull
  public final CardView layoutBidLastStatus;

  @NonNull
  public final LinearLayout layoutBidLastStatusText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found every child, and each argument is
   * non-null by then.
   */
  private FragmentChatThreadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull Barrier barrier,
      @NonNull AppCompatTextView bidLastStatusSubtitle,
      @NonNull AppCompatTextView bidLastStatusTitle,
      @NonNull LinearProgressIndicator bidProgress,
      @NonNull AvatarDecorationView chatThreadAvatar,
      @NonNull TiseShapeableImageView chatThreadThumb,
      @NonNull FrameLayout childFragmentContainer, @NonNull AppCompatImageView icBidLastStatus,
      @NonNull AppCompatImageView icBidLastStatusBadge, @NonNull CardView layoutBidLastStatus,
      @NonNull LinearLayout layoutBidLastStatusText, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.barrier = barrier;
    this.bidLastStatusSubtitle = bidLastStatusSubtitle;
    this.bidLastStatusTitle = bidLastStatusTitle;
    this.bidProgress = bidProgress;
    this.chatThreadAvatar = chatThreadAvatar;
    this.chatThreadThumb = chatThreadThumb;
    this.childFragmentContainer = childFragmentContainer;
    this.icBidLastStatus = icBidLastStatus;
    this.icBidLastStatusBadge = icBidLastStatusBadge;
    this.layoutBidLastStatus = layoutBidLastStatus;
    this.layoutBidLastStatusText = layoutBidLastStatusText;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater has no parent to build the root's layout
    // params from, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still used to
    // create the root's layout params, and the returned view is the inflated layout itself; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_chat_thread, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout containing all fifteen ids; anything else
   * throws.
   */
  @NonNull
  public static FragmentChatThreadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup stores its id first, so after a break id still holds the failed one. Lookups
      // run in this fixed order, so when banner_layout and toolbar are both absent only
      // banner_layout is reported.
      id = R.id.banner_layout;
      // A null means the id is absent from the tree. A view with the right id but a different type
      // fails instead with a ClassCastException at this assignment, because of the cast inserted
      // for the generic return.
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bid_last_status_subtitle;
      AppCompatTextView bidLastStatusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bidLastStatusSubtitle == null) {
        break missingId;
      }

      id = R.id.bid_last_status_title;
      AppCompatTextView bidLastStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidLastStatusTitle == null) {
        break missingId;
      }

      id = R.id.bid_progress;
      LinearProgressIndicator bidProgress = ViewBindings.findChildViewById(rootView, id);
      if (bidProgress == null) {
        break missingId;
      }

      id = R.id.chat_thread_avatar;
      AvatarDecorationView chatThreadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadAvatar == null) {
        break missingId;
      }

      id = R.id.chat_thread_thumb;
      TiseShapeableImageView chatThreadThumb = ViewBindings.findChildViewById(rootView, id);
      if (chatThreadThumb == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ic_bid_last_status;
      AppCompatImageView icBidLastStatus = ViewBindings.findChildViewById(rootView, id);
      if (icBidLastStatus == null) {
        break missingId;
      }

      id = R.id.ic_bid_last_status_badge;
      AppCompatImageView icBidLastStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (icBidLastStatusBadge == null) {
        break missingId;
      }

      id = R.id.layout_bid_last_status;
      CardView layoutBidLastStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidLastStatus == null) {
        break missingId;
      }

      id = R.id.layout_bid_last_status_text;
      LinearLayout layoutBidLastStatusText = ViewBindings.findChildViewById(rootView, id);
      if (layoutBidLastStatusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, and returning here skips the error path
      // after the block. The root's type is checked last: the cast throws a ClassCastException
      // when the root is not a LinearLayout.
      return new FragmentChatThreadBinding((LinearLayout) rootView, bannerLayout, barrier,
          bidLastStatusSubtitle, bidLastStatusTitle, bidProgress, chatThreadAvatar,
          chatThreadThumb, childFragmentContainer, icBidLastStatus, icBidLastStatusBadge,
          layoutBidLastStatus, layoutBidLastStatusText, toolbar, tvSubtitle, tvTitle);
    }
    // Turns the numeric id into its full resource name, such as com.solveren.tise:id/toolbar, so the
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate overload declares it, and it passes straight
    // to whoever inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
