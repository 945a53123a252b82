package app.coroutine

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.mapException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

private val unconfinedDispatchers =
    CalnovoCoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)

/**
 * Runs [block] on the io dispatcher from a scope on the main dispatcher, reports the outcome to
 * the callbacks and returns a [CalnovoTask]
 */
fun <T> launchTask(
    block: suspend () -> T,
    onCancel: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    dispatchers: CalnovoCoroutineDispatchers = CalnovoCoroutineDispatchers()
): CalnovoTask =
    CalnovoTask(
        CoroutineScope(
            dispatchers.main
        ).launch {
            // Callbacks run on the main dispatcher, while block runs on the io dispatcher.
            try {
                withContext(dispatchers.io) {
                    block()
                }.also {
                    onSuccess?.invoke(it)
                }
            } catch (e: CancellationException) {
                onCancel?.invoke()
            } catch (e: CalnovoErrorType.CancellationException) {
                onCancel?.invoke()
            } catch (e: CalnovoException) {
                // Exceptions already of this type are passed through, and only other exceptions
                // are mapped.
                onError?.invoke(e)
            } catch (e: Throwable) {
                if (e is Exception) onError?.invoke(mapException(e))
                else onError?.invoke(e)
            }
        })

/**
 * [launchTask] for work whose result nobody waits for: [task] runs on the io dispatcher of
 * [coroutineDispatchers], and a failure goes to [errorHandler] when one is given.
 */
fun <T> launchTask(
    task: suspend () -> T,
    errorHandler: ((Throwable) -> Unit)? = null,
    coroutineDispatchers: CalnovoCoroutineDispatchers
): CalnovoTask = launchTask(block = task, onError = errorHandler, dispatchers = coroutineDispatchers)

/**
 * Retries the execution of a function up to three times.
 * An [IOException] is thrown at once as a network error and an HTTP 403 at once as an API error.
 * If the function fails on the first three attempts, it attempts to execute the function on the
 * fourth attempt.
 * If the function fails on the fourth attempt, the mapped exception is thrown.
 * @param T represents the return type of the block that will eventually be executed.
 * @param block represents the firstly function to be executed.
 * @throws Exception if the block fails on the fourth attempt or a not handled exception occurs.
 */
suspend inline fun <T> retryIO(block: suspend () -> T): T {
    // IOException and HTTP 403 are thrown at once; any other exception is swallowed and block is
    // tried again.
    repeat(3) {
        try {
            return block()
        } catch (e: Exception) {
            when (e) {
                is IOException -> throw CalnovoErrorType.NetworkError(e.message ?: "Unknown NetworkError")
                is HttpException -> if (e.code() == 403) {
                    throw CalnovoErrorType.ApiError(e.code(), e.message)
                }
            }
        }
    }
    // The fourth attempt: a failure is mapped and thrown, so block runs at most four times in
    // total.
    return try {
        block()
    } catch (e: Exception) {
        throw mapException(e)
    }
}
