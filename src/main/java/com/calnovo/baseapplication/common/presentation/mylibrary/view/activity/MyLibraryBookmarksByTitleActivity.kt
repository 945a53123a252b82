package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.os.Bundle
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.injection.component.DaggerMyLibraryBookmarksByTitleComponent as ActivityComponent
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.MyLibraryBookmarksModule
import app.library.model.Bookmark
import app.library.model.ParcelableChoice2
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectCallback
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksEditModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.BulkActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryBookmarksFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.newInstanceOfMyLibraryBookmarksFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class MyLibraryBookmarksByTitleActivity : BaseActivity2(), BookmarksEditModeView,
    BulkActionModeCallback.BulkActionListener,
    MultiselectCallback, LibrarySelectAllView.SelectAllListener, BookmarkSelectionListener {

    @Inject
    lateinit var injectedPresenter: BookmarksSelectionListener

    override val presenter: BookmarksSelectionListener
        get() = injectedPresenter

    private var isOnEditMode = false

    private var selectedIssuesIds: MutableList<Int> = mutableListOf()

    internal var publicationIdToShow: Int? = null

    internal lateinit var groupBookmarks: List<Bookmark>

    private var multipleSelectionModeListener: BulkActionModeCallback? = null

    private val bookmarksByTitleFragment: MyLibraryBookmarksFragment by lazy {
        // Built once on first access, from whatever publicationIdToShow and groupBookmarks hold at
        // that moment, so both must be set before anything touches this property.
        newInstanceOfMyLibraryBookmarksFragment(publicationIdToShow, ParcelableChoice2.UnarchivedChoice, groupBookmarks)
    }

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Always returns an empty string whatever the count.
     */
    fun getActionModeSelectedItemsTitle(selectedItemCount: Int): String {
        return ""
    }

    override fun finishEditActionMode() {
    }

    /**
     * Replaces the list rather than clearing it, so any earlier reference keeps its old contents.
     */
    private fun clearSelectedIdList() {
        selectedIssuesIds = mutableListOf()
    }

    private fun setToolbar(title: String) {
        toolbar = findViewById(R.id.toolbar)
        toolbar.apply {
            attachToActivity(this@MyLibraryBookmarksByTitleActivity)
            setHomeButtonEnabled(true)
            setTitleVisible(true)
            setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_library_by_title)

        // An absent title falls back to an empty toolbar title.
        val title: String = intent.getStringExtra("BOOKMARK_TITLE_EXTRA") ?: ""
        setToolbar(title)
        // Without the extra, -1 is stored, not null, so the fragment receives -1 as the
        // publication id.
        val publicationId = intent.getIntExtra("PUBLICATION_ID_EXTRA", -1)
        publicationIdToShow = publicationId
        // The extra may be absent, and the list must be assigned before the lazy fragment is first
        // read in the transaction below, since the lazy reads it once.
        groupBookmarks = intent.getParcelableArrayListExtra<Bookmark>("GROUPED_BOOKMARKS_EXTRA")
        .toList()
        // Injection happens after the intent is read and before the fragment is attached, so
        // presenter is available to any callback the fragment triggers.
        setupComponent()

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, bookmarksByTitleFragment)
            commit()
        }

        // This screen hides the shared bottom sheet from the layout.
        findViewById<CalnovoBottomSheet>(ViewIds.zbs_bottom_sheet).setGone()
    }

    private fun setupComponent() {
        ActivityComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule2(this))
            .myLibraryBookmarksByTitleModule(MyLibraryBookmarksModule(this))
            .build()
            .inject(this)
    }

    /**
     * Listeners are re-attached on every resume, because the lazy fragment is the same instance
     * across resumes and may have been recreated around it.
     */
    override fun onResumeFragments() {
        bookmarksByTitleFragment.apply {
            setMyLibraryBookmarksListener(this@MyLibraryBookmarksByTitleActivity)
            setMultiselectListener(this@MyLibraryBookmarksByTitleActivity)
            initSwipeToRefresh(false)
        }
        // super runs after the listeners are set, so fragments resuming inside it already see this
        // activity as listener.
        super.onResumeFragments()
    }

    override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice2) {
    }

    override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice2) {
        bookmarksByTitleFragment.onBulkDeleteClicked(libraryActionMode)
    }

    override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice2) {
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice2) {
    }

    override fun onSelectAllChanged(isSelected: Boolean) {
        bookmarksByTitleFragment.onSelectAllOptionChanged(isSelected)

        AnalyticsTracker.trackEvent(
            eventName = getString(R.string.an_action_library_select_all),
            params = mapOf(
                getString(R.string.an_param_source_screen) to getString(R.string.an_event_bookmarks)
            )
        )
    }

    /**
     * Registering the listener before show means a select-all toggle during the show animation
     * already reaches this activity.
     */
    fun showSelectAllView() {
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.setOnLibrarySelectAllListener(this)
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.show {
            findViewById<TabLayout>(ViewIds.library_tab_layout)?.setGone()
        }
    }

    /**
     * Reporting deselection first clears the fragment's selection and also sends a select-all
     * analytics event with false.
     */
    fun hideSelectAllView() {
        onSelectAllChanged(false)
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.hide()
        findViewById<TabLayout>(ViewIds.library_tab_layout)?.setVisible()
    }

    override fun updateMultiselectButtons(enabled: Boolean) {
        bookmarksByTitleFragment.deleteMenuItemEnabled = enabled
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
    }

    override fun onMultiselectStarted() {
        showSelectAllView()
    }

    /**
     * Leaving action mode resets local selection and the fragment's edit flag together, so
     * re-entry starts empty.
     */
    override fun onDestroyActionMode() {
        isOnEditMode = false
        clearSelectedIdList()
        bookmarksByTitleFragment.setEditMode(false)
    }

    /**
     * A fresh callback is created on each entry; bookmarks are always shown as the unarchived
     * choice here.
     */
    override fun onBookmarksEnterEditMode(showActionMode: Boolean) {
        multipleSelectionModeListener = BulkActionModeCallback(
            this, ParcelableChoice2.UnarchivedChoice, this
        )
        bookmarksByTitleFragment.apply {
           showEditActionMode(ParcelableChoice2.UnarchivedChoice, showActionMode)
            setEditMode(true)
        }
    }

    override fun onBookmarkSelected(bookmarkId: Int) {
        presenter.onBookmarksSelected(bookmarkId)
    }

}
