package com.solveren.tise.create.view.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.solveren.tise.createedit.model.AdMediaItem;

import java.util.Locale;

/**
 * A video cell. duration is the media store's length in milliseconds, as text.
 */
public class CreateEditMediaPickerListItemVideo extends CreateEditMediaPickerBaseListItem {
    @Nullable
    private final String duration;

    public CreateEditMediaPickerListItemVideo(boolean focused, @Nullable String duration, AdMediaItem mediaItem) {
        super(focused, mediaItem);
        this.duration = duration;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return getMediaItem().getVideoUri();
    }

    /**
     * The length in milliseconds; 0 when the media store gave none or no number.
     */
    public long getDurationLong() {
        if (duration == null) return 0L;
        try {
            return Long.parseLong(duration.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The length as minutes and seconds, for example "1:05".
     */
    public String getDurationString() {
        long totalSeconds = getDurationLong() / 1000L;
        return String.format(Locale.US, "%d:%02d", totalSeconds / 60L, totalSeconds % 60L);
    }
}
