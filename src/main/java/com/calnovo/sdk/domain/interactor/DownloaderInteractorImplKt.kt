package com.calnovo.sdk.domain.interactor

/**
 * Top-level internal TAG, so any file in this package without its own TAG logs under this name.
 */
internal val TAG = DownloaderInteractorImpl::class.java.simpleName
