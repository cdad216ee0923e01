/*
 * Lazily builds one ExoPlayer SimpleCache under the app cache directory and hands that same
 * instance to every later caller, evicting least recently used content beyond 50 MB (50 * 1024 *
 * 1024 = 52,428,800 bytes).
 */
package com.solveren.tise.utils

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object ExoPlayerCacheProvider {
    private const val CACHE_DIR = "/Video/"
    private const val CACHE_FILE = "video_cache"
    private const val CACHE_SIZE = 50L * 1024 * 1024 /* 50 MB */

    private var cache: SimpleCache? = null

    fun getExoPlayerCache(context: Context): SimpleCache {
        // Reusing the stored instance matters because SimpleCache allows only one instance per
        // cache folder.
        return cache ?: createCache(context)
    }

    private fun createCache(context: Context): SimpleCache {
        val path = context.cacheDir.toString() + CACHE_DIR
        val databaseProvider: DatabaseProvider = StandaloneDatabaseProvider(context)
        val targetDirectory = File(path)
        if (!targetDirectory.exists()) {
            // mkdir creates only the Video folder itself and relies on cacheDir already existing.
            targetDirectory.mkdir()
        }

        val exoPlayerCache = SimpleCache(
            File("$path/$CACHE_FILE"),
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            databaseProvider
        )
        cache = exoPlayerCache

        return exoPlayerCache
    }
}
