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
        // The raw uri keys the selection; the image uri changes to the framed copy once saved.
        AdMediaItem item = getMediaItem();
        return item.getRawImageUri() != null ? item.getRawImageUri() : item.getImageUri();
    }
}
