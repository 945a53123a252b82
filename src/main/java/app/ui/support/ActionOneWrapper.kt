/*
 * Adapts a Kotlin (T) -> Unit lambda to RxJava's Action1 interface.
 */
package app.ui.support

import rx.functions.Action1

internal class ActionOneWrapper<T>(private val function: (T) -> Unit) : Action1<T> {
    override fun call(o: T) {
        function(o)
    }
}
