/*
 * Binds an inflated list_item_user_scroll_horizontal_list layout to one object that exposes its
 * CardView root and eleven child views as typed public fields. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves the eleven IDs in a fixed order, from ad_1 through
 * username, and throws a NullPointerException naming the first ID it cannot find. The private
 * constructor runs only after every lookup has succeeded.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solveren.tise.R;
import com.solveren.tise.widgets.AvatarDecorationView;
import com.solveren.tise.widgets.TiseShapeableImageView;

/**
 * A view binding for @layout/list_item_user_scroll_horizontal_list.xml.
 */
public final class ListItemUserScrollHorizontalListBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, which therefore must be a CardView or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * ad1 to ad6 map to IDs ad_1 to ad_6, each looked up separately; all six must exist under the
   * root for bind to succeed.
   */
  @NonNull
  public final TiseShapeableImageView ad1;

  @NonNull
  public final TiseShapeableImageView ad2;

  @NonNull
  public final TiseShapeableImageView ad3;

  @NonNull
  public final TiseShapeableImageView ad4;

  @NonNull
  public final TiseShapeableImageView ad5;

  @NonNull
  public final TiseShapeableImageView ad6;

  /**
   * The grid is found by its own ID, independently of ad1 to ad6; bind does not check whether
   * those six views sit inside it.
   */
  @NonNull
  public final GridLayout advertsGrid;

  /**
   * Typed as the project's AvatarDecorationView, so the view with the avatar ID must be that class
   * for the assignment cast in bind to pass.
   */
  @NonNull
  public final AvatarDecorationView avatar;

  /**
   * Same ToggleButton typing as the other follow buttons; a view of a different class under
   * btn_follow_user fails the cast in bind.
   */
  @NonNull
  public final ToggleButton btnFollowUser;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Private, so bind is the only way to construct an instance, and it passes only views already
   * located.
   */
  private ListItemUserScrollHorizontalListBinding(@NonNull final CardView rootView,
      @NonNull final TiseShapeableImageView ad1, @NonNull final TiseShapeableImageView ad2,
      @NonNull final TiseShapeableImageView ad3, @NonNull final TiseShapeableImageView ad4,
      @NonNull final TiseShapeableImageView ad5, @NonNull final TiseShapeableImageView ad6,
      @NonNull final GridLayout advertsGrid, @NonNull final AvatarDecorationView avatar,
      @NonNull final ToggleButton btnFollowUser, @NonNull final AppCompatTextView location,
      @NonNull final AppCompatTextView username) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.ad4 = ad4;
    this.ad5 = ad5;
    this.ad6 = ad6;
    this.advertsGrid = advertsGrid;
    this.avatar = avatar;
    this.btnFollowUser = btnFollowUser;
    this.location = location;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root fixed at construction, the same object on every call.
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static ListItemUserScrollHorizontalListBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Uses a null parent and no attachment, so XML layout parameters on the root are not applied
    // and the caller must add the view to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file and, if
   * {@code attachToParent} is set, add it to {@code parent}.
   */
  @NonNull
  public static ListItemUserScrollHorizontalListBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // false is passed so inflate returns this layout's own root instead of the parent; that root
    // is what bind expects.
    final View view = inflater.inflate(R.layout.list_item_user_scroll_horizontal_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with attachToParent true and a null parent throws a
      // NullPointerException at this line.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a view hierarchy from an existing layout resource defined in {@code rootView}
   */
  @NonNull
  public static ListItemUserScrollHorizontalListBinding bind(@NonNull final View rootView) {
    // Lookup order sets which ID is reported when several are missing; with both ad_2 and avatar
    // absent, the message names ad_2.
    final int idAd1 = R.id.ad_1;
    @Nullable
    final TiseShapeableImageView ad1 = ViewBindings.findChildViewById(rootView, idAd1);
    if (ad1 == null) {
      // The message ends with the qualified resource name, in the form package:id/entry, instead
      // of the bare integer ID.
      final String missingView = rootView.getResources().getResourceName(idAd1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idAd2 = R.id.ad_2;
    @Nullable
    final TiseShapeableImageView ad2 = ViewBindings.findChildViewById(rootView, idAd2);
    if (ad2 == null) {
      final String missingView = rootView.getResources().getResourceName(idAd2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idAd3 = R.id.ad_3;
    @Nullable
    final TiseShapeableImageView ad3 = ViewBindings.findChildViewById(rootView, idAd3);
    if (ad3 == null) {
      final String missingView = rootView.getResources().getResourceName(idAd3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idAd4 = R.id.ad_4;
    @Nullable
    final TiseShapeableImageView ad4 = ViewBindings.findChildViewById(rootView, idAd4);
    if (ad4 == null) {
      final String missingView = rootView.getResources().getResourceName(idAd4);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idAd5 = R.id.ad_5;
    @Nullable
    final TiseShapeableImageView ad5 = ViewBindings.findChildViewById(rootView, idAd5);
    if (ad5 == null) {
      final String missingView = rootView.getResources().getResourceName(idAd5);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idAd6 = R.id.ad_6;
    @Nullable
    final TiseShapeableImageView ad6 = ViewBindings.findChildViewById(rootView, idAd6);
    if (ad6 == null) {
      final String missingView = rootView.getResources().getResourceName(idAd6);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // Like the other lookups, findChildViewById's generic result is cast to the declared type on
    // assignment, so a non-GridLayout view with this ID throws ClassCastException.
    final int idAdvertsGrid = R.id.adverts_grid;
    @Nullable
    final GridLayout advertsGrid = ViewBindings.findChildViewById(rootView, idAdvertsGrid);
    if (advertsGrid == null) {
      final String missingView = rootView.getResources().getResourceName(idAdvertsGrid);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // A null result here means no view with the avatar ID exists under rootView, and bind stops
    // before building anything.
    final int idAvatar = R.id.avatar;
    @Nullable
    final AvatarDecorationView avatar = ViewBindings.findChildViewById(rootView, idAvatar);
    if (avatar == null) {
      final String missingView = rootView.getResources().getResourceName(idAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idBtnFollowUser = R.id.btn_follow_user;
    @Nullable
    final ToggleButton btnFollowUser = ViewBindings.findChildViewById(rootView, idBtnFollowUser);
    if (btnFollowUser == null) {
      final String missingView = rootView.getResources().getResourceName(idBtnFollowUser);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idLocation = R.id.location;
    @Nullable
    final AppCompatTextView location = ViewBindings.findChildViewById(rootView, idLocation);
    if (location == null) {
      final String missingView = rootView.getResources().getResourceName(idLocation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    final int idUsername = R.id.username;
    @Nullable
    final AppCompatTextView username = ViewBindings.findChildViewById(rootView, idUsername);
    if (username == null) {
      final String missingView = rootView.getResources().getResourceName(idUsername);
      throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    // The CardView cast happens only after all eleven children are resolved, so a missing child is
    // reported before a wrong root type.
    return new ListItemUserScrollHorizontalListBinding((CardView) rootView, ad1, ad2, ad3, ad4, ad5,
        ad6, advertsGrid, avatar, btnFollowUser, location, username);
  }
}
