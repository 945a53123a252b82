/*
 * Shows one row per filter, with the filter's type name, the chosen value's display name and an
 * icon for that type. Rows are tapped to pass their FilterOption to the constructor's listener.
 * Callers replace the whole list through refreshMenuOptions, which re-sorts it and redraws every
 * row.
 */
package app.scroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.issue.detail.FilterOption
import app.issue.detail.FilterType
import com.audiencemedia.app501.R

class FilterMenuAdapter(
    private val onMenuClickedListener: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterMenuAdapter.FilterMenuViewHolder>() {

    /**
     * Backing list for the rows; refreshMenuOptions is the only place here that changes it.
     */
    val dataset: ArrayList<FilterOption> = arrayListOf()

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) {
        val currentItem = dataset[position]
        holder.bind(currentItem)
        // The listener captures the option bound at this position, so a recycled row reports its
        // current option rather than an earlier one.
        holder.itemView.setOnClickListener { onMenuClickedListener(currentItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_menu_view_holder, parent, false)

        return FilterMenuViewHolder(view)
    }

    fun refreshMenuOptions(menuOptionList: List<FilterOption>) {
        dataset.clear()
        // Rows are ordered by the natural order of their type, whatever order the caller passed;
        // an empty list leaves no rows.
        dataset.addAll(menuOptionList.sortedBy { it.type })
        notifyDataSetChanged()
    }

    class FilterMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val filterMenuTitle = itemView.findViewById<TextView>(R.id.title)
        private val filterMenuSelection = itemView.findViewById<TextView>(R.id.selection)
        private val filterMenuImage = itemView.findViewById<ImageView>(R.id.image)

        fun bind(item: FilterOption) {
            filterMenuTitle.text = item.type.name
            filterMenuSelection.text = item.value.displayName
            // Only Category and Language set an icon; any other type leaves the image as the view
            // already had it.
            when(item.type) {
                FilterType.Category -> filterMenuImage.setImageResource(R.drawable.ic_category)
                FilterType.Language -> filterMenuImage.setImageResource(R.drawable.ic_language)
                else -> {}
            }
        }
    }
}
