/*
 * Shows a list of filter options in a RecyclerView with an apply button, and passes item taps and
 * apply clicks to the parent fragment, which must implement OnFilterMenuListener. newInstance
 * stores the options in the arguments bundle, onAttach binds the parent as the callback, and
 * onViewCreated builds the list from those arguments. refreshMenuOptions later swaps the shown
 * options and writes them back into the arguments, so a recreated view starts from the latest
 * list.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.audiencemedia.app501.R
import app.issue.detail.FilterOption
import app.scroll.FilterMenuAdapter
import app.issue.detail2.IssueOptionsListener as OnFilterMenuListener
import com.calnovo.common.presentation.view.SpacingItemDecoration
import kotlinx.android.synthetic.main.filter_issues_menu_fragment.view.*

internal class FilterMenuFragment : Fragment() {

    // Null until onViewCreated runs with arguments present, so refreshMenuOptions does nothing
    // before that.
    private var adapter: FilterMenuAdapter? = null
    private lateinit var menuItemCallback: OnFilterMenuListener

    companion object {
        val TAG = FilterMenuFragment::class.java.simpleName

        const val ARGS_FILTER_MENU = "ARGS_FILTER_MENU"

        @JvmStatic
        fun newInstance(filterOptions: List<FilterOption>): FilterMenuFragment {
            val fragment = FilterMenuFragment()
            val extra = Bundle()
            val filters = ArrayList<FilterOption>()
            // The options are copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            filters.addAll(filterOptions)
            extra.putParcelableArrayList(ARGS_FILTER_MENU, filters)
            fragment.arguments = extra
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when there is no parent fragment or the parent does not implement the
        // listener, so this fragment must be added as a child of one that does.
        menuItemCallback = parentFragment as OnFilterMenuListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.filter_issues_menu_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the list gets no layout manager or adapter, but the apply button below
        // is still wired.
        arguments?.let {
            val filterOptions = it.getParcelableArrayList<FilterOption>(ARGS_FILTER_MENU) as List<FilterOption>
            with(requireView().filter_recycler_menu) {
                layoutManager = LinearLayoutManager(this@FilterMenuFragment.context)
                setHasFixedSize(true)
                addItemDecoration(SpacingItemDecoration(
                        this@FilterMenuFragment.context!!,
                        R.dimen.filter_recycler_decoration_margin))
            }
            // Each tapped option goes straight to the parent; this fragment keeps no selection of
            // its own.
            adapter = FilterMenuAdapter { menuItemCallback.onOptionMenuSelected(it) }
            adapter?.refreshMenuOptions(filterOptions)
            requireView().filter_recycler_menu.adapter = adapter
        }
        requireView().apply_button.setOnClickListener { menuItemCallback.onApplyClicked() }
    }

    fun refreshMenuOptions(filterOptions: List<FilterOption>) {
        adapter?.apply {
            refreshMenuOptions(filterOptions)
            // Keeps the arguments in step with the adapter, so a later onViewCreated rebuilds with
            // these options rather than the ones given to newInstance.
            arguments?.let {
                it.putParcelableArrayList(ARGS_FILTER_MENU, ArrayList(filterOptions))
            }
        }
    }

}
