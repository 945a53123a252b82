package app.issue.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.catalog.dto.FeedItem
import app.content.model.ImageSet
import app.content.model.ParcelableModel
import app.content.model.StoryEntity
import app.di.factory.FragmentModule
import app.di.factory.StorefrontModule
import app.injection.component.DaggerStorefrontFragmentComponent
import app.issue.detail.Issue
import app.storefront.stories.BannerPagerAdapter
import app.storefront.stories.HorizontalIssueAdapter
import app.storefront.stories.StorefrontAdapter
import app.storefront.stories.StoryListAdapter
import app.ui.common.dismissProgress
import app.ui.common.hideLoading as hideShimmerLoading
import app.ui.common.initShimmer
import app.ui.common.showLoading as showShimmerLoading
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import storefront.presentation.StorefrontPresenter
import storefront.presentation.StorefrontView
import javax.inject.Inject

/**
 * The Shop tab: the newsstand's storefront lists (banners, issues, stories, publications,
 * recommendations) in one vertical list, refreshed by a swipe or when the tab is selected again.
 */
class StorefrontFragment : BaseFragment(), StorefrontView,
    StoryListAdapter.OnStoryItemClickListener,
    BaseTitledRecyclerView.ViewAllClickedListener,
    HorizontalIssueAdapter.IssueClickListener,
    BannerPagerAdapter.BannerClickListener {

    /** Set by PresenterMembersInjector from DaggerStorefrontFragmentComponent. */
    @Inject
    override lateinit var presenter: StorefrontPresenter

    private val storefrontLists = ArrayList<ParcelableModel>()
    private lateinit var adapter: StorefrontAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    fun initializeInjector() {
        DaggerStorefrontFragmentComponent.builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .storefrontModule(StorefrontModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initializeInjector()
        return inflater.inflate(R.layout.fragment_storefront, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        swipeRefreshLayout.setOnRefreshListener { presenter.onSwipedToRefresh() }
        adapter = StorefrontAdapter(requireContext(), storefrontLists, this, this, this, this)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.initShimmer()
        presenter.loadStorefront()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onPause() {
        (activity as? AppCompatActivity)?.dismissProgress()
        super.onPause()
    }

    /** Called by HomeActivity when the Shop tab is selected again. */
    fun refresh() {
        if (view != null) presenter.loadStorefront()
    }

    /** A subscription deep link for a publication opens its subscription options over the shop. */
    fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        SubscriptionModesDialogFragment.newInstance(publicationId = publicationId)
            .show(parentFragmentManager, SubscriptionModesDialogFragment.TAG)
    }

    override fun showGhostMode() {
        hideErrorView()
        recyclerView.visibility = View.VISIBLE
        recyclerView.showShimmerLoading()
    }

    override fun loadStorefrontLists(storeStories: List<ParcelableModel>) {
        storefrontLists.clear()
        storefrontLists.addAll(storeStories)
        adapter.notifyDataSetChanged()
    }

    /** The blocking progress shown while a story opens; the flag says whether it can be cancelled. */
    override fun showLoading(isLoading: Boolean) {
        (activity as? AppCompatActivity)?.showProgress(isLoading)
    }

    override fun hideLoading() {
        if (!isAdded) return
        swipeRefreshLayout.isRefreshing = false
        recyclerView.hideShimmerLoading()
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun onNetworkError() {
        if (storefrontLists.isEmpty()) {
            showNetworkErrorView(view?.findViewById<ViewStub>(R.id.viewstub_error_view)) { presenter.loadStorefront() }
        } else {
            showSnackbar(getString(R.string.network_error), getString(R.string.retry)) { presenter.loadStorefront() }
        }
    }

    override fun onUnexpectedError() {
        if (storefrontLists.isEmpty()) {
            showUnexpectedErrorView(view?.findViewById<ViewStub>(R.id.viewstub_error_view)) { presenter.loadStorefront() }
        } else {
            showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry)) { presenter.loadStorefront() }
        }
    }

    override fun onGetStoryNetworkError(storyEntity: StoryEntity) {
        showSnackbar(getString(R.string.network_error), getString(R.string.retry)) { presenter.onClickStoryItem(storyEntity) }
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryEntity) {
        showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry)) { presenter.onClickStoryItem(storyEntity) }
    }

    /** Back online after a failed first load: load again. */
    override fun onConnectionAvailable() {
        if (view != null && storefrontLists.isEmpty()) presenter.loadStorefront()
    }

    override fun onClickStoryItemListener(position: Int, storyEntity: StoryEntity, listCode: String,
                                          listType: String, listTitle: String) {
        presenter.onClickStoryItem(storyEntity)
    }

    override fun onViewAllClicked(itemListId: String, title: String, listType: String, listViewTypeId: Int) {
        presenter.onViewAllClicked(itemListId, title, listType, listViewTypeId)
    }

    override fun onClickIssueItem(view: View, issue: Issue, listCode: String, position: Int, type: String, title: String) {
        if (type == FeedItem.TYPE_RECOMMENDATION) {
            presenter.onClickRecommendationItem(view, issue, listCode)
        } else {
            presenter.onClickIssueItem(view, issue, listCode)
        }
    }

    override fun onBannerClickedListener(imageSet: ImageSet) {
        presenter.onClickBannerItem(imageSet)
    }

    fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_shop))
    }
}
