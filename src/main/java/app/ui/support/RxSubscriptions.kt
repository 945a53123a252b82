/*
 * Subscribes Kotlin lambdas to an RxJava 1 Observable through the Action wrappers. Each callback
 * is optional: onNext and onCompleted default to no-ops, and the default onError logs under the
 * RXError tag, so an error still reaches a handler.
 */
package app.ui.support

import android.util.Log
import rx.Observable
import rx.Subscription

private const val TAG = "RXError"

private val onNextStub: (Any) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = {
    Log.e(TAG, "Rx error: $it")
}
private val onCompleteStub: () -> Unit = {}

fun <T : Any> Observable<T>.subscribeErrorSafe(onNext: (T) -> Unit = onNextStub,
                                               onError: (Throwable) -> Unit = onErrorStub,
                                               onCompleted: () -> Unit = onCompleteStub): Subscription =

        subscribe(ActionOneWrapper(onNext),
                ActionOneWrapper(onError),
                ActionZeroWrapper(onCompleted))
