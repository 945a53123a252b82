/*
 * Shows CategoryEntity items in a RecyclerView. Each row is inflated from category_recycler_item
 * and bound to its category's scaled image and name. Clicks go to the constructor's callback. The
 * whole list is replaced through setDataSet, which rebinds every row.
 */
package app.category.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.category.list.holder.CategoryViewHolder
import app.content.model.CategoryEntity
import app.ui.ext.setClickListenerWithDebounce
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import app.ui.common.loadSource

class CategoryListAdapter(
    private val context: Context,
    private var onItemClickedListener: (view: View, category: CategoryEntity) -> Unit
) : BaseRecyclerAdapter<CategoryViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setDataSet is first called.
     */
    private var dataSet: List<CategoryEntity> = ArrayList()

    override fun getContext(): Context {
        return context
    }

    override fun getItemCount() = dataSet.size

    /**
     * Swaps in the given list as a whole and then calls notifyDataSetChanged, because without it
     * the RecyclerView would keep showing the old rows and counts.
     */
    fun setDataSet(dataset: List<CategoryEntity>) {
        this.dataSet = dataset
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = dataSet[position]
        // Set again on every bind because holders are recycled across positions. The callback gets
        // the title TextView, not the whole row, along with the category captured for this
        // position.
        holder.itemView.setClickListenerWithDebounce {
            onItemClickedListener(holder.itemView.findViewById(R.id.tv_category_title), category)
        }
        // The image source is the category's image converted with toScaledImageUri before loading.
        holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_category_image).loadSource(
            category.image.toScaledImageUri()
        )
        holder.itemView.findViewById<TextView>(R.id.tv_category_title).text = category.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_recycler_item, parent, false)
        return CategoryViewHolder(view)
    }
}
