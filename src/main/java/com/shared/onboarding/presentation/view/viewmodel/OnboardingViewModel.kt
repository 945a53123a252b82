/*
 * Exposes the pages as LiveData: the state starts as Idle and becomes DataLoaded once the load
 * launched from init succeeds. The load records the first start before it reads and maps the
 * steps.
 */
package com.shared.onboarding.presentation.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coroutine.CalnovoCoroutineDispatchers
import app.coroutine.CalnovoTask
import app.coroutine.launchTask
import app.navigation.AppNavigator
import app.ui.state.DataLoaded
import app.ui.state.Idle
import app.ui.state.ViewState
import com.shared.onboarding.presentation.model.OnboardingPage
import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter
import e.i.f.onboarding.presenter.OnboardingPresenter

/**
 * Loads the onboarding pages once, when created, and tracks the app's first start; the start
 * button marks onboarding as seen and opens home in place of the onboarding screen.
 */
class OnboardingViewModel(
    private val interactor: OnboardingPresenter,
    private val mapper: OnboardingDataPresenter,
    private val dispatchers: CalnovoCoroutineDispatchers
) : ViewModel() {

    private val mutableState = MutableLiveData<ViewState<List<OnboardingPage>>>(Idle)
    /**
     * Held so that onCleared can cancel a load that is still running.
     */
    private val loadTask: CalnovoTask

    val state: LiveData<ViewState<List<OnboardingPage>>> get() = mutableState

    /**
     * Both calls run inside one task, in this order. Only a success posts a result, and no other
     * state is set here.
     */
    init {
        loadTask = launchTask(
            block = {
                interactor.trackFirstStart()
                mapper.map(interactor.getOnboardingSteps())
            },
            onSuccess = { pages -> mutableState.value = DataLoaded(pages) },
            dispatchers = dispatchers
        )
    }

    fun onStartClicked(navigator: AppNavigator) {
        // Onboarding is marked completed before navigating, and the onboarding screen closes after
        // the default tab is opened.
        interactor.markOnboardingCompleted()
        navigator.navigateToDefaultTab()
        navigator.closeScreenWithDefaults()
    }

    override fun onCleared() {
        super.onCleared()
        loadTask.cancel()
    }
}
