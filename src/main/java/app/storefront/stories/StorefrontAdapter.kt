/*
 * Builds the storefront's vertical list of sections, each section being one list model. Each model
 * class is mapped to a view-type constant, and that constant chooses both the inflated layout and
 * the holder class. Binding casts the holder and model back and hands them to a setup method that
 * configures the titled child view. Banners are the one stateful case: a single pager adapter and
 * its backing list live in fields and are refilled on every banner bind. The adapter also supplies
 * the layout and item count for the shimmer placeholder.
 */
package app.storefront.stories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import app.content.model.ImageSet
import app.content.model.ParcelableModel
import app.content.model.BannerList as StorefrontBanners
import app.content.model.IssueList as StorefrontIssueList
import app.content.model.IssueList2 as StorefrontPublicationList
import app.content.model.StorefrontRecommendationList
import app.content.model.StoryList as StorefrontStoryList
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledIssueRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledPublicationRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledRecommendationRecyclerView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledStoryRecyclerView
import app.storefront.stories.holder.BannerViewHolder
import app.storefront.stories.holder.ContentHolder
import app.storefront.stories.holder.EmptyStateHolder
import app.storefront.stories.holder.FooterHolder
import app.storefront.stories.holder.LoadingHolder
import com.calnovo.common.presentation.view.ShimmerConfig

