/*
 * Bitmap handler that caches the loaded cover in the adapter's readyCover, then passes it to the
 * notification's bitmap callback.
 */
package com.calnovo.sdk.tts.presentation.presenter

import android.graphics.Bitmap
import com.google.android.exoplayer2.ui.PlayerNotificationManager

private class CoverReadyCallback(
    private val adapter: ArticlePlayerPresenter.DescriptionAdapter,
    private val callback: PlayerNotificationManager.BitmapCallback
) : (Bitmap) -> Unit {
    override operator fun invoke(bitmap: Bitmap) {
        adapter.readyCover = bitmap
        callback.onBitmap(bitmap)
    }
}
