/*
 * An Android activity that shows a web page in a WebView with JavaScript on, under a toolbar
 * title, with a progress indicator while loading and a retry snackbar on failure. onCreate builds
 * the views, configures the WebView and its clients, then reads the url, title, status and tracker
 * name from the intent or the saved bundle. The status field follows each load from start to
 * finish or error. It is saved with the WebView history, so a recreated activity either restores
 * the page or reloads it. mailto links open an email chooser instead of loading, and Back walks
 * the page history before closing.
 */
package com.calnovo.sdk.presentation.reader.view.activity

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
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.view.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

open class ReaderWebViewActivity : BaseActivity() {

    private lateinit var toolbar: CalnovoToolbar
    // Holds one of the STATUS_ constants. WebView callbacks update it, and checkRestoringState
    // reads it to choose between reloading and restoring.
    protected var status: Int = 0
    protected var url: String = ""
    protected var title: String = ""
    // When this is null, trackScreen reports nothing.
    private var screenTrackerName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViews()
        initWebViewSettings()
        // Must run last, because it sets the toolbar title and may start a load that needs the
        // clients installed by initWebViewSettings.
        checkRestoringState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is reported again when the user returns from another
        // activity such as the email chooser.
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("EXTRA_URL", url)
        outState.putString("EXTRA_TITLE", title)
        outState.putInt(EXTRA_STATUS, status)
        outState.putString(EXTRA_SCREEN_TRACK_NAME, screenTrackerName)
        // Saves the WebView's back/forward history, which checkRestoringState restores when the
        // saved status is STATUS_LOADED.
        webview.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any indicator that onPageStarted showed for a page that never finished.
        hideLoading()
    }

    private fun getChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                message?.let { handleJavascriptConsoleMessage(it) }
                return super.onConsoleMessage(message)
            }
        }
    }

    // Hook for subclasses. The chrome client passes each non-null console message here.
    internal open fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        // Console output is not logged
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith(MAILTO)) {
                    sendEmail(url.substring(MAILTO.length))
                    true
                } else
                    false
            }

            /**
             * Request-based overload with the same mailto handling.
             */
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return if (url.startsWith(MAILTO)) {
                    sendEmail(request.url.toString().substring(MAILTO.length))
                    true
                } else
                    false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                status = STATUS_LOADING
                showLoading()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // onPageFinished also fires after a failed load. In that case status stays
                // STATUS_ERROR and the visibility is left unchanged.
                if (status == STATUS_LOADING) {
                    status = STATUS_LOADED
                    webview.visibility = View.VISIBLE
                }
                hideLoading()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of subresources such as images or scripts are ignored. Only a
                // main-frame failure marks the page as an error.
                if (!request.isForMainFrame) return
                status = STATUS_ERROR
                hideLoading()
                val snackbar = this@ReaderWebViewActivity.makeSnackBar(
                    getString(R.string.zsdk_connection_error_message),
                    Snackbar.LENGTH_INDEFINITE,
                    resources.getInteger(R.integer.snackbar_max_lines)
                )
                // Retry reloads the activity's url property, not the URL of the request that
                // failed. Only main-frame failures reach this point, so the whole page is reloaded.
                snackbar?.setAction(getString(R.string.zsdk_action_retry)) { loadData(this@ReaderWebViewActivity.url) }
                snackbar?.show()
                // The error description is read only on Android M and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Log.e(TAG, "Unexpected error loading webview: " + error.description)
            }
        }
    }

    private fun handleKeyCodeBackAction() {
        // Back first steps through the WebView history. The activity closes only when there is no
        // page left to go back to.
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            finish()
        }
    }

    private fun setViews() {
        setContentView(R.layout.activity_web_view)
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.isHomeButtonEnabled = true
        toolbar.isTitleVisible = true
        // title is still empty here. checkRestoringState sets the real one after reading the
        // extras.
        toolbar.setTitle(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        webview.settings.javaScriptEnabled = true
        // File access is allowed, but the next two settings stop file-URL pages from reading other
        // files or other origins.
        webview.settings.allowFileAccess = true
        webview.settings.setAppCacheEnabled(true)
        webview.settings.allowFileAccessFromFileURLs = false
        webview.settings.allowUniversalAccessFromFileURLs = false
        // Every load goes to the network rather than the cache.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.webViewClient = getWebViewClient()
        webview.webChromeClient = getChromeClient()
    }

    protected open fun checkRestoringState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            status = STATUS_BEGIN
            // EXTRA_URL is required. If it is missing, the !! throws a NullPointerException.
            url = intent.extras?.getString("EXTRA_URL")!!
            screenTrackerName = intent.extras?.getString(EXTRA_SCREEN_TRACK_NAME)
            val extras = intent.extras
            // The title is replaced only when the key is present, and a null value becomes "".
            if (extras != null && extras.containsKey("EXTRA_TITLE")) {
                title = intent.extras?.getString("EXTRA_TITLE") ?: ""
            }
        } else {
            status = savedInstanceState.getInt(EXTRA_STATUS)
            title = savedInstanceState.getString("EXTRA_TITLE") ?: ""
            url = savedInstanceState.getString("EXTRA_URL")!!
            screenTrackerName = savedInstanceState.getString(EXTRA_SCREEN_TRACK_NAME)
        }

        // Example: a saved status of STATUS_LOADED restores the saved history without a request,
        // while BEGIN, LOADING or ERROR reload url. On first start the bundle is null but status
        // is STATUS_BEGIN, so restoreState is never given null.
        when (status) {
            STATUS_BEGIN, STATUS_LOADING -> loadData(url)
            STATUS_LOADED -> webview.restoreState(savedInstanceState)
            STATUS_ERROR -> loadData(url)
        }
        toolbar.setTitle(title);
    }

    private fun loadData(url: String) {
        webview.loadUrl(url)
    }

    private fun sendEmail(email: String) {
        // ACTION_SENDTO with mailto data limits the chooser to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$email")

        try {
            startActivity(Intent.createChooser(intent, getString(R.string.zsdk_send_email_using)))
        } catch (ex: ActivityNotFoundException) {
            Log.e(TAG, "There are no email clients installed", ex)
        }

    }

    private fun showLoading() {
        showProgress()
    }

    private fun hideLoading() {
        dismissProgress()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the down event of Back is consumed here. Every other key goes to the default
        // handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    handleKeyCodeBackAction()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // params is not used. The screen is reported under the R.string.an_more name together with
    // screenTrackerName.
    open fun trackScreen(vararg params: String) {
        screenTrackerName?.let { screenTrackerName ->
            val screenTracker = getString(R.string.an_more)
            AnalyticsTracker.trackScreen(screenTracker, screenTrackerName)
        }
    }
}

private val TAG = ReaderWebViewActivity::class.java.simpleName

private const val MAILTO = "mailto:"

/**
 * These keys are public so callers can use them. The url and title keys are plain string literals
 * instead.
 */
const val EXTRA_STATUS = "EXTRA_STATUS"
const val EXTRA_SCREEN_TRACK_NAME = "EXTRA_SCREEN_TRACK_NAME"
private const val STATUS_BEGIN = 0
private const val STATUS_LOADING = 1
private const val STATUS_LOADED = 2
private const val STATUS_ERROR = 3
