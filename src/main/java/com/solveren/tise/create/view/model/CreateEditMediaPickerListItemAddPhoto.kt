package com.solveren.tise.create.view.model

/**
 * The first cell of the media picker's grid, which opens the camera.
 */
object CreateEditMediaPickerListItemAddPhoto
