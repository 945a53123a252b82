/*
 * Presenter for an ad page that keeps at most one load task, cancelling the previous one before
 * starting another and again in onDestroy. Each load shows the loader, asks the interactor for the
 * ad file as a task, and passes the file to the view only if it exists.
 */
package com.calnovo.sdk.presentation.reader

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.CalnovoTask
import app.coroutine.launchTask
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Shows an ad page of the HTML reader once its image is on disk, on black in the dark theme; the
 * loader stays while the image is still downloading.
 */
class StoryAdViewPresenter(
    private val view: StoryAdViewContract.View,
    private val interactor: StoryAdViewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : StoryAdViewContract.ViewActions {

    /**
     * The single in-flight load; it is replaced on every loadAd call.
     */
    private var loadTask: CalnovoTask? = null

    override fun loadAd(storyAdViewItem: StoryAdViewItem) {
        view.showLoading()
        // Cancelled first so that a slow earlier load can't deliver an older ad after a newer one.
        loadTask?.cancel()
        loadTask = launchTask({
            interactor.getAdFile(storyAdViewItem)
        }, onSuccess = { file ->
            if (file.exists()) {
                // Dark mode is decided by comparing the stored mode with ReaderTheme.DARK.value.
                view.loadAd(file, interactor.modeFromPreferences == ReaderTheme.DARK.value)
                view.hideLoading()
            }
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Cancels any pending load so that its callback doesn't reach a destroyed view.
     */
    override fun onDestroy() {
        loadTask?.cancel()
    }
}
