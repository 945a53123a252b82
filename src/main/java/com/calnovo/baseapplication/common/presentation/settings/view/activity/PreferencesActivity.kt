/*
 * Settings screen that binds reading and download preferences to a ReadingPreferencesPresenter,
 * which decides the values while this activity only displays them and forwards changes. onCreate
 * injects the presenter through a Dagger-style component, asks it to load stored values, and then
 * wires the switches and the sync and email rows to presenter calls. The presenter pushes state
 * back through the ReadingPreferencesView callbacks, which check switches, fill and select the two
 * spinners, and show or hide grouped sections. User changes flow the other way: onCheckedChanged
 * and the spinner listeners send each new value to the presenter, and analytics are reported on
 * create and on each resume.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.audiencemedia.app501.R.id as ViewIds
import app.analytics.AnalyticsTracker
import app.di.factory.PreferencesModule
import app.injection.component.PreferencesComponent2
import app.settings.mvp.ReadingPreferencesPresenter
import app.settings.mvp.ReadingPreferencesView
import app.task.base.TaskCanceller
import app.ui.common.setGone
import app.ui.common.setVisible
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivityTag.TAG
import javax.inject.Inject

class PreferencesActivity : BaseActivity2(), ReadingPreferencesView,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by the inject call in setupComponent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesPresenter: ReadingPreferencesPresenter

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Alias of the injected presenter, used by onActivityResult.
     */
    val presenter: ReadingPreferencesPresenter
        get() = preferencesPresenter

    /**
     * Returns the injected presenter typed as a TaskCanceller to satisfy the base class contract.
     */
    override fun getPresenter(): TaskCanceller = preferencesPresenter

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_settings)

    override val signInTitle: String
        get() = getString(R.string.start_reading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)

        // Injection has to come first, since loadPreferences and every listener below dereference
        // preferencesPresenter.
        setupComponent()
        setToolbar()
        preferencesPresenter.loadPreferences()

        // The switch listeners are attached only after loadPreferences, so values the presenter
        // pushes synchronously during that call set the switches without being echoed back as
        // change events.
        findViewById<SwitchCompat>(ViewIds.switch_download_using_celular).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.switch_auto_download).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(ViewIds.switch_thumbnail_navigation).setOnCheckedChangeListener(this)

        // Title and subtitle both trigger the same presenter call, so a tap on either row starts a
        // library sync.
        findViewById<TextView>(ViewIds.tv_sync_subtitle).setOnClickListener { preferencesPresenter.syncLibrary() }
        findViewById<TextView>(ViewIds.tv_sync_title).setOnClickListener { preferencesPresenter.syncLibrary() }
        findViewById<TextView>(ViewIds.tv_email_preferences_title).setOnClickListener { preferencesPresenter.openEmailNotificationPreferences() }

        trackScreen()
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.isHomeButtonEnabled = true
        toolbar.isTitleVisible = true
        toolbar.setTitle(getString(R.string.title_preferences_activity))
    }

    private fun setupComponent() {
        PreferencesComponent2.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .preferencesModule(PreferencesModule(this))
                .build()
                .inject(this)
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * Setting isChecked fires onCheckedChanged when the state actually changes, so a call made
     * after the listeners are attached is reported back to the presenter as if the user had
     * toggled it.
     */
    override fun loadDownloadUsingCellular(isEnabled: Boolean) {
        findViewById<SwitchCompat>(ViewIds.switch_download_using_celular).isChecked = isEnabled
    }

    override fun loadAutomaticallyDownloadIssues(isEnabled: Boolean) {
        findViewById<SwitchCompat>(ViewIds.switch_auto_download).isChecked = isEnabled
    }

    override fun loadEnableThumbnailNavigation(isEnabled: Boolean) {
        findViewById<SwitchCompat>(ViewIds.switch_thumbnail_navigation).isChecked = isEnabled
    }

    /**
     * readingMode is used directly as the spinner position, so it must index into the list passed
     * to setReadingModeSpinner; the safe call skips the step if the layout has no such spinner.
     */
    override fun loadDefaultReadingMode(readingMode: Int) {
        findViewById<Spinner>(ViewIds.sp_default_reading_mode)?.setSelection(readingMode)
    }

    /**
     * A RESULT_OK for request code 1008 re-runs the library sync, and one for 1009 re-opens email
     * preferences; any other result only reaches the setResult below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            presenter.syncLibrary()
        } else if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            presenter.openEmailNotificationPreferences()
        }

        // Runs for every returning result whatever its code, so once any child activity has
        // returned, this screen reports RESULT_OK to its own caller.
        setResult(Activity.RESULT_OK)
    }

    override fun showEmailNotificationPreferences() {
        findViewById<Group>(ViewIds.notifications_preferences_container).visibility = View.VISIBLE
    }

    override fun showAutoDownload() {
        findViewById<Group>(ViewIds.auto_download_container).visibility = View.VISIBLE
    }

    /**
     * Dispatches by view id; only the three switches registered in onCreate are expected, and any
     * other id just logs a warning.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switch_auto_download -> preferencesPresenter.onAutomaticallyDownloadIssuesChanged(isChecked)
            R.id.switch_download_using_celular -> preferencesPresenter.onDownloadUsingCellularChanged(isChecked)
            R.id.switch_thumbnail_navigation -> preferencesPresenter.onEnableThumbnailNavigationChanged(isChecked)
            else -> Log.w(TAG, "Unknown onCheckedChanged id event")
        }
    }

    /**
     * Builds a fresh adapter over autoDeleteModes and preselects defaultMode by its position, e.g.
     * modes ["Never", "After 7 days"] with default "After 7 days" give index 1.
     */
    override fun setAutoDeleteModeSpinner(autoDeleteModes: List<String>, defaultMode: String) {
        val genreAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, autoDeleteModes)
        genreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        findViewById<Spinner>(ViewIds.sp_auto_delete_mode)?.adapter = genreAdapter

        val defaultIndex = autoDeleteModes.indexOf(defaultMode)
        findViewById<Spinner>(ViewIds.sp_auto_delete_mode).setSelection(defaultIndex)
        // The listener is set after setSelection, and Spinner reports its selection through
        // onItemSelected after layout, so the presenter receives the preselected mode as well as
        // later picks; position maps straight back into autoDeleteModes.
        findViewById<Spinner>(ViewIds.sp_auto_delete_mode)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                preferencesPresenter.onAutoDeleteModeSelected(autoDeleteModes[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* no-op */
            }
        }
    }

    /**
     * No selection is made here, unlike the auto-delete spinner; loadDefaultReadingMode sets the
     * position separately.
     */
    override fun setReadingModeSpinner(readingModes: List<String>) {
        val genreAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, readingModes)
        genreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        findViewById<Spinner>(ViewIds.sp_default_reading_mode)?.adapter = genreAdapter
        findViewById<Spinner>(ViewIds.sp_default_reading_mode)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                preferencesPresenter.onDefaultReadingModeSelected(readingModes[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                /* no-op */
            }
        }
    }

    /**
     * params is not read; each call sends the same two analytics labels.
     */
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(getString(R.string.an_more), getString(R.string.an_preferences))
    }

    /**
     * These containers are ConstraintLayout Groups, so changing their visibility shows or hides
     * every view the group references.
     */
    override fun hideReadingModeSwitch() {
        findViewById<Group>(ViewIds.container_reading_mode).setGone()
    }

    override fun showReadingModeSwitch() {
        findViewById<Group>(ViewIds.container_reading_mode).setVisible()
    }

    override fun hideTextReadingOptions() {
    }

    override fun showTextReadingOptions() {
    }

    /**
     * Here the PDF reading options consist only of the thumbnail-navigation group.
     */
    override fun showPdfReadingOptions() {
        findViewById<Group>(ViewIds.container_thumbnail_navigation).setVisible()
    }

    override fun hidePdfReadingOptions() {
        findViewById<Group>(ViewIds.container_thumbnail_navigation).setGone()
    }
}
