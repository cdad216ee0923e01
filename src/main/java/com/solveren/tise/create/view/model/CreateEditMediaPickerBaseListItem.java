package com.solveren.tise.create.view.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.solveren.tise.createedit.model.AdMediaItem;

/**
 * A photo or video cell of the media picker's grid. The focused one is shown large above the grid.
 */
public abstract class CreateEditMediaPickerBaseListItem {
    private boolean focused;
    private final AdMediaItem mediaItem;

    protected CreateEditMediaPickerBaseListItem(boolean focused, AdMediaItem mediaItem) {
        this.focused = focused;
        this.mediaItem = mediaItem;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public AdMediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * The picked file, which also identifies the cell in the selection.
     */
    @Nullable
    public abstract Uri getUri();
}
