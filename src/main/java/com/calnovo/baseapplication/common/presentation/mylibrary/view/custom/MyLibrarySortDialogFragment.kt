/*
 * A dialog that lets the user pick one sort option for the library list and reports it through a
 * SortSelectionListener. In onCreate it injects a SortOptionSelector presenter, passing this
 * fragment into MyLibrarySortDialogModule; the fragment also implements SortingOptionsView, whose
 * two methods show the allowed rows and mark the chosen one. The starting option travels in the
 * arguments Bundle under SORTING, set by newInstance or updateSortType, and is handed to the
 * presenter when the view is created. Row taps change only the presenter's selection; the done
 * button reports it and dismisses.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app501.R.id.alphabetical_sort_type
import com.audiencemedia.app501.R.id.close_sort
import com.audiencemedia.app501.R.id.date_added_sort_type
import com.audiencemedia.app501.R.id.done_btn
import com.audiencemedia.app501.R.id.publish_date_sort_type
import com.audiencemedia.app501.R.id.reset_sort
import app.injection.component.AppComponent
import app.injection.component.MyLibrarySortDialogComponent as DaggerMyLibrarySortDialogComponent
import app.di.factory.FragmentModule
import app.di.factory.MyLibrarySortDialogModule
import app.library.model.SortOption
import app.library.model.SortOption.AddedDateSort
import app.library.model.SortOption.PublishDateSort
import app.library.model.SortOption.TitleSort
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortingOptionsView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class MyLibrarySortDialogFragment : DialogFragment(), SortingOptionsView {
    /**
     * Nullable and set only through setMyLibrarySortListener, so without that call both the done
     * button and dismissal report nothing.
     */
    private var myLibrarySortListener: SortSelectionListener? = null

    @Inject
    lateinit var presenter: SortOptionSelector

    /**
     * Requires the fragment to be attached to an activity whose application is a
     * CalnovoApplication; otherwise the cast throws.
     */
    private val applicationComponent: AppComponent
        get() = (activity?.application as CalnovoApplication).applicationComponent

    val selectedSortType: SortOption
        get() = presenter.selectedOption

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the presenter is ready before onViewCreated and
        // onSaveInstanceState use it.
        initializeInjector()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature must be turned off before the dialog's content is set, which is why it
        // happens here rather than later.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_my_library_sort_filter, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so after the done button the listener gets onSortSelected
        // followed by onDismissLibrarySort.
        myLibrarySortListener?.onDismissLibrarySort()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so the top gravity and animation hold after the window
        // returns.
        settingDialogOverToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SORTING, presenter.selectedOption)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists: full screen width, height fitted to the
        // content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        configureViews()
    }

    fun setMyLibrarySortListener(myLibrarySortListener: SortSelectionListener) {
        this.myLibrarySortListener = myLibrarySortListener
    }

    /**
     * Hides all three rows first, then shows only the listed ones; for example, [TitleSort] leaves
     * just the alphabetical row, and an empty list leaves none.
     */
    override fun showOrHideSortingOptions(optionsToShow: List<SortOption>) {
        arrayListOf<SortDialogRow>(
            view!!.findViewById(date_added_sort_type),
            view!!.findViewById(publish_date_sort_type),
            view!!.findViewById(alphabetical_sort_type)
        ).map { it.setGone() }
        optionsToShow.forEach {
            when (it) {
                is PublishDateSort -> view!!.findViewById<SortDialogRow>(publish_date_sort_type).setVisible()
                is AddedDateSort -> view!!.findViewById<SortDialogRow>(date_added_sort_type).setVisible()
                is TitleSort -> view!!.findViewById<SortDialogRow>(alphabetical_sort_type).setVisible()
            }
        }
    }

    /**
     * Clearing all three before marking one keeps at most one row selected at a time.
     */
    override fun toggleOptions(option: SortOption) {
        view!!.findViewById<SortDialogRow>(date_added_sort_type)?.setSelectedStatus(false)
        view!!.findViewById<SortDialogRow>(publish_date_sort_type)?.setSelectedStatus(false)
        view!!.findViewById<SortDialogRow>(alphabetical_sort_type)?.setSelectedStatus(false)
        when (option) {
            is PublishDateSort -> view!!.findViewById<SortDialogRow>(publish_date_sort_type)?.setSelectedStatus(true)
            is AddedDateSort -> view!!.findViewById<SortDialogRow>(date_added_sort_type)?.setSelectedStatus(true)
            is TitleSort -> view!!.findViewById<SortDialogRow>(alphabetical_sort_type)?.setSelectedStatus(true)
        }
    }

    /**
     * Replaces the whole arguments Bundle; it takes effect only when configureViews next runs
     * during view creation.
     */
    fun updateSortType(option: SortOption) {
        val bundle = Bundle().apply {
            putParcelable(SORTING, option)
        }
        arguments = bundle
    }

    private fun configureViews() {
        // Visibility is set before selection, so a stored option is marked on a row that is
        // already shown or hidden.
        presenter.showOrHideSortingOptions()
        // With no SORTING argument, selectOption is not called and the presenter keeps its own
        // current option.
        arguments?.getParcelable<SortOption>(SORTING)?.run {
            presenter.selectOption(this)
        }
    }

    private fun initializeInjector() {
        DaggerMyLibrarySortDialogComponent
            .builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .myLibrarySortDialogModule(MyLibrarySortDialogModule(this))
            .build()
            .inject(this)
    }

    private fun setListeners() {
        view!!.findViewById<ImageView>(close_sort).setOnClickListener { dismiss() }
        // Reset only asks the presenter for its default option; nothing reaches the listener until
        // done is tapped.
        view!!.findViewById<TextView>(reset_sort).setOnClickListener { presenter.selectDefaultOption() }
        view!!.findViewById<SortDialogRow>(date_added_sort_type).setOnClickListener { presenter.selectOption(AddedDateSort) }
        view!!.findViewById<SortDialogRow>(publish_date_sort_type).setOnClickListener { presenter.selectOption(PublishDateSort) }
        view!!.findViewById<SortDialogRow>(alphabetical_sort_type).setOnClickListener { presenter.selectOption(TitleSort) }
        view!!.findViewById<Button>(done_btn).setOnClickListener {
            // Reads the presenter's selection at tap time, so the last row tapped or the reset
            // value is what gets reported.
            myLibrarySortListener?.onSortSelected(presenter.selectedOption)
            dismiss()
        }
    }

    // Pins the dialog to the top of the screen and applies its custom window animation.
    private fun settingDialogOverToolbar() {
        dialog?.window?.setGravity(Gravity.TOP)
        // The attributes are read, changed and assigned back because the window applies the
        // animation only when they are set again.
        val params = dialog?.window?.attributes
        params?.windowAnimations = R.style.MyLibrarySortDialog
        dialog?.window?.attributes = params
    }

    companion object {
        const val SORTING = "SORTING"
        val TAG: String = MyLibrarySortDialogFragment::class.java.simpleName

        /**
         * Stores the initial option under SORTING so configureViews can preselect it once the view
         * exists.
         */
        fun newInstance(
            sortingType: SortOption
        ): MyLibrarySortDialogFragment {
            val fragment = MyLibrarySortDialogFragment()
            val args = Bundle()

            args.putParcelable(SORTING, sortingType)

            fragment.arguments = args

            return fragment
        }
    }
}
