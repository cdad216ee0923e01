/*
 * Static wrappers around framework calls, so that code needing a newer API level sits behind
 * @RequiresApi and callers must guard it with a Build.VERSION check. The wrappers pass their
 * arguments on unchanged, and the class keeps no state.
 */
package com.solveren.tise.utils;

import android.app.NotificationChannel;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

public final class ApiModelHelper {

    /**
     * Needs API 26 (O), the level where NotificationChannel was added, so callers check
     * Build.VERSION.SDK_INT before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void ensureAvailable() {}

    /**
     * Needs API 29 (Q), the level where BlendMode and BlendModeColorFilter were added.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static BlendModeColorFilter createBlendModeColorFilter(@ColorInt int color, @NonNull BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void setScrollChangeListener(@NonNull RecyclerView recyclerView, View.OnScrollChangeListener listener) {
        recyclerView.setOnScrollChangeListener(listener);
    }

    public static void ensureAvailable2() {}
}
