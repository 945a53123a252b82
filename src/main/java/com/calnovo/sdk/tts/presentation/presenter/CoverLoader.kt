package com.calnovo.sdk.tts.presentation.presenter

import android.net.Uri
import com.google.android.exoplayer2.ui.PlayerNotificationManager

// Loads the cover image for the notification through the presenter's resource manager.
private class CoverLoader(
    private val uri: Uri,
    private val adapter: ArticlePlayerPresenter.DescriptionAdapter,
    private val callback: PlayerNotificationManager.BitmapCallback
) {
    /**
     * Suspends until the presenter's resource manager returns the cover for uri, and hands it to
     * the caller.
     */
    suspend operator fun invoke() =
        adapter.presenter.resourceManager.getCover(uri)
}
