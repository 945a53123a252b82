package app.coroutine

import kotlinx.coroutines.Job

/**
 * type representing a completely optional Job reference.
 */
data class CalnovoTask(private val job: Job? = null) {


    /**
     * Does nothing when no job is held.
     */
    fun cancel() {
        job?.cancel()
    }
}
