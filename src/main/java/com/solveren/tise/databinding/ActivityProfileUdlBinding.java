/*
 * Binds the activity_profile_udl layout: a LinearLayout root holding thirteen required views.
 * These are five text views, two image views, a nested LinearLayout, a TabLayout with a ViewPager,
 * a ToggleButton, a SwitchCompat and a toolbar. Both inflate overloads produce a detached root and
 * pass it to bind, which resolves the ids one after another. A missing view aborts with a
 * NullPointerException naming the first absent id, so a partly bound instance is never created.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import com.solveren.tise.R;

/**
 * View binding for activity_profile_udl.
 */
public final class ActivityProfileUdlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView adCount;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView followersCount;

  /**
   * This text view and the LinearLayout below are separate required lookups, each under its own
   * id.
   */
  @NonNull
  public final AppCompatTextView listContributorsCount;

  @NonNull
  public final LinearLayout listContributorsCountLayout;

  /**
   * This class only holds the TabLayout and the ViewPager; it does not connect them to each other.
   */
  @NonNull
  public final TabLayout sectionTabLayout;

  @NonNull
  public final ViewPager sectionViewPager;

  /**
   * toggleFollowList is a platform ToggleButton while toggleListPrivacy is an AppCompat
   * SwitchCompat, and bind's lookups use the same types.
   */
  @NonNull
  public final ToggleButton toggleFollowList;

  @NonNull
  public final SwitchCompat toggleListPrivacy;

  @NonNull
  public final AppCompatImageView udlIcOptions;

  @NonNull
  public final AppCompatTextView udlTitle;

  @NonNull
  public final MaterialToolbar udlToolbar;

  /**
   * Takes the thirteen views in the order bind passes them. Several share a type (five
   * AppCompatTextViews, two AppCompatImageViews), so a reordering would still compile but point
   * fields at the wrong views.
   */
  private ActivityProfileUdlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView adCount, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView followersCount,
      @NonNull AppCompatTextView listContributorsCount,
      @NonNull LinearLayout listContributorsCountLayout, @NonNull TabLayout sectionTabLayout,
      @NonNull ViewPager sectionViewPager, @NonNull ToggleButton toggleFollowList,
      @NonNull SwitchCompat toggleListPrivacy, @NonNull AppCompatImageView udlIcOptions,
      @NonNull AppCompatTextView udlTitle, @NonNull MaterialToolbar udlToolbar) {
    this.rootView = rootView;
    this.adCount = adCount;
    this.coverImage = coverImage;
    this.description = description;
    this.followersCount = followersCount;
    this.listContributorsCount = listContributorsCount;
    this.listContributorsCountLayout = listContributorsCountLayout;
    this.sectionTabLayout = sectionTabLayout;
    this.sectionViewPager = sectionViewPager;
    this.toggleFollowList = toggleFollowList;
    this.toggleListPrivacy = toggleListPrivacy;
    this.udlIcOptions = udlIcOptions;
    this.udlTitle = udlTitle;
    this.udlToolbar = udlToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileUdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileUdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result as the layout's LinearLayout root, which bind casts.
    // Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.activity_profile_udl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileUdlBinding bind(@NonNull View rootView) {
    // The id of the first required view that is missing is kept for the message.
    int id;
    // With thirteen lookups in sequence, the reported id is the earliest missing one in this
    // order. For example, if cover_image and udl_toolbar are both absent, only cover_image appears
    // in the message.
    missingId: {
      id = R.id.ad_count;
      AppCompatTextView adCount = ViewBindings.findChildViewById(rootView, id);
      if (adCount == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.followers_count;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.list_contributors_count;
      AppCompatTextView listContributorsCount = ViewBindings.findChildViewById(rootView, id);
      if (listContributorsCount == null) {
        break missingId;
      }

      id = R.id.list_contributors_count_layout;
      LinearLayout listContributorsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (listContributorsCountLayout == null) {
        break missingId;
      }

      id = R.id.section_tab_layout;
      TabLayout sectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabLayout == null) {
        break missingId;
      }

      // If the view with this id is of another class, the implicit cast on assignment throws
      // ClassCastException instead of reaching the missing-id message.
      id = R.id.section_view_pager;
      ViewPager sectionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sectionViewPager == null) {
        break missingId;
      }

      id = R.id.toggle_follow_list;
      ToggleButton toggleFollowList = ViewBindings.findChildViewById(rootView, id);
      if (toggleFollowList == null) {
        break missingId;
      }

      id = R.id.toggle_list_privacy;
      SwitchCompat toggleListPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (toggleListPrivacy == null) {
        break missingId;
      }

      id = R.id.udl_ic_options;
      AppCompatImageView udlIcOptions = ViewBindings.findChildViewById(rootView, id);
      if (udlIcOptions == null) {
        break missingId;
      }

      id = R.id.udl_title;
      AppCompatTextView udlTitle = ViewBindings.findChildViewById(rootView, id);
      if (udlTitle == null) {
        break missingId;
      }

      id = R.id.udl_toolbar;
      MaterialToolbar udlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (udlToolbar == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null. The cast to LinearLayout is the
      // last check and throws ClassCastException for any other root type.
      return new ActivityProfileUdlBinding((LinearLayout) rootView, adCount, coverImage,
          description, followersCount, listContributorsCount, listContributorsCountLayout,
          sectionTabLayout, sectionViewPager, toggleFollowList, toggleListPrivacy, udlIcOptions,
          udlTitle, udlToolbar);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
