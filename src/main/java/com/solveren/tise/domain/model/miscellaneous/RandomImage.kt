/*
 * Gson model pairing an image URL, read from key "image", with its author.
 */
package com.solveren.tise.domain.model.miscellaneous

import com.google.gson.annotations.SerializedName

data class RandomImage(

    @SerializedName("image")
    val imageUrl: String,
    val author: Author
) {

    data class Author(
        val name: String,
        val username: String
    )
}
