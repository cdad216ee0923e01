/*
 * Gives typed access to the views of the media picker layout, including a video player, a list, an
 * empty state, a tip and a toolbar. Both inflate methods end in bind, and callers can also call
 * bind on a tree they inflated themselves. bind finds each required child by id in a fixed order
 * and stops at the first one missing, reporting it by resource name. The container field is not
 * looked up but taken from the root itself, so it and getRoot return the same view. The binding
 * keeps no state beyond the final view references.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solveren.tise.R;
import com.solveren.tise.create.view.mediapicker.CreateEditPhotoView;
import com.solveren.tise.createedit.view.containers.CreateEditToolbar;
import com.solveren.tise.widgets.AspectRatioFrameLayout;
import com.solveren.tise.widgets.ExpandableTipLayout;
import com.solveren.tise.widgets.uistate.EmptyStateLayout;

/**
 * Only bind creates instances, so every field refers to a view checked for null under one root.
 */
public final class ActivityCreateEditMediaPickerBinding implements ViewBinding {
  /**
   * The root the layout was inflated into. It is also stored as rlContainer, so the two fields
   * always hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenSettings;

  @NonNull
  public final FloatingActionButton btnResizeFrame;

  @NonNull
  public final AppCompatButton btnTakePhoto;

  @NonNull
  public final CreateEditPhotoView cPhotoView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed only as View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EmptyStateLayout emptyState;

  @NonNull
  public final AspectRatioFrameLayout fParentContent;

  @NonNull
  public final LinearLayoutCompat llFolders;

  @NonNull
  public final LinearLayoutCompat llNoPermission;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set by a cast of the root rather than by an id search, because findChildViewById never matches
   * the root itself.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatTextView tvSelectedFolder;

  @NonNull
  public final ExpandableTipLayout vTip;

  @NonNull
  public final CreateEditToolbar vToolbar;

  /**
   * Assigns the references unchanged. It is private so that construction always goes through the
   * null checks in bind.
   */
  private ActivityCreateEditMediaPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOpenSettings, @NonNull FloatingActionButton btnResizeFrame,
      @NonNull AppCompatButton btnTakePhoto, @NonNull CreateEditPhotoView cPhotoView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull EmptyStateLayout emptyState, @NonNull AspectRatioFrameLayout fParentContent,
      @NonNull LinearLayoutCompat llFolders, @NonNull LinearLayoutCompat llNoPermission,
      @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContainer, @NonNull AppCompatTextView tvSelectedFolder,
      @NonNull ExpandableTipLayout vTip, @NonNull CreateEditToolbar vToolbar) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.btnResizeFrame = btnResizeFrame;
    this.btnTakePhoto = btnTakePhoto;
    this.cPhotoView = cPhotoView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.emptyState = emptyState;
    this.fParentContent = fParentContent;
    this.llFolders = llFolders;
    this.llNoPermission = llNoPermission;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.rlContainer = rlContainer;
    this.tvSelectedFolder = tvSelectedFolder;
    this.vTip = vTip;
    this.vToolbar = vToolbar;
  }

  /**
   * Returns the object given to bind, which is the same as rlContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityCreateEditMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEditMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked to. The parent is used only for layout params, the
    // result is the layout root, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_create_edit_media_picker, parent, false);
    // A null parent with attachToParent set to true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a binding with any view missing. The check order below decides
   * which missing view gets reported.
   */
  @NonNull
  public static ActivityCreateEditMediaPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Every failed lookup breaks out to a single error path, and id still holds the id that
    // failed.
    missingId: {
      // id is reassigned before each search, so a break reports the view being searched for at
      // that moment.
      id = R.id.btn_open_settings;
      // The search covers descendants of rootView only. A matching view of another type throws
      // ClassCastException at this assignment instead of breaking.
      AppCompatButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btn_resize_frame;
      FloatingActionButton btnResizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnResizeFrame == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.cPhotoView;
      CreateEditPhotoView cPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (cPhotoView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EmptyStateLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.f_parent_content;
      AspectRatioFrameLayout fParentContent = ViewBindings.findChildViewById(rootView, id);
      if (fParentContent == null) {
        break missingId;
      }

      id = R.id.ll_folders;
      LinearLayoutCompat llFolders = ViewBindings.findChildViewById(rootView, id);
      if (llFolders == null) {
        break missingId;
      }

      id = R.id.ll_no_permission;
      LinearLayoutCompat llNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The player widget comes from the ExoPlayer UI library but is required here like every
      // other view, so the layout must always include it.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs partway through the checks. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining views are searched. No id is set because no
      // lookup can fail at this step.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_selected_folder;
      AppCompatTextView tvSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFolder == null) {
        break missingId;
      }

      id = R.id.v_tip;
      ExpandableTipLayout vTip = ViewBindings.findChildViewById(rootView, id);
      if (vTip == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      CreateEditToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // rootView and rlContainer are the same object, passed twice so both fields are filled.
      return new ActivityCreateEditMediaPickerBinding((RelativeLayout) rootView, btnOpenSettings,
          btnResizeFrame, btnTakePhoto, cPhotoView, collapsingToolbar, coordinatorLayout, divider,
          emptyState, fParentContent, llFolders, llNoPermission, playerView, recyclerView,
          rlContainer, tvSelectedFolder, vTip, vToolbar);
    }
    // The name has the form "package:id/entry". For example, if only tv_selected_folder is
    // missing, the message ends with id/tv_selected_folder.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in this order is reported, even if others are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
