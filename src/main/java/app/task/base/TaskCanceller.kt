/*
 * Declares cancelTasks, which implementers use to cancel the work they hold.
 */
package app.task.base

interface TaskCanceller {

    fun cancelTasks()
}
