/*
 * Lists the choices for one filter, marks the current one and reports a picked choice to the
 * parent fragment through onFilterSelected. newInstance packs the selected option and the full
 * list into the arguments. onViewCreated reads them back, builds the adapter and scrolls so the
 * selected option is in view. The parent must implement OnFilterMenuListener, because onAttach
 * casts it without a check.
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
import app.scroll.FilterOptionAdapter
import app.issue.detail2.IssueOptionsListener as OnFilterMenuListener
import kotlinx.android.synthetic.main.filter_issues_option_fragment.view.*

internal class FilterOptionFragment : Fragment() {
    // Assigned only in onViewCreated when arguments exist; reading it before that, or when there
    // are no arguments, throws.
    private lateinit var adapter: FilterOptionAdapter
    private lateinit var selectedItemCallback: OnFilterMenuListener

    companion object {
        val TAG = FilterOptionFragment::class.java.simpleName

        const val ARGS_SELECTED_FILTER = "ARGS_SELECTED_FILTER"
        const val ARGS_FILTER_OPTIONS = "ARGS_FILTER_OPTIONS"

        @JvmStatic
        fun newInstance(
                selected: FilterOption,
                from: List<FilterOption>
        ): FilterOptionFragment {
            return FilterOptionFragment().also { instance ->
                Bundle().apply {
                    putParcelable(ARGS_SELECTED_FILTER, selected)
                    putParcelableArrayList(ARGS_FILTER_OPTIONS, from as ArrayList<FilterOption>)
                }.let {
                    instance.arguments = it
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent fragment is missing or lacks the listener, so this fragment has to
        // be hosted as a child of one that implements it.
        selectedItemCallback = parentFragment as OnFilterMenuListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.filter_issues_option_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val options = it.getParcelableArrayList<FilterOption>(ARGS_FILTER_OPTIONS) as List<FilterOption>
            // May be null if the selection key is absent; the adapter receives it as it is.
            val selection = it.getParcelable<FilterOption>(ARGS_SELECTED_FILTER)
            requireView().filter_recycler_items.layoutManager = LinearLayoutManager(context)
            adapter = FilterOptionAdapter(options, selection) {
                // The parent decides what a pick means; this fragment does not store the new
                // selection.
                selectedItemCallback.onFilterSelected(it)
            }
            requireView().filter_recycler_items.adapter = adapter
            // indexOf compares with equals, so the match depends on FilterOption equality. For
            // example, options [A, B, C] with selection B give 1, and the list scrolls there. A
            // null or absent selection gives -1 and leaves the list at the top.
            val scrollTo = options.indexOf(selection)
            if (scrollTo != -1) {
                requireView().filter_recycler_items.scrollToPosition(scrollTo)
            }
        }
    }
}
