// Stand-in for awaitFirst from kotlinx-coroutines-rx1 (kotlinx.coroutines.rx1.awaitFirst), which
// is not served in a version that works with kotlinx-coroutines 1.3.9: suspends until the
// rx.Observable (RxJava 1) emits its first item.
package kotlinx.coroutines.rx1

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Subscribes, resumes with the first item and unsubscribes. Resumes with the Observable's error,
 * or with NoSuchElementException when it completes without an item. Cancelling the coroutine
 * unsubscribes.
 */
suspend fun <T> Observable<T>.awaitFirst(): T = suspendCancellableCoroutine { continuation ->
    val subscriber = object : Subscriber<T>() {
        private var done = false

        override fun onStart() {
            request(1)
        }

        override fun onNext(item: T) {
            if (done) return
            done = true
            unsubscribe()
            continuation.resume(item)
        }

        override fun onError(error: Throwable) {
            if (done) return
            done = true
            continuation.resumeWithException(error)
        }

        override fun onCompleted() {
            if (done) return
            done = true
            continuation.resumeWithException(NoSuchElementException("No item received via onNext for awaitFirst"))
        }
    }
    continuation.invokeOnCancellation { subscriber.unsubscribe() }
    subscribe(subscriber)
}
