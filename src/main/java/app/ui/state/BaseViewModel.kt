/*
 * Base ViewModel whose LiveData of ViewState is created lazily: the first getState() call builds
 * it, publishes Idle and then calls the subclass's load(). Tasks passed to addTask are cancelled
 * and forgotten in onCleared.
 */
package app.ui.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.coroutine.CalnovoTask as CancellableTask

abstract class BaseViewModel<T> : ViewModel() {
    private val tasks: MutableList<CancellableTask> = mutableListOf<CancellableTask>()

    private lateinit var state: MutableLiveData<ViewState<T>>

    override fun onCleared() {
        super.onCleared()
        for (task in tasks) {
            task.cancel()
        }
        tasks.clear()
    }

    fun addTask(task: CancellableTask) {
        tasks.add(task)
    }

    /**
     * Only valid after getState() has created state, otherwise lateinit throws; setValue also
     * requires the main thread.
     */
    protected fun setState(state: ViewState<T>) {
        this.state.setValue(state)
    }

    fun getState(): LiveData<ViewState<T>> {
        if (!this::state.isInitialized) {
            state = MutableLiveData<ViewState<T>>()
            setState(Idle)
            this.load()
        }
        return state
    }

    abstract fun load()
}
