/*
 * Error handler that prints each throwable's stack trace to standard error.
 */
package com.calnovo.sdk.tts.presentation.presenter

private object ErrorPrinter : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) = throwable.printStackTrace()
}
