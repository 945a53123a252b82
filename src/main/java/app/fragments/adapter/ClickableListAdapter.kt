/*
 * Base for list adapters whose item count comes from a replaceable data list and whose rows report
 * clicks, with the view, item and position, to one listener; subclasses inflate and bind the rows.
 */
package app.fragments.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter

abstract class ClickableListAdapter<T>(
    private val viewContext: Context,
    protected var dataSet: List<T>,
    protected var onClickItemListener: OnClickItemListener<T>
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    override fun getContext(): Context {
        return viewContext
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    interface OnClickItemListener<T> {
        fun onClick(view: View, item: T, position: Int)
    }
}
