package com.calnovo.sdk.presentation.reader.view.custom

import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Responsible to handle the reader web view client events, such as links,
 * emails, images, etc.
 */
class ReaderWebViewWebViewClientClosure(private val readerWebView: ReaderWebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        run { handleUri(url) }

    /**
     * API 24 and newer call this overload; both overloads go through handleUri, so links behave
     * the same on every release.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUri(url)
    }

    override fun onReceivedError(
        webView: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(webView, request, error)
        // WebResourceError.getDescription exists only from API 23, so the warning is logged only
        // there, while the listener is told on all releases, of a failed page but not of a failed
        // subresource such as an image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.w(
                TAG, "Error loading webview.\nUrl: ${webView.originalUrl}\n" +
                    "Error: ${request.url} -> ${error.description}"
            )
        }
        if (request.isForMainFrame) readerWebView.readerWebViewListener?.onLoadingError()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every page load: reads the HTML, injects scripts, then handles the scroll
        // position.
        readerWebView.getHtmlContents()
        readerWebView.applyJavascript()
        readerWebView.handleScrollEnd()
    }

    /**
     * Always returns true, so the WebView never loads any URL itself. URLs matching none of the
     * prefixes are dropped silently. The "http" prefix also matches "https".
     */
    private fun handleUri(url: String): Boolean {
        when {
            url.startsWith("http") -> readerWebView.readerWebViewListener?.onHyperLinkClickedEvent(
                url
            )
            url.startsWith("mailto") -> readerWebView.readerWebViewListener?.onHyperLinkMailToClickedEvent(
                url
            )
            url.startsWith("calnovo-reader://imageClicked") -> readerWebView.readerWebViewListener?.onGalleryClicked(url)
        }
        return true
    }
}
