/*
 * Gives typed access to the views of the user profile fragment layout, so callers look them up
 * once instead of searching by id each time. Callers either call inflate, which builds the tree
 * from R.layout.fragment_user_profile and hands the root to bind, or call bind on a tree they
 * already hold. bind looks up each required id in a fixed order and throws, naming the first id it
 * cannot find, before any instance exists. An instance therefore only exists when every field is
 * non-null, and the fields stay fixed for its lifetime. The CoordinatorLayout root is reachable
 * both through getRoot and through layoutParent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.solveren.tise.R;
import com.solveren.tise.profile.main.view.helper.ProfileBannerContainer;
import com.solveren.tise.widgets.AvatarDecorationView;
import com.solveren.tise.widgets.CheckableLinearLayout;
import com.solveren.tise.widgets.ErrorStateView;
import com.solveren.tise.widgets.ProfileRatingButton;

/**
 * Implements ViewBinding so code that works with any binding can reach the tree through getRoot.
 * The constructor is private, so bind is the only way to create an instance.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind passes the same root object here and into
   * layoutParent, so the two always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor from a lookup in bind; the
   * annotations hold because bind throws before construction whenever a lookup returns null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ProfileRatingButton btnRating;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout followers;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final LinearLayout following;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final ProfileBannerContainer frameBanner;

  @NonNull
  public final ImageView icFollowBtnArrow;

  @NonNull
  public final ImageView icPlaceholder;

  @NonNull
  public final ErrorStateView layoutErrorState;

  @NonNull
  public final LinearLayout layoutOtherProfilePlaceholder;

  /**
   * Not found by id like the other fields: bind takes the root view itself, so this is the same
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPlaceholder;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final CheckedTextView lblFollowBtn;

  @NonNull
  public final TextView lblPlaceholder;

  @NonNull
  public final LinearLayoutCompat llBlockedPlaceholder;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView otherProfilePlaceholderTitle;

  @NonNull
  public final FrameLayout placeholderFragmentContainer;

  @NonNull
  public final TextView profileBio;

  @NonNull
  public final CheckableLinearLayout profileHeaderBtnFollow;

  @NonNull
  public final LinearLayout profileHeaderMain;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final AvatarDecorationView profilePicture;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final TabLayout sectionTabLayout;

  @NonNull
  public final ViewPager sectionViewPager;

  @NonNull
  public final LinearLayout statsGrid;

  @NonNull
  public final TextView tiserSince;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPoints;

  /**
   * Parameters arrive in exactly the order bind passes them. With 35 parameters, many sharing the
   * types TextView, LinearLayout or ImageView, swapping two of the same type would still compile
   * but would wire those fields to each other's views.
   */
  private FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnOptions,
      @NonNull ProfileRatingButton btnRating, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout followers, @NonNull TextView followersCount,
      @NonNull LinearLayout following, @NonNull TextView followingCount,
      @NonNull ProfileBannerContainer frameBanner, @NonNull ImageView icFollowBtnArrow,
      @NonNull ImageView icPlaceholder, @NonNull ErrorStateView layoutErrorState,
      @NonNull LinearLayout layoutOtherProfilePlaceholder, @NonNull CoordinatorLayout layoutParent,
      @NonNull LinearLayout layoutPlaceholder, @NonNull LinearLayout layoutProgress,
      @NonNull CheckedTextView lblFollowBtn, @NonNull TextView lblPlaceholder,
      @NonNull LinearLayoutCompat llBlockedPlaceholder, @NonNull LinearLayout llPoints,
      @NonNull TextView otherProfilePlaceholderTitle,
      @NonNull FrameLayout placeholderFragmentContainer, @NonNull TextView profileBio,
      @NonNull CheckableLinearLayout profileHeaderBtnFollow,
      @NonNull LinearLayout profileHeaderMain, @NonNull TextView profileName,
      @NonNull AvatarDecorationView profilePicture, @NonNull TextView profileUsername,
      @NonNull TabLayout sectionTabLayout, @NonNull ViewPager sectionViewPager,
      @NonNull LinearLayout statsGrid, @NonNull TextView tiserSince,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnOptions = btnOptions;
    this.btnRating = btnRating;
    this.collapsingToolbar = collapsingToolbar;
    this.followers = followers;
    this.followersCount = followersCount;
    this.following = following;
    this.followingCount = followingCount;
    this.frameBanner = frameBanner;
    this.icFollowBtnArrow = icFollowBtnArrow;
    this.icPlaceholder = icPlaceholder;
    this.layoutErrorState = layoutErrorState;
    this.layoutOtherProfilePlaceholder = layoutOtherProfilePlaceholder;
    this.layoutParent = layoutParent;
    this.layoutPlaceholder = layoutPlaceholder;
    this.layoutProgress = layoutProgress;
    this.lblFollowBtn = lblFollowBtn;
    this.lblPlaceholder = lblPlaceholder;
    this.llBlockedPlaceholder = llBlockedPlaceholder;
    this.llPoints = llPoints;
    this.otherProfilePlaceholderTitle = otherProfilePlaceholderTitle;
    this.placeholderFragmentContainer = placeholderFragmentContainer;
    this.profileBio = profileBio;
    this.profileHeaderBtnFollow = profileHeaderBtnFollow;
    this.profileHeaderMain = profileHeaderMain;
    this.profileName = profileName;
    this.profilePicture = profilePicture;
    this.profileUsername = profileUsername;
    this.sectionTabLayout = sectionTabLayout;
    this.sectionViewPager = sectionViewPager;
    this.statsGrid = statsGrid;
    this.tiserSince = tiserSince;
    this.toolbar = toolbar;
    this.tvPoints = tvPoints;
  }

  /**
   * Narrows the return type to CoordinatorLayout, so callers can use coordinator-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * layout params, and the tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent; a non-null parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so the @Nullable
    // parent is only valid together with false.
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's own top view, which is what
      // bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, such as a fragment's view.
   * ViewBindings.findChildViewById searches only below rootView for each id.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block always ends in a return, so control reaches the lines after it only through a
    // break, and id then holds the missing view's id. Example: if followers_count is absent, the
    // checks from app_bar_layout through followers pass, id becomes R.id.followers_count, and the
    // break jumps to the throw.
    missingId: {
      id = R.id.app_bar_layout;
      // The lookup is generic, so a view with the right id but a different class fails with
      // ClassCastException at this assignment, not at the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      ProfileRatingButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.followers;
      LinearLayout followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.followers_count;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.following;
      LinearLayout following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.following_count;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      ProfileBannerContainer frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.ic_follow_btn_arrow;
      ImageView icFollowBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (icFollowBtnArrow == null) {
        break missingId;
      }

      id = R.id.ic_placeholder;
      ImageView icPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (icPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_error_state;
      ErrorStateView layoutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }

      id = R.id.layout_other_profile_placeholder;
      LinearLayout layoutOtherProfilePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherProfilePlaceholder == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it can never be the missing id; the cast
      // throws ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout layoutParent = (CoordinatorLayout) rootView;

      id = R.id.layout_placeholder;
      LinearLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.lbl_follow_btn;
      CheckedTextView lblFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (lblFollowBtn == null) {
        break missingId;
      }

      id = R.id.lbl_placeholder;
      TextView lblPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_blocked_placeholder;
      LinearLayoutCompat llBlockedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBlockedPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.other_profile_placeholder_title;
      TextView otherProfilePlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherProfilePlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_fragment_container;
      FrameLayout placeholderFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFragmentContainer == null) {
        break missingId;
      }

      id = R.id.profile_bio;
      TextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      id = R.id.profile_header_btn_follow;
      CheckableLinearLayout profileHeaderBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderBtnFollow == null) {
        break missingId;
      }

      id = R.id.profile_header_main;
      LinearLayout profileHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderMain == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      AvatarDecorationView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_username;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.section_tab_layout;
      TabLayout sectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabLayout == null) {
        break missingId;
      }

      id = R.id.section_view_pager;
      ViewPager sectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPager == null) {
        break missingId;
      }

      id = R.id.stats_grid;
      LinearLayout statsGrid = ViewBindings.findChildViewById(rootView, id);
      if (statsGrid == null) {
        break missingId;
      }

      id = R.id.tiser_since;
      TextView tiserSince = ViewBindings.findChildViewById(rootView, id);
      if (tiserSince == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only after all 33 lookups found a view. The root is cast again here for the
      // private rootView field.
      return new FragmentUserProfileBinding((CoordinatorLayout) rootView, appBarLayout, btnOptions,
          btnRating, collapsingToolbar, followers, followersCount, following, followingCount,
          frameBanner, icFollowBtnArrow, icPlaceholder, layoutErrorState,
          layoutOtherProfilePlaceholder, layoutParent, layoutPlaceholder, layoutProgress,
          lblFollowBtn, lblPlaceholder, llBlockedPlaceholder, llPoints, otherProfilePlaceholderTitle,
          placeholderFragmentContainer, profileBio, profileHeaderBtnFollow, profileHeaderMain,
          profileName, profilePicture, profileUsername, sectionTabLayout, sectionViewPager,
          statsGrid, tiserSince, toolbar, tvPoints);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // checks stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
