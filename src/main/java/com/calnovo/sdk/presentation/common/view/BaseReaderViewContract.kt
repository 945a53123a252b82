/*
 * Adds to the base view contract the text-tools callbacks and the blocked-mobile-download error
 * that reader screens must implement.
 */
package com.calnovo.sdk.presentation.common.view

import com.calnovo.common.domain.exception.CalnovoErrorType

interface BaseReaderViewContract: BaseViewContract {
    fun showTextTools()
    fun trackOnTextToolsClicked()
    fun showForbiddenDownloadError(errorType: CalnovoErrorType.MobileDataDownloadNotAllowed)
}
