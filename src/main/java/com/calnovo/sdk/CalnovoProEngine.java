package com.calnovo.sdk;

import android.content.Intent;

import com.calnovo.common.domain.exception.CalnovoException;
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reader SDK's download engine: starting and stopping it, listening to it, and the intents its
 * download notifications open.
 */
public interface CalnovoProEngine {

    Intent getDownloadCompletedPendingIntent();

    Intent getDownloadErrorPendingIntent();

    Intent getDownloadPausedMobileDataPendingIntent();

    Intent getDownloadPausedNoInternetPendingIntent();

    Intent getDownloadProgressPendingIntent();

    void setDownloadCompletedPendingIntent(Intent downloadCompletedPendingIntent);

    void setDownloadErrorPendingIntent(Intent downloadErrorPendingIntent);

    void setDownloadPausedMobileDataPendingIntent(Intent downloadPausedMobileDataPendingIntent);

    void setDownloadPausedNoInternetPendingIntent(Intent downloadPausedNoInternetPendingIntent);

    void setDownloadProgressPendingIntent(Intent downloadProgressPendingIntent);

    void registerDownloaderStatus(DownloaderListener listener);

    void unregisterDownloaderStatus(DownloaderListener listener);

    void startDownloader(Function1<CalnovoException, Unit> onError);

    void stopDownloader();
}
