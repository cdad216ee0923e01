package com.solveren.tise.components

import android.content.Context
import android.net.Uri
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.utils.FileDataSourceViaHeapImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Cuts a video down to a time range without re-encoding, into a new file in the cache directory.
 */
class TrimVideoHandler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Writes the part of [videoUri] between [startMS] and [endMS] to "T_<time>.mp4" in the cache
     * directory and returns its file Uri, or null when the video can't be opened or the range
     * holds no samples. A cut can only begin on a key frame, so the start moves back to the
     * nearest key frame at or before [startMS], for every track alike, keeping them in sync.
     */
    fun trimUsingMp4Parser(videoUri: Uri, startMS: Int, endMS: Int): Uri? {
        val descriptor = context.contentResolver.openFileDescriptor(videoUri, "r") ?: return null
        val output = File(context.cacheDir, "T_${System.currentTimeMillis()}.mp4")

        descriptor.use { fd ->
            FileInputStream(fd.fileDescriptor).channel.use { channel ->
                val movie = MovieCreator.build(FileDataSourceViaHeapImpl(channel, videoUri.toString()))
                val tracks = movie.tracks
                val trimmed = Movie()

                var startSeconds = startMS / 1000.0
                val endSeconds = endMS / 1000.0
                tracks.firstOrNull { it.syncSamples?.isNotEmpty() == true }?.let {
                    startSeconds = syncTimeAtOrBefore(it, startSeconds)
                }

                for (track in tracks) {
                    val times = sampleStartTimes(track)
                    val startSample = times.indexOfFirst { it >= startSeconds }
                    if (startSample < 0) continue
                    val endSample = times.indexOfFirst { it >= endSeconds }.let { if (it < 0) times.size else it }
                    if (endSample <= startSample) continue
                    trimmed.addTrack(CroppedTrack(track, startSample.toLong(), endSample.toLong()))
                }
                if (trimmed.tracks.isEmpty()) return null

                FileOutputStream(output).channel.use { out ->
                    DefaultMp4Builder().build(trimmed).writeContainer(out)
                }
            }
        }
        return Uri.fromFile(output)
    }

    /**
     * The time in seconds at which each sample of [track] starts.
     */
    private fun sampleStartTimes(track: Track): DoubleArray {
        val timescale = track.trackMetaData.timescale.toDouble()
        val durations = track.sampleDurations
        val times = DoubleArray(durations.size)
        var time = 0.0
        for (i in durations.indices) {
            times[i] = time
            time += durations[i] / timescale
        }
        return times
    }

    /**
     * The start of the last key frame at or before [seconds]; sync sample numbers count from 1.
     */
    private fun syncTimeAtOrBefore(track: Track, seconds: Double): Double {
        val times = sampleStartTimes(track)
        var result = 0.0
        for (sample in track.syncSamples) {
            val time = times.getOrNull((sample - 1).toInt()) ?: break
            if (time > seconds) break
            result = time
        }
        return result
    }
}
