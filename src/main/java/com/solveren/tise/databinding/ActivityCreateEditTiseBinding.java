/*
 * Builds a typed holder of view references for the create/edit screen layout, and refuses to build
 * it if any required view is missing. Both inflate overloads end in bind, which looks up every
 * view under the root in a fixed order and either passes them all to the private constructor or
 * throws naming the first one not found. Seven divider entries are wrapped in nested
 * LayoutCreateEditDividerBinding objects; the rest are plain view references. After construction
 * nothing changes: every field is final and set once.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solveren.tise.R;
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer;
import com.solveren.tise.createedit.view.containers.CreateEditDescriptionContainer;
import com.solveren.tise.createedit.view.containers.CreateEditExtraDetailsContainer;
import com.solveren.tise.createedit.view.containers.CreateEditLocationContainer;
import com.solveren.tise.createedit.view.containers.CreateEditMediaContainer;
import com.solveren.tise.createedit.view.containers.CreateEditMeetContainer;
import com.solveren.tise.createedit.view.containers.CreateEditPriceContainer;
import com.solveren.tise.createedit.view.containers.CreateEditTitleDetailsContainer;
import com.solveren.tise.createedit.view.containers.CreateEditToolbar;
import com.solveren.tise.createedit.view.containers.EditStatContainer;
import com.solveren.tise.createedit.view.containers.shippingsize.CreateEditShippingSizesContainer;

/**
 * Instances come only from bind, because the constructor is private, so a caller holding one knows
 * every view lookup succeeded.
 */
public final class ActivityCreateEditTiseBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to RelativeLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnTipsFloating;

  /**
   * Each line* field holds a nested binding built from the found divider view rather than the raw
   * view, so callers reach the divider's children through that binding.
   */
  @NonNull
  public final LayoutCreateEditDividerBinding lineExtraDetail;

  @NonNull
  public final LayoutCreateEditDividerBinding lineLocationDetail;

  @NonNull
  public final LayoutCreateEditDividerBinding lineMediaDetail;

  @NonNull
  public final LayoutCreateEditDividerBinding lineMeet;

  @NonNull
  public final LayoutCreateEditDividerBinding linePriceDetails;

  @NonNull
  public final LayoutCreateEditDividerBinding lineShippingSizes;

  @NonNull
  public final LayoutCreateEditDividerBinding lineTitleDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditStatContainer vAdStats;

  @NonNull
  public final CreateEditBottomActionsContainer vBottomActions;

  @NonNull
  public final ConstraintLayout vContainer;

  @NonNull
  public final CreateEditDescriptionContainer vDescription;

  @NonNull
  public final CreateEditExtraDetailsContainer vExtraDetails;

  @NonNull
  public final CreateEditLocationContainer vLocationDetails;

  @NonNull
  public final CreateEditMediaContainer vMedia;

  @NonNull
  public final CreateEditMeetContainer vMeet;

  @NonNull
  public final CreateEditPriceContainer vPriceDetails;

  @NonNull
  public final CreateEditShippingSizesContainer vShippingSizes;

  @NonNull
  public final CreateEditTitleDetailsContainer vTitleDetails;

  @NonNull
  public final CreateEditToolbar vToolbar;

  /**
   * Called only from bind after every lookup has returned non-null. Seven parameters share the
   * LayoutCreateEditDividerBinding type, so passing two of them in swapped order still compiles
   * but puts the dividers in the wrong fields; keep the call in bind in the same order as this
   * list.
   */
  private ActivityCreateEditTiseBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnTipsFloating,
      @NonNull LayoutCreateEditDividerBinding lineExtraDetail,
      @NonNull LayoutCreateEditDividerBinding lineLocationDetail,
      @NonNull LayoutCreateEditDividerBinding lineMediaDetail,
      @NonNull LayoutCreateEditDividerBinding lineMeet,
      @NonNull LayoutCreateEditDividerBinding linePriceDetails,
      @NonNull LayoutCreateEditDividerBinding lineShippingSizes,
      @NonNull LayoutCreateEditDividerBinding lineTitleDetail,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull EditStatContainer vAdStats, @NonNull CreateEditBottomActionsContainer vBottomActions,
      @NonNull ConstraintLayout vContainer, @NonNull CreateEditDescriptionContainer vDescription,
      @NonNull CreateEditExtraDetailsContainer vExtraDetails,
      @NonNull CreateEditLocationContainer vLocationDetails,
      @NonNull CreateEditMediaContainer vMedia, @NonNull CreateEditMeetContainer vMeet,
      @NonNull CreateEditPriceContainer vPriceDetails,
      @NonNull CreateEditShippingSizesContainer vShippingSizes,
      @NonNull CreateEditTitleDetailsContainer vTitleDetails,
      @NonNull CreateEditToolbar vToolbar) {
    this.rootView = rootView;
    this.btnTipsFloating = btnTipsFloating;
    this.lineExtraDetail = lineExtraDetail;
    this.lineLocationDetail = lineLocationDetail;
    this.lineMediaDetail = lineMediaDetail;
    this.lineMeet = lineMeet;
    this.linePriceDetails = linePriceDetails;
    this.lineShippingSizes = lineShippingSizes;
    this.lineTitleDetail = lineTitleDetail;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.vAdStats = vAdStats;
    this.vBottomActions = vBottomActions;
    this.vContainer = vContainer;
    this.vDescription = vDescription;
    this.vExtraDetails = vExtraDetails;
    this.vLocationDetails = vLocationDetails;
    this.vMedia = vMedia;
    this.vMeet = vMeet;
    this.vPriceDetails = vPriceDetails;
    this.vShippingSizes = vShippingSizes;
    this.vTitleDetails = vTitleDetails;
    this.vToolbar = vToolbar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to resolve the root's layout_ attributes
   * against, so they are dropped; use the three-argument form when those attributes matter.
   */
  @NonNull
  public static ActivityCreateEditTiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityCreateEditTiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are generated, and attachToRoot stays false: with
    // true, inflate would return the parent instead of the inflated view, and bind needs the
    // inflated view as its root.
    View root = inflater.inflate(R.layout.activity_create_edit_tise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first null. For example, if both v_media and
   * v_meet are absent, only v_media is reported, because it is looked up first.
   */
  @NonNull
  public static ActivityCreateEditTiseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.btn_tips_floating;
      // findChildViewById searches the views beneath rootView; the generic result is cast to the
      // declared type at this assignment, so a view of the wrong class fails here with
      // ClassCastException, not with the missing-view message.
      FloatingActionButton btnTipsFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnTipsFloating == null) {
        break missingId;
      }

      id = R.id.line_extra_detail;
      View lineExtraDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineExtraDetail == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed a null view.
      LayoutCreateEditDividerBinding binding_lineExtraDetail = LayoutCreateEditDividerBinding.bind(lineExtraDetail);

      id = R.id.line_location_detail;
      View lineLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineLocationDetail == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_lineLocationDetail = LayoutCreateEditDividerBinding.bind(lineLocationDetail);

      id = R.id.line_media_detail;
      View lineMediaDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineMediaDetail == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_lineMediaDetail = LayoutCreateEditDividerBinding.bind(lineMediaDetail);

      id = R.id.line_meet;
      View lineMeet = ViewBindings.findChildViewById(rootView, id);
      if (lineMeet == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_lineMeet = LayoutCreateEditDividerBinding.bind(lineMeet);

      id = R.id.line_price_details;
      View linePriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (linePriceDetails == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_linePriceDetails = LayoutCreateEditDividerBinding.bind(linePriceDetails);

      id = R.id.line_shipping_sizes;
      View lineShippingSizes = ViewBindings.findChildViewById(rootView, id);
      if (lineShippingSizes == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_lineShippingSizes = LayoutCreateEditDividerBinding.bind(lineShippingSizes);

      id = R.id.line_title_detail;
      View lineTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleDetail == null) {
        break missingId;
      }
      LayoutCreateEditDividerBinding binding_lineTitleDetail = LayoutCreateEditDividerBinding.bind(lineTitleDetail);

      // From here the lookups are direct views with no nested binding; they keep the same
      // null-check-then-break pattern.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v_ad_stats;
      EditStatContainer vAdStats = ViewBindings.findChildViewById(rootView, id);
      if (vAdStats == null) {
        break missingId;
      }

      id = R.id.v_bottom_actions;
      CreateEditBottomActionsContainer vBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (vBottomActions == null) {
        break missingId;
      }

      id = R.id.v_container;
      ConstraintLayout vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      id = R.id.v_description;
      CreateEditDescriptionContainer vDescription = ViewBindings.findChildViewById(rootView, id);
      if (vDescription == null) {
        break missingId;
      }

      id = R.id.v_extra_details;
      CreateEditExtraDetailsContainer vExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (vExtraDetails == null) {
        break missingId;
      }

      id = R.id.v_location_details;
      CreateEditLocationContainer vLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (vLocationDetails == null) {
        break missingId;
      }

      id = R.id.v_media;
      CreateEditMediaContainer vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      id = R.id.v_meet;
      CreateEditMeetContainer vMeet = ViewBindings.findChildViewById(rootView, id);
      if (vMeet == null) {
        break missingId;
      }

      id = R.id.v_price_details;
      CreateEditPriceContainer vPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (vPriceDetails == null) {
        break missingId;
      }

      id = R.id.v_shipping_sizes;
      CreateEditShippingSizesContainer vShippingSizes = ViewBindings.findChildViewById(rootView, id);
      if (vShippingSizes == null) {
        break missingId;
      }

      id = R.id.v_title_details;
      CreateEditTitleDetailsContainer vTitleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDetails == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      CreateEditToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a missing view is
      // reported before a wrong root type would raise ClassCastException.
      return new ActivityCreateEditTiseBinding((RelativeLayout) rootView, btnTipsFloating,
          binding_lineExtraDetail, binding_lineLocationDetail, binding_lineMediaDetail,
          binding_lineMeet, binding_linePriceDetails, binding_lineShippingSizes,
          binding_lineTitleDetail, progressBar, scrollView, vAdStats, vBottomActions, vContainer,
          vDescription, vExtraDetails, vLocationDetails, vMedia, vMeet, vPriceDetails,
          vShippingSizes, vTitleDetails, vToolbar);
    }
    // getResourceName gives the full "package:id/name" form, e.g. "com.solveren.tise:id/v_media", so
    // the message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying, for example, "Missing required view with ID:
    // com.solveren.tise:id/v_toolbar" is what a caller of either inflate overload sees.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
