/*
 * Wraps launchTask so callers can pass only the work to run; failures the caller leaves unhandled
 * are logged under the tag below rather than dropped.
 */
package app.coroutine

import android.util.Log

/**
 * This is the log tag for failures reported by the default error callback.
 */
private const val TAG = "launchTaskOrDefaults"

/**
 * launchTask with defaults for what the caller leaves out: no success callback, errors logged,
 * the standard dispatchers. block runs on the io dispatcher and the callbacks on the main one;
 * the returned task cancels the work.
 */
fun <T> launchTaskOrDefaults(
    block: suspend () -> T,
    callback: (T) -> Unit = {},
    errorCallback: (Throwable) -> Unit = { Log.e(TAG, "Task failed", it) },
    dispatcherProvider: CalnovoCoroutineDispatchers = CalnovoCoroutineDispatchers()
): CalnovoTask = launchTask(
    block = block,
    onSuccess = callback,
    onError = errorCallback,
    dispatchers = dispatcherProvider
)
