/*
 * Sets a Lottie animation from an Icon's mapped raw resource.
 */
package com.solveren.tise.kotlinext

import com.airbnb.lottie.LottieAnimationView
import com.solveren.tise.domain.model.common.Icon

fun LottieAnimationView.setAnimationWith(resource: Icon?, fallback: Int) {

    val idResource = resource?.getRawResourceById()

    // A null icon or an unmapped id both use the fallback raw id.
    idResource?.let { setAnimation(it) } ?: setAnimation(fallback)
}
