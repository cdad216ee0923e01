package com.solveren.tise.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs a task off the main thread and reports its result, or its failure, on the main thread.
 */
class TaskRunner {

    interface Callback<R> {
        fun onSuccess(result: R?)
        fun onFailure(error: String?)
    }

    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())

    fun <R> executeAsync(callable: Callable<R>, callback: Callback<R>) {
        executor.execute {
            try {
                val result = callable.call()
                handler.post { callback.onSuccess(result) }
            } catch (e: Exception) {
                handler.post { callback.onFailure(e.message) }
            }
        }
    }
}