class StorefrontAdapter(
    val context: Context,
    private val mDataset: ArrayList<ParcelableModel>,
    private val onStoryClickedListener: StoryListAdapter.OnStoryItemClickListener,
    private val onViewAllClickedListener: BaseTitledRecyclerView.ViewAllClickedListener,
    private val onIssueClickedListener: HorizontalIssueAdapter.IssueClickListener,
    private val onBannerClickedListener: BannerPagerAdapter.BannerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BaseTitledRecyclerView.ViewAllClickedListener,
    ShimmerConfig {

    /**
     * Created lazily on the first banner bind. pagerDataset is the same list object the pager
     * adapter reads from, so refilling it changes the pages.
     */
    private var pagerAdapter: BannerPagerAdapter? = null
    private var pagerDataset: MutableList<ImageSet>? = null

    /**
     * Hands the pager adapter the list reference itself, so later clear/addAll calls on
     * pagerDataset reach it.
     */
    private fun initBannerPager(itemView: BannerViewHolder?) {

        pagerDataset = ArrayList()

        pagerAdapter = BannerPagerAdapter(
            context,
            pagerDataset!!,
            onBannerClickedListener
        )

        itemView!!.autoScrollViewPager.offscreenPageLimit = 0
        itemView.autoScrollViewPager.adapter = pagerAdapter
    }

    /**
     * Only a pager with no adapter yet triggers creation. Later binds reuse the existing adapter
     * and list and just swap their contents. bannerList.banners must be non-null, or the !!
     * throws.
     */
    private fun setupBanners(
        itemView: BannerViewHolder?,
        bannerList: StorefrontBanners
    ) {

        if (itemView!!.autoScrollViewPager.adapter == null) {
            initBannerPager(itemView)
        }

        pagerDataset!!.clear()
        pagerDataset!!.addAll(bannerList.banners!!)

        // Called after refilling the shared list so the pager rebuilds its pages from the new
        // banners.
        pagerAdapter!!.notifyDataSetChanged()

        // Jumps back to the first page without animation, so a rebind always starts at the first
        // banner.
        itemView.autoScrollViewPager.setCurrentItem(0, false)
    }

    /**
     * Every step uses safe calls, so a holder without titled_recycler_view makes the whole setup a
     * no-op.
     */
    private fun setupIssuesList(
        holder: ContentHolder?,
        dataItem: StorefrontIssueList
    ) {
        val recyclerView: TitledIssueRecyclerView? =
            holder?.itemView?.findViewById(R.id.titled_recycler_view)

        recyclerView?.title = dataItem.name

        recyclerView?.setOnIssueClickListener(onIssueClickedListener)

        recyclerView?.setOnViewAllClickedListener(onViewAllClickedListener)

        recyclerView?.updateDataset(dataItem)
    }

    private fun setupPublicationsList(
        holder: FooterHolder?,
        dataItem: StorefrontPublicationList
    ) = with(holder?.itemView?.findViewById<TitledPublicationRecyclerView>(R.id.titled_recycler_view)) {
        this?.title = dataItem.name

        this?.setOnIssueClickListener(onIssueClickedListener)

        // The qualifier makes sure the adapter's listener is used, because the receiver of with is
        // the recycler view.
        this?.setOnViewAllClickedListener(this@StorefrontAdapter.onViewAllClickedListener)

        this?.updateDataset(dataItem)
    }

    private fun setupRecommendationsList(
        holder: EmptyStateHolder?,
        dataItem: StorefrontRecommendationList
    ) = with(holder?.itemView?.findViewById<TitledRecommendationRecyclerView>(R.id.titled_recycler_view)) {
        this?.run {
            title = dataItem.name
            // Recommendation taps go to the same issue click listener as the issue lists.
            setOnRecommendationsClickListener(onIssueClickedListener)
            setOnViewAllClickedListener(this@StorefrontAdapter.onViewAllClickedListener)
            updateDataset(dataItem)
        }
    }

    private fun setupStoriesList(
        holder: LoadingHolder?,
        dataItem: StorefrontStoryList
    ) {
        val recyclerView: TitledStoryRecyclerView? =
            holder?.itemView?.findViewById(R.id.titled_recycler_view)

        recyclerView?.title = dataItem.name

        recyclerView?.setOnStoryClickListener(onStoryClickedListener)

        recyclerView?.setOnViewAllClickedListener(onViewAllClickedListener)

        recyclerView?.updateDataset(dataItem)
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * Any other model falls back to the base adapter's default type, 0. That is the same value as
     * ISSUE_LIST.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val model = mDataset[position]) {
            is StorefrontIssueList -> ISSUE_LIST
            is StorefrontStoryList -> STORY_LIST
            is StorefrontBanners -> BANNER
            is StorefrontPublicationList -> PUBLICATION_LIST
            is StorefrontRecommendationList -> RECOMMENDATIONS_LIST
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each branch's holder cast relies on onCreateViewHolder having made the matching class.
     * ISSUE_LIST pairs with ContentHolder, STORY_LIST with LoadingHolder, BANNER with
     * BannerViewHolder, PUBLICATION_LIST with FooterHolder and RECOMMENDATIONS_LIST with
     * EmptyStateHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            ISSUE_LIST -> {
                val itemView = holder as ContentHolder

                val listData =
                    mDataset[position] as StorefrontIssueList

                setupIssuesList(itemView, listData)
            }
            STORY_LIST -> {
                val itemView = holder as LoadingHolder

                val listData =
                    mDataset[position] as StorefrontStoryList

                setupStoriesList(itemView, listData)
            }
            BANNER -> {
                val itemView = holder as BannerViewHolder

                val listData =
                    mDataset[position] as StorefrontBanners

                setupBanners(itemView, listData)
            }
            PUBLICATION_LIST -> {
                val itemView = holder as FooterHolder

                val listData =
                    mDataset[position] as StorefrontPublicationList

                setupPublicationsList(itemView, listData)
            }
            RECOMMENDATIONS_LIST -> {
                val itemView = holder as EmptyStateHolder

                val listData =
                    mDataset[position] as StorefrontRecommendationList

                setupRecommendationsList(itemView, listData)
            }
        }
    }

    /**
     * Left empty. View-all taps are handled by onViewAllClickedListener, which each setup method
     * hands to its child view instead of this adapter.
     */
    override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
    }

    /**
     * The else branch serves RECOMMENDATIONS_LIST and any other type value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ISSUE_LIST -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.storefront_issue_list_view_holder, parent, false)
                ContentHolder(view)
            }
            STORY_LIST -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.storefront_story_list_view_holder, parent, false)
                LoadingHolder(view)
            }
            BANNER -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.storefront_banner_view_holder, parent, false)
                BannerViewHolder(view)
            }
            PUBLICATION_LIST -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.storefront_publication_list_view_holder, parent, false)
                FooterHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.storefront_recommendation_list_view_holder, parent, false)
                EmptyStateHolder(view)
            }
        }
    }

    companion object {
        private const val ISSUE_LIST = 0
        private const val STORY_LIST = 1
        private const val BANNER = 2
        private const val PUBLICATION_LIST = 3
        private const val RECOMMENDATIONS_LIST = 4
    }

    override fun getShimmerLayoutId(): Int {
        return R.layout.storefront_ghost_mode
    }

    /**
     * The shimmer row count comes from an integer resource, so it can differ by resource
     * qualifier.
     */
    override fun getShimmerItemAmount(): Int {
        return context.resources.getInteger(R.integer.storefront_child_count)
    }
}
