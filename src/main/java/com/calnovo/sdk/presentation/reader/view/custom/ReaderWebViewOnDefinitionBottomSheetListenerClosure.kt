package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Responsible to handle the definition bottom sheet listener events.
 *
 * @see DefinitionBottomSheet
 */
class ReaderWebViewOnDefinitionBottomSheetListenerClosure(
    private val readerWebView: ReaderWebView
) : DefinitionBottomSheet.OnDefinitionBottomSheetListener {

    /**
     * Forwards the dismissal so the listener can react to the definition sheet closing; does
     * nothing when no listener is set.
     */
    override fun onDismiss() {
        readerWebView.readerWebViewListener?.onDefinitionBSClosed()
    }
}
