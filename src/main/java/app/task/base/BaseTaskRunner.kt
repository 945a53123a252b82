package app.task.base

import app.coroutine.CalnovoCoroutineDispatchers
import app.coroutine.CalnovoTask
import app.coroutine.launchTask
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Base class to control the state of the task interactor, where cancel the task and adding a new
 * subscription
 */
abstract class BaseTaskRunner : TaskCanceller {

    private val compositeSubscription = CompositeSubscription()
    private val calnovoTaskList = ArrayList<CalnovoTask>()

    /**
     * Add a new subscription to the list of subscriptions
     *
     * @param subscription to be added into the list of subscription
     */
    protected fun addSubscription(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }


    open fun cancelTask(calnovoTask: CalnovoTask) {
        // Throws NoSuchElementException if the task was never added, and only the first equal
        // entry is removed.
        calnovoTaskList.first { it == calnovoTask }.apply {
            cancel()
            calnovoTaskList.remove(this)
        }
    }


    override fun cancelTasks() {
        // clear() leaves the composite usable, so subscriptions can still be added after this
        // call.
        if (!compositeSubscription.isUnsubscribed) {
            compositeSubscription.clear()
        }

        // Cancelled tasks stay in the list, so a later cancelTasks cancels them again; cancelling
        // a finished job has no effect.
        calnovoTaskList.forEach {
            it.cancel()
        }
    }

    /**
     * this method successively uses  [launchTask],
     */
    protected fun <T> runTask(
        task: suspend () -> T,
        onCancel: (() -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        coroutineDispatchers: CalnovoCoroutineDispatchers = CalnovoCoroutineDispatchers()
    ) {
        // The task is tracked as soon as it is launched, so cancelTasks can stop it before it
        // completes.
        calnovoTaskList.add(
            launchTask(
                task,
                onCancel,
                onSuccess,
                onError,
                coroutineDispatchers
            )
        )
    }

    /**
     *
     * saves your parameter in a list. In case you have executed your task its recommended make it
     * outside this method and use this only to save the [calnovoTask] in order to can to do cancel them
     * if all tasks should cancel if its neccessary.
     */
    protected fun runTask(calnovoTask: CalnovoTask) {
        calnovoTaskList.add(calnovoTask)
    }
}
