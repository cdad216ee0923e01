/*
 * A dialog that puts its content inside a bottom sheet driven by BottomSheetBehavior. Every
 * setContentView overload passes the content to wrapInBottomSheet. That method inflates the
 * wrapper, attaches a new behavior with the shared callback, and wires the outside-tap and
 * accessibility cancel paths. mCancelable is the shared switch for whether the sheet is hideable,
 * whether outside taps cancel, and whether accessibility dismiss is offered. onStart collapses the
 * sheet and then, through the show listener, applies the chosen params. dismiss first animates the
 * sheet to hidden, and the callback then closes the dialog. setBehaviorParams must be called
 * before the dialog is shown to take effect.
 */
package com.solveren.tise.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;
import com.solveren.tise.R;

/**
 * Base class for {@link android.app.Dialog}s styled as a bottom sheet.
 */
@SuppressLint("RestrictedApi")
public class TiseBottomSheetDialog extends AppCompatDialog {

    /**
     * Replaced by each wrapInBottomSheet call, and null until content is set; every user checks
     * for null or runs only once the sheet exists.
     */
    private BottomSheetBehavior<FrameLayout> mBehavior;
    private BottomSheetBehaviorParams mBehaviorParams;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * Marks that mCanceledOnTouchOutside holds a real value, either set by the caller or read once
     * from the theme.
     */
    private boolean mCanceledOnTouchOutsideSet;

    /**
     * Options applied when the sheet is shown. The defaults keep the collapsed state, allow
     * dragging and open expanded. The no-argument constructor is what onStart uses when none were
     * given.
     */
    public static class BottomSheetBehaviorParams {
        boolean skipCollapsed = false;
        boolean noDrag = false;
        /**
         * The state passed to setState by the show listener, after the sheet has first been put
         * into the collapsed state.
         */
        int state = BottomSheetBehavior.STATE_EXPANDED;

        BottomSheetBehaviorParams() {
        }

        public BottomSheetBehaviorParams(boolean skipCollapsed, boolean noDrag) {
            this.skipCollapsed = skipCollapsed;
            this.noDrag = noDrag;
        }

        public BottomSheetBehaviorParams(boolean skipCollapsed, boolean noDrag, int state) {
            this.skipCollapsed = skipCollapsed;
            this.noDrag = noDrag;
            this.state = state;
        }
    }

    public TiseBottomSheetDialog(@NonNull Context context) {
        // Uses the theme's bottomSheetDialogTheme attribute when it resolves, and the bundled
        // TiseBottomSheetTheme otherwise.
        this(context, getThemeResId(context));
    }

    public TiseBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        // We hide the title bar for any style configuration.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setBehaviorParams(BottomSheetBehaviorParams behaviorParams) {
        mBehaviorParams = behaviorParams;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Zero stands for "no layout", so wrapInBottomSheet inflates this resource only when it is
        // non-zero.
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is made to fill the screen so the wrapper's outside-tap area can cover
            // it, while the dialog still draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The framework call is always made, but the behavior is updated only on a change. A
        // non-cancelable sheet cannot be swiped or dismissed to hidden.
        if (mCancelable != cancelable) {
            mCancelable = cancelable;
            if (mBehavior != null) {
                mBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Falls back to the default params when the caller set none, so the show listener and the
        // drag check in the callback have values to read.
        if (mBehaviorParams == null) {
            mBehaviorParams = new BottomSheetBehaviorParams();
        }
        if (mBehavior != null) {
            // The sheet starts collapsed, and the show listener then moves it to the target state.
            // Because a Dialog keeps one show listener, this one takes the place of any set
            // earlier.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        setOnShowListener(dialog -> {
            if (mBehavior != null) {
                mBehavior.setSkipCollapsed(mBehaviorParams.skipCollapsed);
                mBehavior.setState(mBehaviorParams.state);
            }
        });
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling outside-cancel also marks the dialog cancelable, which the outside-tap and
        // accessibility checks read.
        if (cancel && !mCancelable) {
            mCancelable = true;
        }
        mCanceledOnTouchOutside = cancel;
        // An explicit value now takes precedence, so shouldWindowCloseOnTouchOutside no longer
        // reads the theme.
        mCanceledOnTouchOutsideSet = true;
    }

    @Override
    public void dismiss() {
        // The sheet is first moved to hidden, and the callback's STATE_HIDDEN branch performs the
        // real dismiss. The dialog is dismissed directly when there is no behavior, the sheet is
        // not hideable, or the sheet is already hidden.
        if (mBehavior != null && mBehavior.isHideable()
                && BottomSheetBehavior.STATE_HIDDEN != mBehavior.getState()) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.dismiss();
        }
    }

    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        // The design_bottom_sheet_dialog layout must contain the coordinator, design_bottom_sheet
        // and touch_outside ids looked up below.
        final FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
        final CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        // The resource is inflated only when no view was passed. It uses the coordinator as parent
        // for its layout params but is not attached there.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout bottomSheet = coordinator.findViewById(R.id.design_bottom_sheet);
        // Each wrap replaces the behavior and registers the shared callback. The sheet's hideable
        // flag takes the current mCancelable.
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.setBottomSheetCallback(mBottomSheetCallback);
        mBehavior.setHideable(mCancelable);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // Only a themed color other than white is applied. White, or a missing attribute, keeps
        // the layout's own background.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.bottomSheetBackgroundColor});
        int backgroundColor = a.getColor(0, Color.WHITE);
        if (backgroundColor != Color.WHITE) {
            bottomSheet.setBackgroundColor(backgroundColor);
        }
        a.recycle();
        // We treat the CoordinatorLayout as outside the dialog though it is technically inside
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(view_ -> {
            // An outside tap cancels only when the dialog is cancelable, currently showing, and
            // allowed to close on outside touch.
            if (mCancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }
        });

        // mCancelable is read each time node info is built or an action arrives, so later
        // setCancelable calls take effect here.
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (mCancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && mCancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consuming every touch on the sheet keeps taps from reaching the touch_outside view
        // beneath it, which would cancel the dialog.
        bottomSheet.setOnTouchListener((v, event) -> {
            // Consume the event and prevent it from falling through
            return true;
        });
        return container;
    }

    private boolean shouldWindowCloseOnTouchOutside() {
        // Read lazily from the theme's windowCloseOnTouchOutside attribute, defaulting to true,
        // and cached after the first read.
        if (!mCanceledOnTouchOutsideSet) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            mCanceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            mCanceledOnTouchOutsideSet = true;
        }
        return mCanceledOnTouchOutside;
    }

    private static int getThemeResId(@NonNull Context context) {
        int themeId = 0;
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
            themeId = outValue.resourceId;
        } else {
            themeId = R.style.TiseBottomSheetTheme;
        }
        return themeId;
    }

    private final BottomSheetCallback mBottomSheetCallback = new BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    // Calls the Dialog's own dismiss rather than the overridden one, which would
                    // only set the hidden state again. An IllegalArgumentException is printed
                    // instead of being thrown.
                    TiseBottomSheetDialog.super.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // With noDrag set, any drag is answered at once by snapping the sheet back to
            // expanded.
            if (newState == BottomSheetBehavior.STATE_DRAGGING && mBehaviorParams.noDrag) {
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
