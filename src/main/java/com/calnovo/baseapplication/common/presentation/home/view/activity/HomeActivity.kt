/*
 * Hosts the home screen: a bottom navigation bar drives a view pager whose pages are built from
 * FragmentKey values, one per tab id the bar reports. Tab clicks, search intents, deep-link extras
 * and activity results are routed to those page fragments or to the presenter. The toolbar,
 * options menu and sign-in overlay are updated to match the selected tab. The shared state is
 * defaultTabMenuId: it comes from a string resource, is overridden by saved state, falls back to
 * menu_shop when the bar lacks the tab, and is changed by openLibrary, openStorefront and deep
 * links. Back navigation returns to it. Library issue actions open in a bottom sheet with a
 * covering view behind it.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.audiencemedia.app501.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.analytics.AnalyticsTracker
import app.search.history.RecentSearch
import app.task.base.TaskCanceller
import app.auth.partialsignup.SignInFragment
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey.Explore as ExploreKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey.LibraryKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey.SearchKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey.SettingsKey
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey.StorefrontKey
import app.issue.detail2.IssueSelectionKey
import app.library.model.MyLibraryIssueView
import app.bottomsheet.BottomSheetController
import app.bottomsheet.LoginListener
import app.bottomsheet.SearchFragmentListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryFragment
import app.presenter.injection.SearchFragment
import app.injection.component.HomeComponentImpl as DaggerHomeComponent
import app.di.factory.HomeModule
import app.issue.injection.StorefrontFragment
import com.calnovo.common.presentation.view.ViewMarker
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.domain.model.external.ArticleInformation
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import kotlinx.android.synthetic.main.activity_home.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import com.calnovo.sdk.R as SdkR
import app.auth.partialsignup.newInstanceOfSignInFragment
import app.ui.ext.add
import app.ui.ext.hide
import app.ui.ext.remove
import app.ui.ext.show

class HomeActivity : BaseActivity2(),
        BottomNavigationView.OnNavigationItemSelectedListener,
        HomeScreen,
        ViewMarker,
        BottomSheetController,
        LoginListener,
        CalnovoBottomSheetElement.ElementClickListener,
        CalnovoBottomSheetElement.ElementCheckListener,
        SearchFragmentListener {

    /**
     * Injected in initializeInjector, which must run before fragmentKeys is first read, because
     * the Explore key asks the presenter for its flag. getPresenter also returns it as the
     * TaskCanceller.
     */
    @Inject
    lateinit var presenter: HomeView

    /**
     * Supplies the authority and mode for SearchRecentSuggestions on both search paths: a new
     * search intent and the search fragment finishing loading.
     */
    @Inject lateinit var recentSearchRepository: RecentSearch

    override fun getPresenter(): TaskCanceller = presenter

    private lateinit var toolbar: CalnovoToolbar

    /**
     * True only while the search tab is selected. onCreateOptionsMenu reads it, and it survives
     * recreation through ACTION_MENU_EXTRA.
     */
    private var enableOptionsMenu = false

    /**
     * The same instance that setViewPager assigns to the pager. It is set to null in onDestroy, so
     * every caller goes through a safe call.
     */
    internal var adapter: HomeFragmentAdapter? = null

    /**
     * Cached sign-in overlay. addSignInFragment sets it and removeSignInFragment clears it; the
     * fragment manager may still hold one under SIGN_IN_FRAGMENT_TAG after recreation.
     */
    private var signInFragment: SignInFragment? = null

    private var currentItem: Int = 0

    /**
     * The tab selected at start and the target of back navigation. Several paths overwrite it, and
     * menu_shop is the final fallback wherever a tab cannot be shown.
     */
    private var defaultTabMenuId = SdkR.id.menu_shop

    private var bottomSheetManager: BottomSheetManager? = null

    /**
     * At most one observer is pending at a time; starting a new wait unregisters the previous one
     * first.
     */
    private var adapterDataSetObserver: DataSetObserver? = null

    /**
     * Evaluated once, on first access from setViewPager, after setContentView has created
     * bottom_bar. It holds one key per tab id, in the bar's order, so the Explore latest-news flag
     * is fixed for the life of this activity.
     */
    private val fragmentKeys: List<FragmentKey> by lazy {
        bottom_bar
                .getTabIds()
                .map { itemId ->
                    getFragmentKeyForMenuItem(itemId)
                }
    }

    /**
     * Stores the tab currently shown, not defaultTabMenuId, so recreation reopens the tab the user
     * was on.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(TAB_MENU_ID_EXTRA, bottom_bar.getCurrentTabMenuId())
        outState.putBoolean(ACTION_MENU_EXTRA, enableOptionsMenu)
    }

    /**
     * Order matters. Injection comes before any presenter use. initDefaults runs before
     * checkRestoringState so a saved tab overrides the resource default. Views are built before a
     * tab is selected or the toolbar refreshed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        initDefaults()
        checkRestoringState(savedInstanceState)
        getViews()
        trackEventAppStart()
        // setBottomBar, called inside getViews, may already have reset defaultTabMenuId to
        // menu_shop if the configured tab is not in the bar.
        selectActionOnBottomBar(defaultTabMenuId)
        refreshToolbar(defaultTabMenuId)
        presenter.registerSessionStart()
    }

    override fun onResume() {
        super.onResume()
        // Dropping the sticky IssueSelectionKey event keeps an earlier selection from being
        // delivered again to subscribers that register later.
        EventBus
            .getDefault()
            .removeStickyEvent(IssueSelectionKey::class.java)
        // These checks read the activity's own intent. Each one that acts removes its extras, so a
        // later resume with the same intent does not navigate again. The featured-article check
        // runs before the magazine check: when it succeeds it removes ISSUE_ID, so the magazine
        // check no longer matches that intent.
        checkDeepLinkNavigation(intent)
        checkToOpenFeaturedArticle(intent)
        checkToOpenMagazineProfileOrReader(intent)
        adapter?.restore()
        shouldShowSignIn()
        presenter.registerServices()
    }

    /**
     * setIntent is not called here, so onResume keeps checking the original launch intent while
     * these checks run on the new one. Unlike onResume, this path also handles the subscription
     * dialog and fragment refresh extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The query is saved to recent suggestions and then passed to the search fragment, but
        // only if that page has already been created.
        if (intent != null && intent.action == Intent.ACTION_SEARCH) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            val authority = recentSearchRepository.getRecentSearchAuthority()
            val mode = recentSearchRepository.getRecentSearchMode()
            SearchRecentSuggestions(this, authority, mode)
                .saveRecentQuery(query, null)
            val searchFragment = getFragment(SearchKey) as? SearchFragment
            searchFragment?.performSearch(query)
        }
        checkDeepLinkNavigation(intent)
        checkToOpenFeaturedArticle(intent)
        checkToOpenSubscriptionDialog(intent)
        checkToOpenMagazineProfileOrReader(intent)
        checkToRefreshFragments(intent)
    }

    override fun onPause() {
        super.onPause()
        presenter.unregisterServices()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so callbacks arriving during teardown find no adapter and
        // do nothing.
        adapter = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only for the search tab. showOptionsMenu and hideOptionsMenu call
        // invalidateOptionsMenu to re-run this method, and returning true keeps the menu displayed
        // even when empty.
        if (enableOptionsMenu) {
            menuInflater.inflate(R.menu.menu_home, menu)
            toolbar.setSearchMode(true)
        }
        return true
    }

    override fun onBackPressed() {
        // Precedence: an open bottom sheet closes first, then a non-default tab returns to the
        // default, and only then does the activity go back. Example: default is shop and the
        // search tab is open; the first back selects shop, the second finishes.
        if (bottomSheetManager?.isBottomSheetShowing() == true) {
            bottomSheetManager?.hideBottomSheet()
            ll_cover_for_bottom_sheet?.setGone()
        } else {
            if (bottom_bar?.getCurrentTabMenuId() != defaultTabMenuId) {
                selectActionOnBottomBar(defaultTabMenuId)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onTabClicked(item)
        refreshToolbar(item)
        // Returning true tells the bar to mark the item as selected.
        return true
    }

    override fun onLoginDone() {
        removeSignInFragment()
        shouldShowSignIn()
        // The library fragment receives a synthetic LOGIN_REQUEST_CODE with RESULT_OK, so it
        // reacts as though a login screen had returned.
        getFragment(LibraryKey)?.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null)
    }

    /**
     * Search fragment listener callback
     */
    override fun onSearchFragmentLoaded() {
        // Reads the activity's current intent. This covers a search intent that arrived before the
        // search fragment existed: once the fragment reports it is loaded, the query is saved and
        // run.
        if (intent != null && Intent.ACTION_SEARCH == intent.action) {
            val query = getIntent().getStringExtra(SearchManager.QUERY)
            val authority = recentSearchRepository.getRecentSearchAuthority()
            val mode = recentSearchRepository.getRecentSearchMode()
            SearchRecentSuggestions(applicationContext, authority, mode)
                .saveRecentQuery(query, null)
            val searchFragment = getFragment(SearchKey) as? SearchFragment
            searchFragment?.performSearch(query)
        }
    }

    override fun openLibrary() {
        if (getCurrentFragment() !is MyLibraryFragment) {
            // Changing defaultTabMenuId also makes later back presses return to the library tab.
            // Nothing happens if the library is already the current page.
            defaultTabMenuId = SdkR.id.menu_read
            refreshFragment()
        }
    }

    override fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?) {
        // Does nothing when the library fragment has not been created.
        getLibraryFragment()?.openReader(publicationId, issueId, pageIndex, articleId)
    }

    override fun openStorefront() {
        if (getCurrentFragment() !is StorefrontFragment) {
            defaultTabMenuId = SdkR.id.menu_shop
            refreshFragment()
        }
    }

    override fun reloadAllTabs() {
        (viewpager.adapter as? HomeFragmentAdapter)?.let { homeAdapter ->
            for (i in 0..(homeAdapter.count - 1)) {
                val fragment = homeAdapter.getFragment(i)
                if (fragment is ConnectionAvailableListener && isActivityInForeground()) {
                    fragment.onConnectionAvailable()
                }
            }
        }
    }

    override fun hideBlockingProgress() {
        dismissProgress()
    }

    override fun showBlockingProgress() {
        showProgress(false)
    }

    /**
     * Shows a generic error message
     */
    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Setup bottom sheet with all display components in place
     *
     * @param myLibraryIssueView issue shown in the bottom sheet
     */
    override fun setupBottomSheetElements(myLibraryIssueView: MyLibraryIssueView) {
        // The cover is shown before the sheet; tapping it hides the sheet again, as set up in
        // initializeBottomSheet.
        ll_cover_for_bottom_sheet?.setVisible()

        bottomSheetManager?.run {
            // The activity is passed twice, as the click listener and as the check listener for
            // the sheet's elements.
            setupBottomSheet(this@HomeActivity, this@HomeActivity, myLibraryIssueView)
            showBottomSheet()
        }
    }

    override fun onElementEnabled(elementId: Int, myLibraryIssueViewClicked: MyLibraryIssueView, isChecked: Boolean) {
        // Only the archive toggle is handled here; every other element arrives through
        // onBottomSheetElementClick.
        when (elementId) {
            R.id.bottom_sheet_item_archive -> {
                run {
                    (getFragment(LibraryKey) as? MyLibraryFragment)
                        ?.onArchiveEntitlementViewClicked(myLibraryIssueViewClicked, isChecked)

                    // Handler() binds to the calling thread's looper. The sheet hides 200 ms
                    // later, while the confirmation below is shown at once.
                    Handler().postDelayed({ hideBottomSheet() }, 200)

                    showArchiveConfirmation(
                        myLibraryIssueViewClicked.publicationName,
                        myLibraryIssueViewClicked.name,
                        isChecked)
                }
            }
            else -> {
                //Do nothing
            }
        }
    }

    override fun onBottomSheetElementClick(elementId: Int, myLibraryIssueViewClicked: MyLibraryIssueView) {
        // Each action hides the sheet first and then delegates to the library fragment, doing
        // nothing more if that fragment does not exist. Unknown ids only hide the sheet.
        when (elementId) {
            R.id.bottom_sheet_item_download -> {
                run {
                    hideBottomSheet()
                    getLibraryFragment()
                        ?.onDownloadEntitlementViewClicked(myLibraryIssueViewClicked)
                }
            }
            R.id.bottom_sheet_item_archive -> {
                //this case is handled by [onElementEnabled] method
            }
            R.id.bottom_sheet_item_remove -> {
                run {
                    hideBottomSheet()
                    getLibraryFragment()
                        ?.onRemoveEntitlementViewClicked(myLibraryIssueViewClicked)
                }
            }
            R.id.bottom_sheet_item_delete -> {
                run {
                    hideBottomSheet()
                    getLibraryFragment()
                        ?.onDeleteEntitlementViewClicked(myLibraryIssueViewClicked)
                }
            }
            else -> {
                hideBottomSheet()
            }
        }
    }

    /**
     * Hide the bottom sheet from context
     */
    override fun hideBottomSheet() {
        ll_cover_for_bottom_sheet?.setGone()
        bottomSheetManager?.hideBottomSheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every pager fragment and the sign-in overlay receive every result, whatever the code or
        // outcome; the switch below acts only on RESULT_OK.
        getFragments().forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
        signInFragment?.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // An EXTRA_SPECIFIC_LOGIN_REQUEST_CODE in the data overrides the request code.
            // Example: request code 1002 with that extra set to 1001 is handled as a login. An
            // extra with the wrong type reads as -1, which matches no case.
            val requestCodeToCompare = if (data != null && data.hasExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE"))
                data.getIntExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", -1) else requestCode

            when (requestCodeToCompare) {
                LOGIN_REQUEST_CODE, CHANGE_CREDIT_CARD_REQUEST_CODE, SIGN_UP_REQUEST_CODE -> {
                    onLoginDone()
                }
                FEATURED_ARTICLE_REQUEST_CODE -> {
                    showFeaturedArticle(data)
                }
                DISCOVER_NEW_MAGAZINE_REQUEST_CODE -> {
                    // Null data or a missing extra counts as false, so the tab stays unchanged.
                    val isDiscoverNewMagazinesRequested = data?.getBooleanExtra("EXTRA_IS_DISCOVER_NEW_MAGAZINES", false) ?: false
                    if (isDiscoverNewMagazinesRequested) {
                        selectActionOnBottomBar(defaultTabMenuId)
                    }
                }
            }
        }
    }

    private fun setToolbarTitle(title: Int) {
        toolbar.setTitle(getString(title))
    }

    private fun hideToolbarTitle() {
        toolbar.setTitleVisible(false)
    }

    private fun showFeaturedArticle(data: Intent?) {
        // A null result intent is ignored. Otherwise the parcelable under
        // EXTRA_FEATURED_ARTICLE_BUNDLE_KEY is cast to ArticleInformation and opened with the
        // conversion-box source screen.
        data?.let {
            val articleInformation =
                it.getParcelableExtra<Parcelable>("EXTRA_FEATURED_ARTICLE_BUNDLE_KEY") as ArticleInformation
            presenter.openIssueDetail(articleInformation,
                getString(R.string.an_value_open_issue_profile_source_screen_conversion_box)
            )
        }
    }

    internal fun showFragment(fragmentKey: FragmentKey) {
        // The presenter is notified even when the adapter has no position for the key. The page
        // switch and sign-in check run only when a position exists.
        presenter.onFragmentShown(fragmentKey)
        getPosition(fragmentKey)?.let {
            setCurrentItem(it)
            shouldShowSignIn()
        }
    }

    private fun removeExtraPaddingFromNavigationMenuItems() {
        // Handles only the case where the bar's first child is a BottomNavigationMenuView. It
        // zeroes the padding of each item's largeLabel view and skips items without one.
        with(bottom_bar) {
            val bottomNavigationView = getChildAt(0) as? BottomNavigationMenuView

            bottomNavigationView?.let {
                with(bottomNavigationView) {
                    val childItemsCount = childCount
                    for (index in 0..(childItemsCount - 1)) {
                        getChildAt(index).findViewById<TextView>(SdkR.id.largeLabel)?.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    fun initializeInjector() {
        // Builds the component with this activity wrapped in HomeModule and fills the @Inject
        // fields. presenter and recentSearchRepository are unusable until this runs.
        DaggerHomeComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    private fun checkRestoringState(savedInstanceState: Bundle?) {
        // A null bundle, on a fresh start, keeps the resource default. A saved bundle replaces
        // both the menu flag and the tab.
        savedInstanceState?.let {
            enableOptionsMenu = it.getBoolean(ACTION_MENU_EXTRA)
            defaultTabMenuId = it.getInt(TAB_MENU_ID_EXTRA)
        }
    }

    private fun initDefaults() {
        val defaultHomeTab = getString(R.string.defaultHomeTab)
        // Resolves the tab name from the string resource to an id in this package; getIdentifier
        // returns 0 when no such id exists.
        defaultTabMenuId = resources.getIdentifier(defaultHomeTab, "id", applicationContext.packageName)
    }

    private fun getPosition(fragmentKey: FragmentKey) = adapter?.getPosition(fragmentKey)

    private fun getFragment(fragmentKey: FragmentKey): Fragment? =
        (viewpager.adapter as? HomeFragmentAdapter)?.getFragment(fragmentKey)

    /**
     * Returns null when the pager or its adapter is missing. Otherwise it uses the pager's current
     * position, so it can differ from defaultTabMenuId.
     */
    private fun getCurrentFragment(): Fragment? = viewpager?.let {
        val currentPosition = it.currentItem
        (viewpager?.adapter as? HomeFragmentAdapter)?.getFragment(currentPosition)
    }

    private fun getLibraryFragment() = getFragment(LibraryKey) as? MyLibraryFragment

    /**
     * One entry per key, in fragmentKeys order. An entry is null for a page whose fragment does
     * not exist yet.
     */
    private fun getFragments() = fragmentKeys.map(::getFragment)

    private fun refreshFragment() {
        // The storefront is refreshed only when the target is the shop tab, before that tab is
        // selected.
        if (defaultTabMenuId == SdkR.id.menu_shop) {
            val storeFragment = getFragment(StorefrontKey)
            (storeFragment as? StorefrontFragment)?.refresh()
        }
        selectActionOnBottomBar(defaultTabMenuId)
        (bottom_bar.menu.findItem(defaultTabMenuId) ?: bottom_bar.menu.findItem(SdkR.id.menu_shop))
            ?.let { refreshToolbar(it) }
    }

    private fun refreshToolbar(menuItem: MenuItem) {
        // The search tab is the only one that enables the options menu. The bars are always
        // expanded, and the title is hidden when getToolbarTitle returns null, as it does for
        // shop.
        if (menuItem.itemId != SdkR.id.menu_search) {
            hideOptionsMenu()
        } else {
            showOptionsMenu()
        }
        showBars()
        getToolbarTitle(menuItem)?.let {
            setToolbarTitle(it)
        } ?: hideToolbarTitle()
    }

    private fun refreshToolbar(itemId: Int) {
        // Looks up the menu item for the id and applies the MenuItem version of refreshToolbar.
        refreshToolbar(bottom_bar.menu.findItem(itemId))
    }

    /**
     * Any id not listed maps to StorefrontKey, including menu_shop. The Explore key carries the
     * presenter's latest-news flag.
     */
    private fun getFragmentKeyForMenuItem(menuItemId: Int) = when (menuItemId) {
        SdkR.id.menu_explore -> {
            ExploreKey(presenter.isLatestNewsIncluded())
        }
        SdkR.id.menu_search -> {
            SearchKey
        }
        SdkR.id.menu_read -> {
            LibraryKey
        }
        SdkR.id.menu_account -> {
            SettingsKey
        }
        else -> {
            StorefrontKey
        }
    }

    private fun getToolbarTitle(menuItem: MenuItem) : Int? = when (menuItem.itemId) {
        SdkR.id.menu_explore -> {
            // Chooses the title by the item's current label. Example: if the label is anything
            // other than the bottom_bar_explore string, the title becomes bottom_bar_latest_news.
            if (menuItem.title != getString(SdkR.string.bottom_bar_explore))
                SdkR.string.bottom_bar_latest_news
            else
                SdkR.string.bottom_bar_explore
        }
        SdkR.id.menu_search -> {
            R.string.search
        }
        SdkR.id.menu_read -> {
            R.string.my_library_title
        }
        SdkR.id.menu_account -> {
            R.string.settings_account
        }
        else -> {
            null
        }
    }

    /**
     * Uses the same Explore label test as getToolbarTitle. A null result, for unlisted ids, means
     * no click event is logged.
     */
    private fun getTabClickEventTitle(menuItem: MenuItem) : Int? = when (menuItem.itemId) {
        SdkR.id.menu_explore -> {
            if (menuItem.title == getString(SdkR.string.bottom_bar_explore))
                R.string.an_click_menu_explore
            else
                R.string.an_click_latest_news_icon
        }
        SdkR.id.menu_search -> {
            R.string.an_click_search
        }
        SdkR.id.menu_read -> {
            R.string.an_click_menu_read
        }
        SdkR.id.menu_account -> {
            R.string.an_click_menu_more
        }
        SdkR.id.menu_shop -> {
            R.string.an_click_menu_shop
        }
        else -> {
            null
        }
    }

    private fun getViews() {
        // Layout first, so the synthetic view references resolve. The bottom bar is set up before
        // the pager, because setBottomBar may reset the default tab and setViewPager first builds
        // fragmentKeys from the bar.
        setContentView(R.layout.activity_home)
        initializeBottomSheet()
        setToolbar()
        setBottomBar()
        setViewPager()
    }

    private fun setCurrentItem(position: Int) {
        // Passing false jumps to the page without the scroll animation.
        viewpager?.setCurrentItem(position, false)
        currentItem = position
    }

    private fun setViewPager() {
        // Reading the lazy property here forces it to be built. Setting offscreenPageLimit to the
        // key count keeps every page alive, so getFragment can find any key's fragment.
        val fragmentKeys = fragmentKeys
        adapter = HomeFragmentAdapter(supportFragmentManager, fragmentKeys)
        with(viewpager) {
            offscreenPageLimit = fragmentKeys.size
            // Qualified with this@HomeActivity because inside with(viewpager) the bare name
            // adapter refers to the pager's own property.
            adapter = this@HomeActivity.adapter
        }
    }

    private fun setToolbar() {
        // Assigns the lateinit toolbar. Any toolbar use before getViews runs would throw.
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setImageVisible(true)
        toolbar.setImageResource(SdkR.drawable.ic_toolbar_logo)
    }

    private fun setBottomBar() {
        removeExtraPaddingFromNavigationMenuItems()
        with(bottom_bar) {
            setOnNavigationItemSelectedListener(this@HomeActivity)
            // A configured default that the bar does not show is replaced by menu_shop.
            if (!actionIsShownInBottomBar(defaultTabMenuId)) {
                defaultTabMenuId = SdkR.id.menu_shop
            }
        }
    }

    private fun initializeBottomSheet() {
        // The cover view behind the sheet dismisses it when tapped.
        bottomSheetManager = BottomSheetManager(this, zbs_bottom_sheet)
        bottomSheetManager?.initializeBottomSheet()
        ll_cover_for_bottom_sheet?.setOnClickListener { hideBottomSheet() }
    }

    private fun hideSignInFragment() {
        // Hides by tag, so it works even when signInFragment is null.
        supportFragmentManager.hide(SIGN_IN_FRAGMENT_TAG)
    }

    private fun showSignInFragment() {
        // Creates or looks up the overlay only when no reference is cached, then shows it.
        if (signInFragment == null) {
            addSignInFragment()
        }
        supportFragmentManager.show(signInFragment)
    }

    private fun addSignInFragment() {
        // After recreation the fragment manager may already hold an overlay under the tag. Reusing
        // it avoids adding a second one to fragment_container.
        val fragmentByTag = supportFragmentManager.findFragmentByTag(SIGN_IN_FRAGMENT_TAG)
        if (fragmentByTag != null) {
            signInFragment = fragmentByTag as SignInFragment
        } else {
            val title = getString(R.string.start_reading)
            val titleSource = getString(SdkR.string.zsdk_an_value_sourcescreen_library)
            signInFragment = newInstanceOfSignInFragment(
                title, titleSource, true)
            supportFragmentManager.add(
                R.id.fragment_container,
                signInFragment,
                SIGN_IN_FRAGMENT_TAG,
                false)
        }
    }

    private fun removeSignInFragment() {
        supportFragmentManager.remove(
            signInFragment
        )
        // Clearing the reference makes the next showSignInFragment look it up or create it again.
        signInFragment = null
    }

    private fun showLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(true)
    }

    private fun hideOptionsMenu() {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again with the updated flag;
        // showOptionsMenu below does the same.
        toolbar.setSearchMode(false)
        enableOptionsMenu = false
        invalidateOptionsMenu()
    }

    private fun showOptionsMenu() {
        toolbar.setSearchMode(true)
        enableOptionsMenu = true
        invalidateOptionsMenu()
    }

    private fun shouldShowSignIn() {
        val fragment = getCurrentFragment()
        // The overlay appears only over the library page while the user is logged out, and the
        // library menu is hidden at that time. Every other page hides the overlay.
        if (fragment is MyLibraryFragment) {
            if (presenter.isUserLogged()) {
                hideSignInFragment()
                showLibraryMenuOptions()
            } else {
                showSignInFragment()
                hideLibraryMenuOptions()
            }
        } else {
            hideSignInFragment()
        }
    }

    private fun hideLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(false)
    }

    private fun checkDeepLinkNavigation(intent: Intent?) {
        if (intent != null && intent.hasExtra(TAB_MENU_ID_EXTRA)) {
            // The current default is kept if the extra has the wrong type. The extra is removed so
            // the same intent does not navigate again on a later resume.
            defaultTabMenuId = intent.getIntExtra(TAB_MENU_ID_EXTRA, defaultTabMenuId)
            intent.removeExtra(TAB_MENU_ID_EXTRA)
            refreshFragment()
        }
    }

    private fun checkToOpenSubscriptionDialog(intent: Intent?) {
        if (intent != null && intent.extras?.containsKey("publication_id") == true) {
            // A subscription deep link is one that has publication_id but none of ISSUE_ID,
            // PAGE_INDEX or ARTICLE_ID. A missing or -1 publication id is skipped, and so is a
            // storefront that has not been created.
            if (intent.extras?.containsKey("ISSUE_ID") == false &&
                intent.extras?.containsKey("PAGE_INDEX") == false &&
                intent.extras?.containsKey("ARTICLE_ID") == false) {
                intent.getIntExtra("publication_id", -1)
                    .takeIf { it != -1 }
                    ?.let { publicationId ->
                        (this.getFragment(StorefrontKey) as? StorefrontFragment)?.onSubscriptionDeeplinkOpened(publicationId)
                    }
            }
        }
    }

    private fun checkToOpenMagazineProfileOrReader(intent: Intent?) {
        // Needs both ISSUE_ID and publication_id. Page, article and source screen are optional and
        // stay null when absent; a present value of the wrong type reads as -1. SOURCE_SCREEN is
        // read but not removed.
        if (intent != null && intent.hasExtra("ISSUE_ID") && intent.hasExtra("publication_id")) {
            with(intent) {
                val issueId = intent.getIntExtra("ISSUE_ID", -1)
                val publicationId = intent.getIntExtra("publication_id", -1)
                val pageIndex: Int? = if (intent.hasExtra("PAGE_INDEX")) intent.getIntExtra("PAGE_INDEX", -1) else null
                val articleId: Int? = if (intent.hasExtra("ARTICLE_ID")) intent.getIntExtra("ARTICLE_ID", -1) else null
                val sourceScreen: String?  = if (intent.hasExtra("SOURCE_SCREEN")) intent.getStringExtra("SOURCE_SCREEN") else null
                removeExtra("ISSUE_ID")
                removeExtra("publication_id")
                removeExtra("PAGE_INDEX")
                removeExtra("ARTICLE_ID")
                presenter.openMagazineProfileOrReader(publicationId, issueId, pageIndex, articleId, sourceScreen)
            }
        }
    }

    private fun checkToOpenFeaturedArticle(intent: Intent?) {
        // The extras are removed only when both ids are valid; otherwise they remain and are
        // checked again on the next resume or new intent.
        if (intent != null && intent.extras?.containsKey("ISSUE_ID") == true && intent.extras?.containsKey("FEATURED_ARTICLE_ID") == true) {
            val issueId = intent.getIntExtra("ISSUE_ID", -1)
            val articleId = intent.getIntExtra("FEATURED_ARTICLE_ID", -1)
            if (-1 != issueId && -1 != articleId) {
                presenter.openFeaturedArticle(issueId, articleId)
                intent.removeExtra("ISSUE_ID")
                intent.removeExtra("FEATURED_ARTICLE_ID")
            }
        }
    }

    private fun checkToRefreshFragments(intent: Intent?) {
        // The REQUEST_CODE value is sent to every pager fragment as a synthetic RESULT_OK with no
        // data. The extra is not removed afterwards.
        if (intent?.hasExtra("REQUEST_CODE") == true) {
            val requestCode = intent.getIntExtra("REQUEST_CODE", -1)
            getFragments().forEach {
                it?.onActivityResult(requestCode, Activity.RESULT_OK, null)
            }
        }
    }

    private fun trackEventAppStart() {
        AnalyticsTracker.logEvent(getString(R.string.an_event_app_start))
    }

    private fun trackEventOnTabClicked(menuItem: MenuItem) {
        getTabClickEventTitle(menuItem)?.let { trackEventTitle ->
            AnalyticsTracker.logClick(getString(trackEventTitle))
        }
    }

    /*
     * Shows a snackbar confirming the archive or unarchive of an issue
     */
    private fun showArchiveConfirmation(publicationName: String?, issueName: String?, isArchived: Boolean) {
        // isArchived chooses between the archive and unarchive message, and both are formatted
        // with the publication and issue names.
        val infoText = if (isArchived) {
            getString(R.string.my_library_issue_archive_success,
                publicationName, issueName)
        } else {
            getString(R.string.my_library_issue_unarchive_success,
                publicationName, issueName)
        }
        makeSnackBar(infoText, 0, 2)?.show()
    }

    fun getCoordinatorLayout(): CoordinatorLayout = coordinator_layout

    fun hideBars() {
        // Collapses the app bar found inside the toolbar view, and does nothing if there is none;
        // showBars expands it the same way.
        toolbar.findViewById<AppBarLayout>(SdkR.id.app_bar)?.setExpanded(false)
    }

    fun showBars() {
        toolbar.findViewById<AppBarLayout>(SdkR.id.app_bar)?.setExpanded(true)
    }

    private fun selectActionOnBottomBar(actionId: Int) {
        with(bottom_bar) {
            // A tab missing from the bar falls back to the shop tab.
            if (actionIsShownInBottomBar(actionId)) {
                selectTabByMenuId(actionId)
            } else {
                selectTabByMenuId(SdkR.id.menu_shop)
            }
        }
    }

    private fun onTabClicked(menuItem: MenuItem) {
        // The click is logged before the page changes. Nothing more happens when the adapter is
        // null.
        trackEventOnTabClicked(menuItem)
        adapter?.let {
            val key = getFragmentKeyForMenuItem(menuItem.itemId)
            doOnAdapterCompletedRenderingFragments(ShowFragmentAction(key, this, menuItem))
        }
    }

    /**
     * When the adapter reports it is incomplete, the callback waits for a data change at which the
     * adapter count equals the key count, then fires once and unregisters. A newer wait replaces
     * an older one. Example: two quick tab clicks before pages are ready run only the second
     * action. A null adapter drops the callback.
     */
    private fun doOnAdapterCompletedRenderingFragments(onCompleted: () -> Unit) {
        adapter?.let { currentAdapter ->
            if (!currentAdapter.isCompleted()) {
                adapterDataSetObserver?.let(currentAdapter::unregisterDataSetObserver)
                adapterDataSetObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        if (adapter?.count == fragmentKeys.size) {
                            currentAdapter.unregisterDataSetObserver(this)
                            adapterDataSetObserver = null
                            onCompleted()
                        }
                    }
                }
                currentAdapter.registerDataSetObserver(adapterDataSetObserver!!)
            } else {
                onCompleted()
            }
        }
    }

    /**
     * True in the CREATED, STARTED and RESUMED states, so it also holds while the activity is
     * stopped.
     */
    private fun isActivityInForeground() =
        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    companion object {

        // Request codes matched in onActivityResult; login, credit-card change and sign-up all
        // lead to onLoginDone.
        private const val LOGIN_REQUEST_CODE = 1001

        private const val FEATURED_ARTICLE_REQUEST_CODE = 1002

        private const val CHANGE_CREDIT_CARD_REQUEST_CODE = 1005

        private const val SIGN_UP_REQUEST_CODE = 1006

        private const val DISCOVER_NEW_MAGAZINE_REQUEST_CODE = 1004

        // Id identifying SignIn Fragment tag.
        private const val SIGN_IN_FRAGMENT_TAG = "SIGN_IN_TAG"

        // Id identifying TabMenuId as an intent extra parameter
        private const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"

        // Id identifying enableOptionsMenu as an intent extra parameter
        private const val ACTION_MENU_EXTRA = "ACTION_MENU_EXTRA"
    }

}
