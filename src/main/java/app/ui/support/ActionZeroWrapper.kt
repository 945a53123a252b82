/*
 * Adapts a Kotlin no-argument lambda to RxJava's Action0 callback interface.
 */
package app.ui.support

import rx.functions.Action0

internal class ActionZeroWrapper(private val function: () -> Unit) : Action0 {
    override fun call() {
        function()
    }
}
