/*
 * Launch screen that injects its SplashPresenter, asks it for initial data, and passes it any
 * Branch deep link it finds. Through SplashView it reports whether the launch came from a push and
 * runs a Branch check that takes a fallback for when no link exists. It also shows dialogs for an
 * invalid version or a network failure. The alreadyCheckedBranch flag is set at the end of every
 * Branch callback, and it gates the re-checks in onStart, so none runs before the first session
 * result arrives.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.di.factory.SplashModule as RemoteIdModule
import app.injection.component.DaggerSplashComponent
import app.push.PushNotificationHandler
import app.splash.presenter.SplashPresenter
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import io.branch.referral.Branch
import javax.inject.Inject
import app.ui.common.changeStatusBarColor

class SplashActivity : BaseActivity2(), SplashView {

    private var alreadyCheckedBranch = false

    @Inject
    lateinit var splashPresenter: SplashPresenter

    override fun getPresenter(): SplashPresenter {
        return splashPresenter
    }

    fun initializeInjector() {
        DaggerSplashComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .splashModule(RemoteIdModule(this))
            .build()
            .inject(this)
    }

    override fun isOpenedFromPushNotification(): Boolean {
        return PushNotificationHandler.openedFromLocalyticsPush(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before getInitialData, because splashPresenter is lateinit and
        // would throw if read first.
        initializeInjector()

        setContentView(R.layout.activity_splash)
        this.changeStatusBarColor(ContextCompat.getColor(this,
                R.color.color_splash_background))

        splashPresenter.getInitialData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means isOpenedFromPushNotification reads the latest launch
        // intent, not the original one.
        setIntent(intent)
        PushNotificationHandler.onMainNewIntent(this, intent)
    }

    override fun onStart() {
        super.onStart()
        if (alreadyCheckedBranch) {
            recheckPendingBranchIoDeepLinks()
        }
    }

    override fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit) {
        val branch = Branch.getInstance()
        branch.initSession(branchListener(runIfNoDeepLink), this)
    }

    fun recheckPendingBranchIoDeepLinks() {
        val branch = Branch.getInstance()
        branch.reInitSession(this, branchListener())
    }

    /**
     * The first check and every re-check share this callback; with runIfNoDeepLink left null, as
     * in recheckPendingBranchIoDeepLinks, a missing link only logs or does nothing.
     */
    private fun branchListener(runIfNoDeepLink: (() -> Unit)? = null): Branch.BranchReferralInitListener {
        return Branch.BranchReferralInitListener { params, error ->
            if (error == null) {
                try {
                    // The catch runs the fallback in three cases: null params, which fails through
                    // !!; a missing key, which makes getString throw; and any exception from
                    // openDeepLink.
                    val link = params?.getString("deeplink_url")!!
                    getPresenter().openDeepLink(link)
                } catch (exc: Exception) {
                    Log.i(SplashActivityTag.TAG, "JSON exception, the key \"deeplink_url\" doesn't exist")
                    runIfNoDeepLink?.invoke()
                }
            } else if (error.errorCode == -118 && !alreadyCheckedBranch) {
                Log.e(SplashActivityTag.TAG, error.message)
                try {
                    val link = Branch.getInstance().latestReferringParams?.getString("deeplink_url")!!
                    getPresenter().openDeepLink(link)
                } catch (exc: Exception) {
                    Log.i(SplashActivityTag.TAG, "JSON exception, the key \"deeplink_url\" doesn't exist")
                    runIfNoDeepLink?.invoke()
                }
            } else {
                runIfNoDeepLink?.invoke()
            }
            // Every path sets this flag, so onStart issues re-checks on each later start.
            alreadyCheckedBranch = true
        }
    }

    override fun showInvalidVersionDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be cancelled, so the user can only leave it through the Play Store
        // button.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_to_play_store) { _, _ ->
            splashPresenter.navigateToPlayStore()
        }
        builder.setTitle(R.string.warning)
        builder.setMessage(R.string.invalid_version_error)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun showRetryDialog() {
        val builder = AlertDialog.Builder(this)
        // Also not cancellable, so the user must choose either Retry, which asks for initial data
        // again, or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.retry) { _, _ ->
            splashPresenter.getInitialData()
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            splashPresenter.clickOnCancel()
        }
        builder.setTitle(R.string.warning)
        builder.setMessage(R.string.network_error)

        val alertDialog = builder.create()
        alertDialog.show()
    }
}
