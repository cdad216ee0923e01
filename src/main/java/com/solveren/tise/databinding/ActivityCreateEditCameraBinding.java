/*
 * Gives typed references to the views of the activity_create_edit_camera layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind resolves each of the
 * thirteen required children by id, in alphabetical order of field name. It stops at the first
 * absent child with a NullPointerException naming it, and otherwise fills the final fields through
 * the private constructor.
 */
package com.solveren.tise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solveren.tise.R;
import com.solveren.tise.create.view.mediapicker.CreateEditPhotoView;
import com.solveren.tise.widgets.AspectRatioFrameLayout;

/**
 * Holds no nested bindings; every field is a view found under the root, including the custom
 * CreateEditPhotoView and AspectRatioFrameLayout types.
 */
public final class ActivityCreateEditCameraBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnAppSettings;

    @NonNull
    public final AppCompatImageView btnCancel;

    @NonNull
    public final ImageView btnCapture;

    /**
     * Stored as a CheckBox, so it carries a checked state that callers can read or listen to,
     * unlike the ImageView buttons beside it.
     */
    @NonNull
    public final CheckBox btnFlash;

    @NonNull
    public final FloatingActionButton btnResizeFrame;

    @NonNull
    public final ImageView btnSwitchCamera;

    /**
     * bind casts the found view to this custom type, so the layout must declare this class or a
     * subclass for the id, or the assignment fails with ClassCastException.
     */
    @NonNull
    public final CreateEditPhotoView cPhotoView;

    @NonNull
    public final ConstraintLayout fCameraUtils;

    @NonNull
    public final AspectRatioFrameLayout fMainContent;

    @NonNull
    public final ImageView ivPlaceholder;

    @NonNull
    public final LinearLayoutCompat llNoPermission;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout vNavigation;

    private ActivityCreateEditCameraBinding(@NonNull RelativeLayout rootView,
        @NonNull AppCompatButton btnAppSettings, @NonNull AppCompatImageView btnCancel,
        @NonNull ImageView btnCapture, @NonNull CheckBox btnFlash,
        @NonNull FloatingActionButton btnResizeFrame, @NonNull ImageView btnSwitchCamera,
        @NonNull CreateEditPhotoView cPhotoView, @NonNull ConstraintLayout fCameraUtils,
        @NonNull AspectRatioFrameLayout fMainContent, @NonNull ImageView ivPlaceholder,
        @NonNull LinearLayoutCompat llNoPermission, @NonNull AppCompatTextView titleText,
        @NonNull ConstraintLayout vNavigation) {
        this.rootView = rootView;
        this.btnAppSettings = btnAppSettings;
        this.btnCancel = btnCancel;
        this.btnCapture = btnCapture;
        this.btnFlash = btnFlash;
        this.btnResizeFrame = btnResizeFrame;
        this.btnSwitchCamera = btnSwitchCamera;
        this.cPhotoView = cPhotoView;
        this.fCameraUtils = fCameraUtils;
        this.fMainContent = fMainContent;
        this.ivPlaceholder = ivPlaceholder;
        this.llNoPermission = llNoPermission;
        this.titleText = titleText;
        this.vNavigation = vNavigation;
    }

    /**
     * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateEditCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater sees the parent only to build layout parameters; attaching is left to the
     * explicit addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityCreateEditCameraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_edit_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a RelativeLayout because the successful path casts it; if the
     * layout's root type changed, this would throw ClassCastException after all lookups succeed.
     */
    @NonNull
    public static ActivityCreateEditCameraBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // On any absent view, the break leaves id set to that view's id. For example, with the
        // first three views present and btn_flash absent, control skips the remaining nine lookups
        // and the return, and the error names btn_flash.
        missingId: {
            id = R.id.btn_app_settings;
            AppCompatButton btnAppSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnAppSettings == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_capture;
            ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.btn_flash;
            CheckBox btnFlash = ViewBindings.findChildViewById(rootView, id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.btn_resize_frame;
            FloatingActionButton btnResizeFrame = ViewBindings.findChildViewById(rootView, id);
            if (btnResizeFrame == null) {
                break missingId;
            }

            id = R.id.btn_switch_camera;
            ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.cPhotoView;
            CreateEditPhotoView cPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (cPhotoView == null) {
                break missingId;
            }

            id = R.id.f_camera_utils;
            ConstraintLayout fCameraUtils = ViewBindings.findChildViewById(rootView, id);
            if (fCameraUtils == null) {
                break missingId;
            }

            id = R.id.f_main_content;
            AspectRatioFrameLayout fMainContent = ViewBindings.findChildViewById(rootView, id);
            if (fMainContent == null) {
                break missingId;
            }

            id = R.id.iv_placeholder;
            ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            id = R.id.ll_no_permission;
            LinearLayoutCompat llNoPermission = ViewBindings.findChildViewById(rootView, id);
            if (llNoPermission == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_navigation;
            ConstraintLayout vNavigation = ViewBindings.findChildViewById(rootView, id);
            if (vNavigation == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order; several share the ImageView
            // or ConstraintLayout type, so a swapped pair would still compile.
            return new ActivityCreateEditCameraBinding((RelativeLayout) rootView, btnAppSettings,
                btnCancel, btnCapture, btnFlash, btnResizeFrame, btnSwitchCamera, cPhotoView,
                fCameraUtils, fMainContent, ivPlaceholder, llNoPermission, titleText, vNavigation);
        }
        // Turns the failed id into its full resource name for the message; the search stops at the
        // first failure, so each call reports only one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
