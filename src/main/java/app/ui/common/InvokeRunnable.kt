/*
 * Wraps a Kotlin lambda as a Runnable for APIs that take Runnable.
 */
package app.ui.common

internal class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
