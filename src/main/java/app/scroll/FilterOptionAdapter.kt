/*
 * Lists filter options as radio buttons labelled by their display names, checking the one whose
 * value equals the given selectedOption. The list and the selection are fixed at construction.
 * Tapping a button hands its option to the listener, and the adapter keeps no record of that
 * choice itself.
 */
package app.scroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.issue.detail.FilterOption
import com.audiencemedia.app501.R

class FilterOptionAdapter(
    private val dataset: List<FilterOption>,
    private val selectedOption: FilterOption?,
    private val onFilterChangedListener: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>() {

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val currentItem = dataset[position]
        holder.bind(currentItem)
        // Matching is by value only, so an option with an equal value but a different type is also
        // checked; a null selection leaves every button unchecked.
        val isSelectedItem = selectedOption != null && currentItem.value == selectedOption.value
        holder.itemView.findViewById<RadioButton>(R.id.filter_option).isChecked = isSelectedItem
        // The click goes on the radio button rather than the whole row, so only taps on the button
        // report the option.
        holder.itemView.findViewById<RadioButton>(R.id.filter_option).setOnClickListener {
            onFilterChangedListener(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_option_view_holder, parent, false)
        return FilterOptionViewHolder(view)
    }

    class FilterOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: FilterOption) {
            val filterOptionRadio = itemView.findViewById<RadioButton>(R.id.filter_option)

            filterOptionRadio.text = item.value.displayName
        }
    }
}
