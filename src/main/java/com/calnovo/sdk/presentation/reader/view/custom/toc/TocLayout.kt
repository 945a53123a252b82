/*
 * Implements the reader's table-of-contents drawer, which lists an issue's stories, filters them
 * by typed text and recolors itself for the reader themes. setup must run first: it injects the
 * presenter through Dagger, hooks up the search field and drawer listener, stores the issue and
 * navigation view, applies the theme and asks the presenter for stories. Stories arrive through
 * showStories, which builds a new TocAdapter, unlocks the drawer and prepares the RecyclerView
 * once. Story clicks go to the caller's listener and, when the story has a first page, to
 * analytics. Theme callbacks store the theme, recolor the navigation view and forward the change
 * to the current adapter.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerTocComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.TocModule
import com.calnovo.sdk.presentation.reader.view.TocContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import app.analytics.AnalyticsTracker
import java.util.Locale
import javax.inject.Inject

class TocLayout(context: Context, attributes: AttributeSet?) :
        DrawerLayout(context, attributes),
        TocContract.View,
        MenuItem.OnActionExpandListener {

    /**
     * Only set by initializeInjector inside setup, so any presenter call made before setup fails
     * as an uninitialized lateinit.
     */
    @Inject
    internal lateinit var presenter: TocContract.ViewActions

    /**
     * Resolved on first use, which is the first applyTheme run that finds a navigation view.
     */
    private val lightThemeBackground by lazy { ContextCompat.getColor(context, android.R.color.white) }
    private val sepiaThemeBackground by lazy { ContextCompat.getColor(context, R.color.zsdk_sepia_mode_bkg) }
    private val greyThemeBackground by lazy { ContextCompat.getColor(context, R.color.zsdk_grey_mode_bkg) }
    private val darkThemeBackground by lazy { ContextCompat.getColor(context, R.color.zsdk_dark_mode_bkg) }
    private val whiteTextColor by lazy { ContextCompat.getColor(context, android.R.color.white) }
    private val blackTextColor by lazy { ContextCompat.getColor(context, android.R.color.black) }
    private val sepiaTextColor by lazy { ContextCompat.getColor(context, R.color.zsdk_reader_toolbar_text_sepia) }

    init {
        // The user cannot swipe the drawer open until showStories receives a non-null list,
        // although show can still open it from code.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Guards setupUiIfNeeded so the layout manager and divider are added once, not on every
     * showStories call.
     */
    private var isUiInitialized = false
    /**
     * Starts as LIGHT until setup supplies the real theme, and is passed to every adapter built
     * later.
     */
    private var readerTheme = ReaderTheme.LIGHT
    private var navigationView: NavigationView? = null
    private var listener: OnClickTocItemListener? = null
    private var tocAdapter: TocAdapter? = null
    private var issueInformation: IssueInformation? = null

    interface OnClickTocItemListener {
        fun onClicked(storyView: TocStoryView)
    }

    /**
     * The field is updated before anything else so that applyTheme and any adapter created later
     * both use the new theme; the adapter is null until stories arrive.
     */
    override fun onLightThemeSelected() {
        readerTheme = ReaderTheme.LIGHT
        applyTheme()
        tocAdapter?.onLightThemeSelected()
    }

    override fun onSepiaThemeSelected() {
        readerTheme = ReaderTheme.SEPIA
        applyTheme()
        tocAdapter?.onSepiaThemeSelected()
    }

    override fun onGreyThemeSelected() {
        readerTheme = ReaderTheme.GREY
        applyTheme()
        tocAdapter?.onGreyThemeSelected()
    }

    override fun onDarkThemeSelected() {
        readerTheme = ReaderTheme.DARK
        applyTheme()
        tocAdapter?.onDarkThemeSelected()
    }

    /**
     * Does nothing while navigationView is null. Hint colors keep the text color's RGB with alpha
     * HINT_ALPHA: black 0xFF000000 becomes 0x8C000000, about 55% opaque. Only the title lookup
     * tolerates a missing view; the search field, icons and search background are expected inside
     * the navigation view.
     */
    private fun applyTheme() {
        when (readerTheme) {
            ReaderTheme.LIGHT -> {
                navigationView?.let {
                    it.findViewById<TextView>(R.id.toc_title)?.setTextColor(blackTextColor)
                    it.setBackgroundColor(lightThemeBackground)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setTextColor(blackTextColor)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setHintTextColor(ColorUtils.setAlphaComponent(blackTextColor, HINT_ALPHA))
                    it.findViewById<ImageView>(R.id.magnifier).setColorFilter(blackTextColor)
                    it.findViewById<ImageView>(R.id.clearTocSearch).setColorFilter(blackTextColor)
                    it.findViewById<View>(R.id.tocSearchViewBg).setBackgroundResource(R.drawable.zsdk_toc_search_bg_white)
                }
            }

            ReaderTheme.SEPIA -> {
                navigationView?.let {
                    it.findViewById<TextView>(R.id.toc_title)?.setTextColor(sepiaTextColor)
                    it.setBackgroundColor(sepiaThemeBackground)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setTextColor(sepiaTextColor)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setHintTextColor(ColorUtils.setAlphaComponent(sepiaTextColor, HINT_ALPHA))
                    it.findViewById<ImageView>(R.id.magnifier).setColorFilter(sepiaTextColor)
                    it.findViewById<ImageView>(R.id.clearTocSearch).setColorFilter(sepiaTextColor)
                    it.findViewById<View>(R.id.tocSearchViewBg).setBackgroundResource(R.drawable.zsdk_toc_search_bg_sepia)
                }
            }

            // Grey and dark share white text and differ only in the panel background and the
            // search-field drawable.
            ReaderTheme.GREY -> {
                navigationView?.let {
                    it.findViewById<TextView>(R.id.toc_title)?.setTextColor(whiteTextColor)
                    it.setBackgroundColor(greyThemeBackground)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setTextColor(whiteTextColor)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setHintTextColor(ColorUtils.setAlphaComponent(whiteTextColor, HINT_ALPHA))
                    it.findViewById<ImageView>(R.id.magnifier).setColorFilter(whiteTextColor)
                    it.findViewById<ImageView>(R.id.clearTocSearch).setColorFilter(whiteTextColor)
                    it.findViewById<View>(R.id.tocSearchViewBg).setBackgroundResource(R.drawable.zsdk_toc_search_bg_grey)
                }
            }

            ReaderTheme.DARK -> {
                navigationView?.let {
                    it.findViewById<TextView>(R.id.toc_title)?.setTextColor(whiteTextColor)
                    it.setBackgroundColor(darkThemeBackground)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setTextColor(whiteTextColor)
                    it.findViewById<TextInputEditText>(R.id.tocSearchView).setHintTextColor(ColorUtils.setAlphaComponent(whiteTextColor, HINT_ALPHA))
                    it.findViewById<ImageView>(R.id.magnifier).setColorFilter(whiteTextColor)
                    it.findViewById<ImageView>(R.id.clearTocSearch).setColorFilter(whiteTextColor)
                    it.findViewById<View>(R.id.tocSearchViewBg).setBackgroundResource(R.drawable.zsdk_toc_search_bg_dark)
                }
            }
        }
    }

    /**
     * Call once: each call registers another text watcher and another drawer listener. Injection
     * comes first so the presenter exists for getStories, and navigationView is stored before
     * setReaderTheme so applyTheme can reach it. The search field and toolbar are looked up in
     * this layout, but the title and theme targets are looked up in the navigation view.
     */
    override fun setup(
            issueInformation: IssueInformation,
            readerTheme: ReaderTheme,
            navigationView: NavigationView?,
            listener: OnClickTocItemListener?
    ) {
        initializeInjector()
        setupSearchBar()
        setupDrawer()

        this.issueInformation = issueInformation
        this.navigationView = navigationView
        navigationView?.findViewById<TextView>(R.id.toc_title)?.text = issueInformation.issueName
        setReaderTheme(readerTheme)
        this.listener = listener
        presenter.getStories(issueInformation)
    }

    private fun setReaderTheme(readerTheme: ReaderTheme) {
        this.readerTheme = readerTheme
        applyTheme()
    }

    override fun hide() {
        this.closeDrawer(GravityCompat.START)
    }

    /**
     * Uses the START edge, the same one hide closes.
     */
    override fun show() {
        this.openDrawer(GravityCompat.START)
    }

    /**
     * Looks up both views in this layout, and showStories reverses the same two visibilities.
     */
    override fun showEmptySearch() {
        findViewById<TextView>(R.id.tocEmptySearch).setVisible()
        findViewById<RecyclerView>(R.id.nav_drawer_recycler_view).setGone()
    }

    /**
     * A null list only restores the list's visibility, leaving the lock mode and the current
     * adapter unchanged. A non-null list always replaces the adapter.
     */
    override fun showStories(stories: List<TocStoryView>?) {
        findViewById<TextView>(R.id.tocEmptySearch).setGone()
        findViewById<RecyclerView>(R.id.nav_drawer_recycler_view).setVisible()

        stories?.let {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            tocAdapter = TocAdapter(stories, readerTheme, object : TocAdapter.OnClickItemListener {
                override fun onClick(storyView: TocStoryView) {
                    listener?.onClicked(storyView)
                    storyView.firstPage?.let(::trackClickOnPage)
                }
            })

            // With no navigation view the adapter is still built and kept for theme updates, but
            // it is never attached to a list.
            navigationView?.findViewById<RecyclerView>(R.id.nav_drawer_recycler_view)?.let {
                setupUiIfNeeded()
                it.adapter = tocAdapter
            }
        }
    }

    /**
     * Returning true lets the action view expand.
     */
    override fun onMenuItemActionExpand(item: MenuItem?) = true

    /**
     * Reloads the full story list for the stored issue, then allows the collapse.
     */
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        issueInformation?.let {
            presenter.getStories(it)
        }

        return true
    }

    override fun trackSearch(issueInformation: IssueInformation, query: String, resultCount: Int) {
        ReaderTrackerHelper.trackActionReaderSearch(context, issueInformation, query, resultCount)
    }

    /**
     * When the context is not an Activity, ActivityModule is left out and an error is logged, but
     * the component is still built and injected.
     */
    private fun initializeInjector() {
        DaggerTocComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .tocModule(TocModule(this))
                .apply {
                    (context as? Activity)?.let {
                        activityModule(ActivityModule(it))
                    } ?: Log.e(TAG, "Non appropriate context to inject module")
                }
                .build()
                .inject(this)
    }

    /**
     * Each text change lowercases the text with the default locale and passes it to filterByText.
     * The clear icon is made invisible, not gone, when the text is empty, so it keeps its space in
     * the layout.
     */
    private fun setupSearchBar() {
        findViewById<TextInputEditText>(R.id.tocSearchView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit

            override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                query?.toString()?.let {
                    filterByText(it.toLowerCase(Locale.getDefault()))

                    if (it.isEmpty()) findViewById<ImageView>(R.id.clearTocSearch).setInvisible()
                    else findViewById<ImageView>(R.id.clearTocSearch).setVisible()
                }
            }
        })

        // Setting empty text fires the watcher again, which reloads the full list and hides this
        // icon.
        findViewById<ImageView>(R.id.clearTocSearch).setOnClickListener {
            findViewById<TextInputEditText>(R.id.tocSearchView).setText("")
            findViewById<TextInputEditText>(R.id.tocSearchView).clearFocus()
        }
    }

    /**
     * Uses the navigation view's list, the same one showStories attaches the adapter to.
     */
    private fun setupUiIfNeeded() {
        if (isUiInitialized) return
        isUiInitialized = true

        navigationView?.findViewById<RecyclerView>(R.id.nav_drawer_recycler_view)?.let {
            val manager = LinearLayoutManager(it.context)
            it.layoutManager = manager
            it.addItemDecoration(DividerItemDecoration(it.context, manager.orientation))
        }
    }

    /**
     * Registers the close listener, so setup must run before drawer closes collapse the search or
     * hide the keyboard.
     */
    private fun setupDrawer() {
        addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Runs on every close: collapses the toolbar's action view and hides the keyboard for the
            // search field.
            override fun onDrawerClosed(drawerView: View) {
                findViewById<Toolbar>(R.id.toc_toolbar).collapseActionView()
                UIUtilsSDK.closeKeyboard(context, findViewById<TextInputEditText>(R.id.tocSearchView))
                super.onDrawerClosed(drawerView)
            }
        })
    }

    /**
     * Does nothing before setup stores the issue. For example, "sea" has 3 characters and is
     * filtered by the presenter, while "se" reloads every story.
     */
    private fun filterByText(text: String) {
        issueInformation?.let {
            // Queries of up to two characters show the full story list
            if (text.length > 2) presenter.filterStories(it, text)
            else presenter.getStories(it)
        }
    }

    /**
     * Adds the page number as a string to the issue parameters from the helper and sends the
     * article-overview click event. The returned map must be mutable for the indexed set to work.
     * Nothing is sent when no issue is stored.
     */
    private fun trackClickOnPage(pageNumber: Int) {
        issueInformation?.let {
            val params = ReaderTrackerHelper.getIssueInformationRelatedTrackParamsWithReadingMode(context, it)
            params[context.getString(R.string.zsdk_an_param_page_number)] = pageNumber.toString()
            AnalyticsTracker.trackEvent(context.getString(R.string.zsdk_an_click_article_overview), params)
        }
    }
}
