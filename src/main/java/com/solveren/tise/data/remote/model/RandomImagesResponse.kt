/*
 * Response model carrying a list of RandomImage values under randomImages.
 */
package com.solveren.tise.data.remote.model

import com.solveren.tise.domain.model.miscellaneous.RandomImage

data class RandomImagesResponse(val randomImages: List<RandomImage>)
