/*
 * Swaps a RecyclerView's adapter for placeholder rows while loading, then puts it back.
 * initShimmer must run first to register the list in the weak map. showLoading then stores the
 * real adapter, hooks an observer on it and installs the placeholders. hideLoading, or the
 * observer once the real adapter has items, calls showContent to reinstate it. Lists are held
 * weakly, so a list no longer referenced elsewhere leaves the map without cleanup.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.common.presentation.view.ShimmerConfig
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.WeakHashMap

/*
 * Loading placeholders for lists. A list whose adapter is a ShimmerConfig shows, while it has no
 * items and is loading, the adapter's placeholder layout repeated its placeholder item amount of
 * times; once loading ends the real adapter is put back.
 */

/**
 * Stands in for the real adapter while it loads: one placeholder row per item of the config.
 */
private class ShimmerPlaceholderAdapter(
    private val layoutId: Int,
    private val amount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each placeholder row is a fresh inflate of the config's layout in an anonymous holder; no
     * data is ever bound to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

    /**
     * Shimmer runs only when the row's root is a ShimmerLayout; any other layout stays static.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? ShimmerLayout)?.startShimmerAnimation()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? ShimmerLayout)?.stopShimmerAnimation()
    }

    override fun getItemCount() = amount
}

/**
 * The real adapter of each list prepared with initShimmer, kept while placeholders are shown.
 */
private val shimmerLists = WeakHashMap<RecyclerView, RecyclerView.Adapter<*>?>()

/**
 * Prepares this list for loading placeholders.
 */
fun RecyclerView.initShimmer() {
    // Only the registration matters here: showLoading replaces the stored adapter before any
    // placeholders are set.
    shimmerLists[this] = adapter
}

/**
 * Shows the placeholders if the list was prepared with initShimmer, its adapter is a
 * ShimmerConfig and it has no items yet; a list that already shows items keeps them. The real
 * adapter comes back with hideLoading, or by itself as soon as it gets items. Adapters are set, not
 * swapped, so the view pool is emptied: a placeholder row never reaches the real adapter.
 */
fun RecyclerView.showLoading() {
    if (!shimmerLists.containsKey(this)) return
    val content = adapter
    // When placeholders are already showing, a second call does nothing, so no second observer is
    // added.
    if (content is ShimmerPlaceholderAdapter) return
    val config = content as? ShimmerConfig ?: return
    if (content.itemCount > 0) return
    // Saved before the adapter is replaced, so hideLoading can restore it.
    shimmerLists[this] = content
    val list = this
    // The observer unregisters itself once the real adapter has items, so it restores at most
    // once. It puts the content back only if placeholders are still shown, leaving a list that
    // hideLoading already restored as it is.
    content.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = restoreWhenFilled()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = restoreWhenFilled()

        private fun restoreWhenFilled() {
            if (content.itemCount > 0) {
                content.unregisterAdapterDataObserver(this)
                if (list.adapter is ShimmerPlaceholderAdapter) list.showContent(content)
            }
        }
    })
    // The placeholders go in last, so the observer is already registered before anything can fill
    // the real adapter.
    adapter = ShimmerPlaceholderAdapter(config.getShimmerLayoutId(), config.getShimmerItemAmount())
}

/**
 * Puts the real adapter back if placeholders are shown.
 */
fun RecyclerView.hideLoading() {
    // Does nothing unless placeholders are shown, so on a list with content, or one never
    // prepared, it has no effect.
    if (adapter !is ShimmerPlaceholderAdapter) return
    showContent(shimmerLists[this])
}

/**
 * Sets the real adapter in place of the placeholders. The layout manager is taken off and put back
 * so it forgets the placeholder rows: a StaggeredGridLayoutManager keeps the rows it laid out in
 * its spans until it is detached, and would count them as still filling the list.
 */
private fun RecyclerView.showContent(content: RecyclerView.Adapter<*>?) {
    val manager = layoutManager
    layoutManager = null
    adapter = content
    layoutManager = manager
}
