/*
 * Holds typed references to the views of the own-profile fragment layout, so callers look each
 * view up once instead of on every use. Callers get an instance from one of the inflate methods,
 * which inflate the layout resource and pass its root to bind, or they call bind directly on a
 * view already inflated from that layout. bind looks up every required id under the root in a
 * fixed order. It then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. The root must be a CoordinatorLayout, because bind casts it to
 * that type both for the root and for layoutParent.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.solveren.tise.profile.main.view.helper.ProfilePromptContainer;
import com.solveren.tise.widgets.AvatarDecorationView;
import com.solveren.tise.widgets.ErrorStateView;
import com.solveren.tise.widgets.ProfileEmptyStateLayout;
import com.solveren.tise.widgets.ProfileRatingButton;

/**
 * The class is final and its constructor private, so every instance comes from bind, which has
 * checked that each looked-up view was present before building it.
 */
public final class FragmentOwnProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same root object for layoutParent as well, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps the view found at bind
   * time and is not refreshed if the hierarchy changes later.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final ProfileRatingButton btnRating;

  @NonNull
  public final ImageView btnSavedSearch;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProfileEmptyStateLayout emptyProfile;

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
  public final ProfilePromptContainer framePrompts;

  @NonNull
  public final ImageView icPlaceholder;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ErrorStateView layoutErrorState;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPlaceholder;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutTiseCash;

  @NonNull
  public final TextView lblPlaceholder;

  @NonNull
  public final LinearLayout llStreak;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final TextView profileBio;

  @NonNull
  public final AppCompatButton profileBtnFindFriends;

  @NonNull
  public final LinearLayout profileHeaderMain;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final AvatarDecorationView profilePicture;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final RelativeLayout rlSavedSearch;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final TextView savedSearchCounter;

  @NonNull
  public final TabLayout sectionTabLayout;

  @NonNull
  public final ViewPager sectionViewPager;

  @NonNull
  public final View settingsNotificationDot;

  @NonNull
  public final LinearLayout statsGrid;

  @NonNull
  public final AppCompatTextView textCashStore;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView unseenProductsCounter;

  /**
   * Parameter order must match the argument order in bind; many neighbouring parameters share a
   * type (TextView, LinearLayout, ImageView), so swapping two would still compile but would put
   * views in the wrong fields.
   */
  private FragmentOwnProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnNotification,
      @NonNull ProfileRatingButton btnRating, @NonNull ImageView btnSavedSearch,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ProfileEmptyStateLayout emptyProfile,
      @NonNull LinearLayout followers, @NonNull TextView followersCount,
      @NonNull LinearLayout following, @NonNull TextView followingCount,
      @NonNull ProfileBannerContainer frameBanner, @NonNull ProfilePromptContainer framePrompts,
      @NonNull ImageView icPlaceholder, @NonNull ImageView ivSettings,
      @NonNull ErrorStateView layoutErrorState, @NonNull CoordinatorLayout layoutParent,
      @NonNull LinearLayout layoutPlaceholder, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutTiseCash, @NonNull TextView lblPlaceholder,
      @NonNull LinearLayout llStreak, @NonNull TextView notificationCounter,
      @NonNull TextView profileBio, @NonNull AppCompatButton profileBtnFindFriends,
      @NonNull LinearLayout profileHeaderMain, @NonNull TextView profileName,
      @NonNull AvatarDecorationView profilePicture, @NonNull TextView profileUsername,
      @NonNull RelativeLayout rlNotification, @NonNull RelativeLayout rlSavedSearch,
      @NonNull RelativeLayout rlSettings, @NonNull TextView savedSearchCounter,
      @NonNull TabLayout sectionTabLayout, @NonNull ViewPager sectionViewPager,
      @NonNull View settingsNotificationDot, @NonNull LinearLayout statsGrid,
      @NonNull AppCompatTextView textCashStore, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvStreak, @NonNull TextView unseenProductsCounter) {
    // Only copies references; nothing is checked or created here, because bind has already made
    // sure every view is non-null.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNotification = btnNotification;
    this.btnRating = btnRating;
    this.btnSavedSearch = btnSavedSearch;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyProfile = emptyProfile;
    this.followers = followers;
    this.followersCount = followersCount;
    this.following = following;
    this.followingCount = followingCount;
    this.frameBanner = frameBanner;
    this.framePrompts = framePrompts;
    this.icPlaceholder = icPlaceholder;
    this.ivSettings = ivSettings;
    this.layoutErrorState = layoutErrorState;
    this.layoutParent = layoutParent;
    this.layoutPlaceholder = layoutPlaceholder;
    this.layoutProgress = layoutProgress;
    this.layoutTiseCash = layoutTiseCash;
    this.lblPlaceholder = lblPlaceholder;
    this.llStreak = llStreak;
    this.notificationCounter = notificationCounter;
    this.profileBio = profileBio;
    this.profileBtnFindFriends = profileBtnFindFriends;
    this.profileHeaderMain = profileHeaderMain;
    this.profileName = profileName;
    this.profilePicture = profilePicture;
    this.profileUsername = profileUsername;
    this.rlNotification = rlNotification;
    this.rlSavedSearch = rlSavedSearch;
    this.rlSettings = rlSettings;
    this.savedSearchCounter = savedSearchCounter;
    this.sectionTabLayout = sectionTabLayout;
    this.sectionViewPager = sectionViewPager;
    this.settingsNotificationDot = settingsNotificationDot;
    this.statsGrid = statsGrid;
    this.textCashStore = textCashStore;
    this.toolbar = toolbar;
    this.tvStreak = tvStreak;
    this.unseenProductsCounter = unseenProductsCounter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent while still returning the layout's own root rather than the parent, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_own_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOwnProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup and breaks on null, so after the block id holds
    // exactly the lookup that failed; the success path returns from inside, so control falls out
    // of the block only on a miss.
    missingId: {
      // The lookup order decides which id is reported when several are absent: if both btn_rating
      // and toolbar are missing, btn_rating is named because it is checked first.
      id = R.id.app_bar_layout;
      // findChildViewById searches beneath the root and returns null instead of throwing when the
      // id is absent; the generic result is cast to the declared type at this assignment, so a
      // view of another class under this id fails with ClassCastException here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      ProfileRatingButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btn_saved_search;
      ImageView btnSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedSearch == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_profile;
      ProfileEmptyStateLayout emptyProfile = ViewBindings.findChildViewById(rootView, id);
      if (emptyProfile == null) {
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

      id = R.id.frame_prompts;
      ProfilePromptContainer framePrompts = ViewBindings.findChildViewById(rootView, id);
      if (framePrompts == null) {
        break missingId;
      }

      id = R.id.ic_placeholder;
      ImageView icPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (icPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layout_error_state;
      ErrorStateView layoutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence: a root that is not a CoordinatorLayout
      // throws ClassCastException here, but only after the fifteen lookups above succeed, so a
      // missing earlier view is reported first.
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

      id = R.id.layout_tise_cash;
      LinearLayout layoutTiseCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiseCash == null) {
        break missingId;
      }

      id = R.id.lbl_placeholder;
      TextView lblPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_streak;
      LinearLayout llStreak = ViewBindings.findChildViewById(rootView, id);
      if (llStreak == null) {
        break missingId;
      }

      id = R.id.notification_counter;
      TextView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.profile_bio;
      TextView profileBio = ViewBindings.findChildViewById(rootView, id);
      if (profileBio == null) {
        break missingId;
      }

      id = R.id.profile_btn_find_friends;
      AppCompatButton profileBtnFindFriends = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnFindFriends == null) {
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

      // Typed as the app's AvatarDecorationView, so the layout must declare that class under
      // profile_picture, not a plain ImageView, or the assignment's cast fails.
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

      id = R.id.rl_notification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.rl_saved_search;
      RelativeLayout rlSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSavedSearch == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.saved_search_counter;
      TextView savedSearchCounter = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchCounter == null) {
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

      // Bound as a plain View, so only View methods are available on settingsNotificationDot
      // without a further cast.
      id = R.id.settings_notification_dot;
      View settingsNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationDot == null) {
        break missingId;
      }

      id = R.id.stats_grid;
      LinearLayout statsGrid = ViewBindings.findChildViewById(rootView, id);
      if (statsGrid == null) {
        break missingId;
      }

      id = R.id.text_cash_store;
      AppCompatTextView textCashStore = ViewBindings.findChildViewById(rootView, id);
      if (textCashStore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      // Last check: only after it passes is anything constructed, so bind never returns a partly
      // filled binding.
      id = R.id.unseen_products_counter;
      TextView unseenProductsCounter = ViewBindings.findChildViewById(rootView, id);
      if (unseenProductsCounter == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView and
      // is the same object already passed as layoutParent.
      return new FragmentOwnProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          btnNotification, btnRating, btnSavedSearch, collapsingToolbar, emptyProfile, followers,
          followersCount, following, followingCount, frameBanner, framePrompts, icPlaceholder,
          ivSettings, layoutErrorState, layoutParent, layoutPlaceholder, layoutProgress,
          layoutTiseCash, lblPlaceholder, llStreak, notificationCounter, profileBio,
          profileBtnFindFriends, profileHeaderMain, profileName, profilePicture, profileUsername,
          rlNotification, rlSavedSearch, rlSettings, savedSearchCounter, sectionTabLayout,
          sectionViewPager, settingsNotificationDot, statsGrid, textCashStore, toolbar, tvStreak,
          unseenProductsCounter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view; a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing inside bind makes a mismatch between layout and binding surface as soon as binding
    // runs, not later on field access; the local missingId does not clash with the label, since
    // Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
