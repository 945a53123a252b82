/*
 * Shows the settings screen as a list and sends each user action to an injected SettingsPresenter.
 * onCreate builds a Dagger component from the host application's component and injects the
 * presenter. onResume then calls initData on it. The presenter talks back through the SettingsView
 * callbacks: initializeSettingsList, error snackbars and test-mode toasts. Taps on list rows reach
 * the fragment as SettingsAdapter.SettingsListener calls, which it forwards to the presenter along
 * with an analytics event. A private counter on the version footer gates a hidden trigger.
 */
package app.reader.injection

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.base.fragment.BaseFragment
import app.di.factory.FragmentModule
import app.di.factory.SettingsModule
import app.injection.component.DaggerSettingsComponent
import app.settings.mvp.SettingsPresenter
import app.settings.mvp.SettingsView
import app.settings.mvp.adapter.SettingsAdapter
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsView, SettingsAdapter.SettingsListener {

    /**
     * Filled in by initializeInjector. Touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedPresenter: SettingsPresenter

    /**
     * Taps since the last trigger fired. It is a plain field, so a recreated fragment starts again
     * at zero.
     */
    private var clicksOnVersion: Int = 0

    override val presenter: SettingsPresenter get() = injectedPresenter

    override val signInTitle: String
        get() = getString(R.string.start_reading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onResume calls into the presenter.
        initializeInjector()
    }

    /**
     * A non-empty label gets two leading spaces, so "QA" becomes "  QA". An empty resource yields
     * "" with no spaces.
     */
    private val zenithEnvironmentLabel: String
        get() = resources.getString(R.string.zenith_environment_label)
                .takeIf { it.isNotEmpty() }?.let { "  $it" }.orEmpty()

    private val version: String
        get() {
            // Stays "" when there is no host activity or the package lookup throws.
            var version = ""
            try {
                activity?.let { hostActivity ->
                    val packageInfo = hostActivity.packageManager.getPackageInfo(hostActivity.packageName, 0)
                    // The versionName, or "" if it is null, is joined to the label by one space.
                    // For example, "1.2" with label "QA" gives "1.2   QA".
                    version = getString(R.string.settings_version, (packageInfo?.versionName ?: "") + " " + zenithEnvironmentLabel)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                val message = "PackageManager.NameNotFoundException: $e"
            }
            return version
        }

    fun initializeInjector() {
        // With no host activity nothing is injected, and the later presenter access fails.
        activity?.let { hostActivity ->
            DaggerSettingsComponent
                    .builder()
                    .applicationComponent((hostActivity.application as CalnovoApplication).applicationComponent)
                    .fragmentModule(FragmentModule(this))
                    .settingsModule(SettingsModule(this))
                    .build().inject(this)
        }
    }

    override fun initializeSettingsList(email: String) {
        activity?.let { hostActivity ->
            val accentColor = ContextCompat.getColor(hostActivity, R.color.colorAccent)
            // view!! throws if this runs before onCreateView or after the view is destroyed.
            val settingsRecyclerView = view!!.findViewById<RecyclerView>(ViewIds.settings_recycler)
            val settingsItems = injectedPresenter.getSettingItems()
            val versionString = version
            // A new adapter replaces any previous one, carrying the items, email, version text and
            // accent color.
            settingsRecyclerView.adapter = SettingsAdapter(hostActivity, settingsItems, this@SettingsFragment, email, versionString, accentColor)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen reloads its data each time it returns to the
        // foreground.
        injectedPresenter.initData()
    }

    /**
     * Does nothing when the host is not an AppCompatActivity.
     */
    fun showLoading() {
        (activity as? AppCompatActivity ?: return).showProgress()
    }

    fun hideLoading() {
        (activity as? AppCompatActivity ?: return).dismissProgress()
    }

    public override fun onNetworkError() {
        activity?.let { hostActivity ->
            hostActivity.makeSnackBar(getString(R.string.network_error), Snackbar.LENGTH_LONG,
                    resources.getInteger(R.integer.snackbar_max_lines))?.show()
        }
    }

    fun onUnexpectedError() {
        activity?.let { hostActivity ->
            hostActivity.makeSnackBar(getString(R.string.unexpected_error), Snackbar.LENGTH_LONG,
                    resources.getInteger(R.integer.snackbar_max_lines))?.show()
        }
    }

    override fun showTestModeEnabled() {
        Toast.makeText(activity, "Test Mode Enabled", Toast.LENGTH_LONG).show()
    }

    override fun showTestModeDisabled() {
        Toast.makeText(activity, "Test Mode Disabled", Toast.LENGTH_LONG).show()
    }

    override val sourceScreen: String get() = getString(R.string.an_value_payment_info_source_screen_settings)

    override fun clickOnContactUs() {
        injectedPresenter.clickOnContactUs()
    }

    override fun clickOnExternalUrl() {
        injectedPresenter.clickOnExternalUrl()
        // This click and the FAQs click log straight to AnalyticsTracker. The other clicks go
        // through the presenter's trackAnalyticsClick with a string resource id.
        AnalyticsTracker.trackEvent(getString(R.string.an_click_external_url))
    }

    override fun clickOnFaqs() {
        injectedPresenter.clickOnFaqs()
        AnalyticsTracker.trackEvent(getString(R.string.an_click_faqs))
    }

    override fun clickOnPreferences() {
        injectedPresenter.clickOnPreferences()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_preferences)
    }

    override fun clickOnProfile() {
        injectedPresenter.clickOnUserProfile()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_user_profile)
    }

    override fun clickOnLegal() {
        injectedPresenter.clickOnLegalInformation()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_legal_notices)
    }

    override fun clickOnHowTo() {
        injectedPresenter.clickOnHowToNavigate()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_howto_navigate)
    }

    override fun clickOnPaymentProfile() {
        injectedPresenter.clickOnPaymentInformation()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_settings_payment_info)
    }

    override fun clickOnStores() {
        injectedPresenter.clickOnInternationalStores()
        injectedPresenter.trackAnalyticsClick(R.string.an_click_international_stores)
    }

    override fun clickOnRestorePurchases() {
        injectedPresenter.clickOnRestorePurchases()
        // The SparseArray is keyed by the parameter-name resource id, and its value is the
        // settings source-screen string.
        injectedPresenter.trackAnalyticsClick(R.string.an_click_restore_purchases, SparseArray<String>().apply {
            put(R.string.an_param_source_screen, getString(R.string.an_value_payment_info_source_screen_settings)) })
    }

    // Repeated taps on the version footer fire the hidden version trigger, then the count restarts
    override fun clickOnFooter() {
        // The counter rises once per tap until it equals MIN_CLICKS_ON_VERSION. With 10, taps one
        // to ten bring it to 10, and the eleventh tap fires the trigger and resets the count to 0.
        if (clicksOnVersion == MIN_CLICKS_ON_VERSION) {
            injectedPresenter.clickOnVersionTrigger()
            clicksOnVersion = 0
        } else {
            clicksOnVersion += 1
        }
    }
}
