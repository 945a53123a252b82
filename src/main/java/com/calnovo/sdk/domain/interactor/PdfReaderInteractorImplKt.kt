package com.calnovo.sdk.domain.interactor

/**
 * Log tag shared by this package-level file; its value is the class's simple name.
 */
internal val TAG: String = PdfReaderInteractorImpl::class.java.simpleName
