/*
 * Reports the selected range in milliseconds and whether releasing a touch caused it.
 */
package com.solveren.tise.widgets.videotrimmer

interface VideoTrimmerLayoutCallback {

    fun onSelectedVideoRangeChanged(startMS: Int, endMS: Int, byUserAction: Boolean)
}
