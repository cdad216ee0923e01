package com.solveren.tise.create.view.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.solveren.tise.createedit.model.AdMediaItem;

public class CreateEditMediaPickerListItemPhoto extends CreateEditMediaPickerBaseListItem {

    public CreateEditMediaPickerListItemPhoto(boolean focused, AdMediaItem mediaItem) {
        super(focused, mediaItem);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return getMediaItem().getImageUri();
    }
}
