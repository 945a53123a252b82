/*
 * Shows a URL in a WebView, with a toolbar title and an optional analytics screen name taken from
 * the launching intent or from saved state. A status value goes to LOADING when a page starts, to
 * LOADED when it finishes, and to ERROR on a main-frame failure. onSaveInstanceState stores that
 * status so onCreate can choose between reloading the URL and restoring the WebView's own saved
 * history. WebViewClientImpl drives the progress indicator, offers a retry snackbar and sends
 * mailto: links to an email chooser, and Back walks the WebView history before finishing.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.base.activity.BaseActivity2
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.presentation.view.CalnovoToolbar

private val TAG = WebViewActivity::class.java.simpleName
private const val MAILTO = "mailto:"
/**
 * Page-load states; the value is kept in the instance-state bundle as a plain int.
 */
private const val STATUS_BEGIN = 0
private const val STATUS_LOADING = 1
private const val STATUS_LOADED = 2
private const val STATUS_ERROR = 3

open class WebViewActivity : BaseActivity2() {
    private lateinit var toolbar: CalnovoToolbar
    private var toolbarTitle: String = ""
    protected var screenTrackerName: String? = null
    private var url: String = ""
    /**
     * Starts at STATUS_BEGIN; only the WebViewClientImpl callbacks and the state restore change it
     * afterwards.
     */
    private var status: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the layout must exist before the WebView lookups in the later calls,
        // and checkRestoringState uses the lateinit toolbar set here.
        setViews()
        initWebViewSettings()
        checkRestoringState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses any progress indicator still showing from a page load when the activity goes
        // away.
        hideLoading()
    }

    private fun setViews() {
        setContentView(R.layout.activity_web_view)
        with(findViewById<CalnovoToolbar>(R.id.toolbar)) {
            toolbar = this
            attachToActivity(this@WebViewActivity)
            setHomeButtonEnabled(true)
            isTitleVisible = true
            // toolbarTitle is still empty at this point; the real title is applied at the end of
            // checkRestoringState.
            title = toolbarTitle
        }
    }

    private fun checkRestoringState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            status = STATUS_BEGIN
            // The launching intent must carry EXTRA_URL, or the non-null assertion throws.
            url = intent.extras?.getString("EXTRA_URL")!!
            // May be null, in which case trackScreen records nothing.
            screenTrackerName = intent.extras?.getString("EXTRA_SCREEN_TRACK_NAME")
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("EXTRA_TITLE")){
                    toolbarTitle=intent.extras?.getString("EXTRA_TITLE") ?: ""
                }
            }

        } else {
            status = savedInstanceState.getInt("EXTRA_STATUS")
            toolbarTitle = savedInstanceState.getString("EXTRA_TITLE") ?: ""
            url = savedInstanceState.getString("EXTRA_URL")!!
            screenTrackerName = savedInstanceState.getString("EXTRA_SCREEN_TRACK_NAME")
        }
        // For example, a rotation during a load saves status 1, so the URL is fetched again;
        // status 2 restores the WebView history instead of reloading.
        when (status) {
            STATUS_BEGIN, STATUS_LOADING -> loadData(url)
            // The bundle is non-null here because a fresh start always sets STATUS_BEGIN, so
            // LOADED can only come from a saved bundle.
            STATUS_LOADED -> findViewById<WebView>(ViewIds.webview).restoreState(savedInstanceState!!)
            STATUS_ERROR -> loadData(url)
        }
        toolbar.title = toolbarTitle
    }

    private fun hideLoading() {
        dismissProgress()
    }

    private fun loadData(url: String) {
        findViewById<WebView>(ViewIds.webview).loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        findViewById<WebView>(ViewIds.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webview).settings.allowFileAccess = true
        findViewById<WebView>(ViewIds.webview).settings.setAppCacheEnabled(true)
        findViewById<WebView>(ViewIds.webview).settings.allowFileAccessFromFileURLs = false
        findViewById<WebView>(ViewIds.webview).settings.allowUniversalAccessFromFileURLs = false
        // With this cache mode every load, including a retry, is fetched from the network.
        findViewById<WebView>(ViewIds.webview).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // These clients are what move the status value and show or hide progress.
        findViewById<WebView>(ViewIds.webview).webViewClient = getWebViewClient()
        findViewById<WebView>(ViewIds.webview).webChromeClient = getChromeClient()
    }

    private fun getChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    handleJavascriptConsoleMessage(it)
                }
                // Returns the base result, so the default console handling still applies after
                // logging.
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    inner class WebViewClientImpl : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Only LOADING becomes LOADED, so an ERROR set during a failed main-frame load
            // survives the onPageFinished call that follows it.
            if (status == STATUS_LOADING) {
                status = STATUS_LOADED
                findViewById<WebView>(ViewIds.webview).visibility = View.VISIBLE
            }
            hideLoading()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Every page start resets the status to LOADING, including redirects and retries,
            // which also clears an earlier ERROR.
            status = STATUS_LOADING
            showLoading()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Subresource failures (images, iframes) do not mark the page itself as failed.
            if (!request.isForMainFrame) return
            status = STATUS_ERROR
            hideLoading()
            // The helper may return null, hence the safe calls; an indefinite snackbar stays up
            // until the user retries or dismisses it.
            val snackBar = this@WebViewActivity.makeSnackBar(
                    getString(R.string.zsdk_connection_error_message), Snackbar.LENGTH_INDEFINITE,
                    resources.getInteger(R.integer.snackbar_max_lines))
            snackBar?.setAction(getString(R.string.zsdk_action_retry), RetryClickListener())
            snackBar?.show()
            // WebResourceError.description is only available from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                Log.e(TAG, "Unexpected error loading webview: ${error.description}")
            }
        }

        /**
         * On API 24 and above the WebView calls this request-based overload; older versions use
         * the String overload below.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if(request.url.toString().startsWith(MAILTO)) {
                // Drops the seven characters of "mailto:", so "mailto:x" becomes "x", and
                // returning true stops the WebView from loading the link.
                sendEmail(request.url.toString().substring(7))
                return true
            } else {
                // Returning false lets the WebView load the URL itself.
                return false
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(MAILTO)) {
                sendEmail(url.substring(7))
                return true
            } else {
                return false
            }
        }

        private inner class RetryClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                // Reloads the activity's stored start URL, not whichever page failed.
                loadData(url)
            }
        }

    }
    /**
     * Subclasses can override this to react to page console output; by default it only logs.
     */
    internal open fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        Log.d(TAG, "Level: ${consoleMessage.messageLevel()} - Message: ${consoleMessage.message()}")
    }

    private fun getWebViewClient(): WebViewClient{
        return WebViewClientImpl()
    }

    override fun onResume() {
        super.onResume()

        trackScreen()
    }

    /**
     * saveState writes the WebView history into the same bundle, which checkRestoringState later
     * reads back with restoreState when the status is LOADED.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.run {
            putString("EXTRA_URL", url)
            putString("EXTRA_TITLE", toolbarTitle)
            putInt("EXTRA_STATUS", status)
        }
        findViewById<WebView>(ViewIds.webview).saveState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed on key down, so the default finish never runs; handleKeyCodeBackAction
        // decides instead.
        if (event.action == KeyEvent.ACTION_DOWN) {
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    handleKeyCodeBackAction()
                    return true
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun handleKeyCodeBackAction() {
        if (findViewById<WebView>(ViewIds.webview).canGoBack()) {
            findViewById<WebView>(ViewIds.webview).goBack()
        } else {
            finish()
        }
    }

    private fun sendEmail(email: String) {
        with(Intent(Intent.ACTION_SENDTO)) {
            // Puts back the scheme that shouldOverrideUrlLoading removed, giving a SENDTO intent
            // limited to email apps.
            data = Uri.parse("$MAILTO$email")
            try {
                startActivity(Intent.createChooser(this, getString(R.string.zsdk_send_email_using)))
            } catch (ex: ActivityNotFoundException) {
                Log.e(TAG, "There are no email clients installed", ex)
            }
        }
    }

    override fun trackScreen(vararg params: String) {
        // Tracks only when a screen name was supplied; the vararg params are ignored.
        screenTrackerName?.let {
            AnalyticsTracker.trackScreen(getString(R.string.an_more), it)
        }
    }

    private fun showLoading() {
        showProgress()
    }
}
