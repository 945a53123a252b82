/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.calnovo.sdk.presentation.download.event;

public class DownloadFinishedEvent {

    public DownloadFinishedEvent() {}
}
