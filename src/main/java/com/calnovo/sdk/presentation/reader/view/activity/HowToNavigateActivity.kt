/*
 * Shows a help list of navigation tips, styled for one of four reader themes: dark, grey, light or
 * sepia. onCreate inflates the layout, binds the toolbar, injects the presenter and asks it to
 * check the current theme. The theme-specific setup methods are the view callbacks for that check,
 * and each one styles the toolbar, then the list background, then the list items. The items come
 * from the presenter as title, description and icon resource ids; they are resolved to strings and
 * tinted icons before the adapter is built. Tapping the container closes the screen.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHowToNavigateComponent
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract
import com.calnovo.sdk.presentation.reader.view.adapter.HowToNavigateAdapter
import com.calnovo.sdk.utils.TintUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_activity_how_to_navigate.*

class HowToNavigateActivity : BaseActivity(), HowToNavigateContract.View {

    @Inject lateinit var presenter: HowToNavigateContract.ViewActions

    // Bound in setupViewComponents. Every theme callback uses it, so it must be bound before
    // presenter.checkCurrentThemeForDisplay runs.
    private lateinit var howToNavigateToolbar: Toolbar

    // A new TintUtils is created on each call, so every item icon is tinted on its own with the
    // given colour resource.
    private fun getTintedIcon(iconRes: Int, tintColorRes: Int): Drawable? =
            TintUtils().tintIcon(this, iconRes, tintColorRes)

    private fun setupAdapter(adapter: HowToNavigateAdapter) {
        activity_how_to_navigate_items_rv.adapter = adapter
        activity_how_to_navigate_items_rv.layoutManager = LinearLayoutManager(this)
    }

    // All three arguments are colour resource ids, not resolved colours. The icon tint is used
    // while building the items, and the title and divider colours are passed on to the adapter.
    private fun setupAdapterPalette(titleColorRes: Int, dividerColorRes: Int, iconTintColorRes: Int): HowToNavigateAdapter =
            HowToNavigateAdapter(setupItems(iconTintColorRes), titleColorRes, dividerColorRes)

    private fun setupComponent() {
        DaggerHowToNavigateComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .howToNavigateModule(HowToNavigateModule(this))
                .build()
                .inject(this)
    }

    // Each option is destructured positionally as title, description and icon, so the order of its
    // components matters. Both strings are resolved with getString and the icon is tinted with the
    // theme colour.
    private fun setupItems(iconTintColorRes: Int): List<HowToNavigateItem> =
            presenter.getHowToNavigateOptions().map { (titleRes, descriptionRes, iconRes) ->
                HowToNavigateItem(getTintedIcon(iconRes, iconTintColorRes),
                        getString(titleRes), getString(descriptionRes)) }

    private fun setupItemsForDarkTheme() {
        setupAdapter(setupAdapterPalette(R.color.zsdk_how_to_navigate_item_title_dark_theme,
                R.color.zsdk_how_to_navigate_item_divider_dark_theme,
                R.color.zsdk_how_to_navigate_item_icon_tint_color))
    }

    // The grey and sepia themes have their own icon tint resources. The dark and light themes
    // share the same default tint.
    private fun setupItemsForGreyTheme() {
        setupAdapter(setupAdapterPalette(R.color.zsdk_how_to_navigate_item_title_grey_theme,
                R.color.zsdk_how_to_navigate_item_divider_grey_theme,
                R.color.zsdk_how_to_navigate_item_icon_tint_color_grey))
    }

    private fun setupItemsForLightTheme() {
        setupAdapter(setupAdapterPalette(R.color.zsdk_how_to_navigate_item_title_light_theme,
                R.color.zsdk_how_to_navigate_item_divider_light_theme,
                R.color.zsdk_how_to_navigate_item_icon_tint_color))
    }

    private fun setupItemsForSepiaTheme() {
        setupAdapter(setupAdapterPalette(R.color.zsdk_how_to_navigate_item_title_sepia_theme,
                R.color.zsdk_how_to_navigate_item_divider_sepia_theme,
                R.color.zsdk_how_to_navigate_item_icon_tint_color_sepia))
    }

    private fun setupRecyclerViewForDarkTheme() {
        activity_how_to_navigate_items_rv.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_how_to_navigate_content_background))
    }

    private fun setupRecyclerViewForGreyTheme() {
        activity_how_to_navigate_items_rv.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_how_to_navigate_content_background_grey))
    }

    // The light theme uses plain white directly instead of a colour resource.
    private fun setupRecyclerViewForLightTheme() {
        activity_how_to_navigate_items_rv.setBackgroundColor(Color.WHITE)
    }

    private fun setupRecyclerViewForSepiaTheme() {
        activity_how_to_navigate_items_rv.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_how_to_navigate_content_background_sepia))
    }

    // The Up arrow is shown only when UIUtilsSDK does not report a tablet. The title is set
    // through supportActionBar, which exists only after setSupportActionBar.
    private fun setupToolbar() {
        setSupportActionBar(howToNavigateToolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(!UIUtilsSDK.isTablet(this))
            actionBar.title = getString(R.string.title_activity_howto)
        }
    }

    // The title colour and background are set on the Toolbar view before it becomes the action
    // bar. The title assigned later in setupToolbar then uses that colour.
    private fun setupToolbarForDarkTheme() {
        setupToolbarPalette(Color.WHITE, Color.BLACK)
        setupToolbar()
    }

    private fun setupToolbarForGreyTheme() {
        setupToolbarPalette(ContextCompat.getColor(this, R.color.zsdk_reader_toolbar_text_grey),
                ContextCompat.getColor(this, R.color.zsdk_text_tools_background_grey_mode))
        setupToolbar()
    }

    private fun setupToolbarForLightTheme() {
        setupToolbarPalette(ContextCompat.getColor(this, R.color.zsdk_how_to_navigate_title),
                Color.WHITE)
        setupToolbar()
    }

    private fun setupToolbarForSepiaTheme() {
        setupToolbarPalette(ContextCompat.getColor(this, R.color.zsdk_reader_toolbar_text_sepia),
                ContextCompat.getColor(this, R.color.zsdk_text_tools_background_sepia_mode))
        setupToolbar()
    }

    // Both arguments are resolved colour ints, not resource ids, unlike the ones passed to
    // setupAdapterPalette.
    private fun setupToolbarPalette(titleColor: Int, backgroundColor: Int) {
        howToNavigateToolbar.setTitleTextColor(titleColor)
        howToNavigateToolbar.setBackgroundColor(backgroundColor)
    }

    private fun setupViewComponents() {
        howToNavigateToolbar = findViewById(R.id.toolbar)

        // The container is looked up with a safe call, so a layout without it simply gets no
        // click-to-close handler.
        activity_how_to_navigate_container_ll?.setOnClickListener { finish() }
    }

    // The order matters here. The layout must be inflated before the toolbar lookup, and injection
    // must finish before the presenter is used. The theme check is what triggers all the remaining
    // styling.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zsdk_activity_how_to_navigate)
        setupViewComponents()
        setupComponent()
        presenter.checkCurrentThemeForDisplay()
        trackScreen()
    }

    override fun setupDarkTheme() {
        setupToolbarForDarkTheme()
        setupRecyclerViewForDarkTheme()
        setupItemsForDarkTheme()
    }

    override fun setupGreyTheme() {
        setupToolbarForGreyTheme()
        setupRecyclerViewForGreyTheme()
        setupItemsForGreyTheme()
    }

    override fun setupLightTheme() {
        setupToolbarForLightTheme()
        setupRecyclerViewForLightTheme()
        setupItemsForLightTheme()
    }

    override fun setupSepiaTheme() {
        setupToolbarForSepiaTheme()
        setupRecyclerViewForSepiaTheme()
        setupItemsForSepiaTheme()
    }

    // Reports the screen view to AnalyticsTracker, using a screen group string and a screen name
    // string.
    fun trackScreen() =
            AnalyticsTracker.trackScreen(getString(R.string.zsdk_an_more), getString(R.string.zsdk_an_howto))
}
