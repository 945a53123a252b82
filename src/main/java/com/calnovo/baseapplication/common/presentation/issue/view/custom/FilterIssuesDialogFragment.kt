/*
 * Shows a bottom sheet that hosts a filter menu and per-filter option lists as child fragments,
 * with a presenter holding the filter state. newInstance stores the initial options in the
 * arguments, and restoredOptions reads them back. onAttach runs injection and registers the host
 * activity as the apply listener when it implements IssueApplyListener. onViewCreated adds the
 * menu fragment on first creation. Opening a filter pushes an option list onto the child back
 * stack and switches the header to that filter. onFilterSelected pops the list and restores the
 * main header. Apply hands off to the presenter and closes the sheet.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.audiencemedia.app501.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.injection.component.AppComponent
import app.injection.component.DaggerFilterIssuesComponent
import app.di.factory.FragmentModule
import app.di.factory.NewsstandsModule
import app.issue.detail.FilterOption
import app.issue.detail.FilterType
import app.issue.view.FilterOptionsView
import app.issue.view.RestoredFiltersView
import app.issue.detail2.IssueApplyListener
import app.issue.detail2.IssueOptionsListener
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setVisible
import javax.inject.Inject

class FilterIssuesDialogFragment : BottomSheetDialogFragment(),
    RestoredFiltersView, IssueOptionsListener {

  /**
   * Assigned during initializeInjector in onAttach; reading it before then throws because it is
   * lateinit.
   */
  @Inject lateinit var presenter: FilterOptionsView

  /**
   * Kept so updateFilters can refresh the menu; after recreation it is looked up by tag instead of
   * being created again.
   */
  private var filterMenuFragment: FilterMenuFragment? = null

  companion object {

    val TAG: String = FilterIssuesDialogFragment::class.java.simpleName

    /**
     * A null list leaves the arguments unset, so restoredOptions then returns null. The list is
     * copied into an ArrayList because putParcelableArrayList only accepts that type.
     */
    @JvmStatic
    fun newInstance(filterOptions: List<FilterOption>?): FilterIssuesDialogFragment {
      val fragment = FilterIssuesDialogFragment()
      if (filterOptions != null) {
        val args = Bundle()
        args.putParcelableArrayList("ARGS_FILTER_OPTIONS", ArrayList<FilterOption>().apply { addAll(filterOptions) })
        fragment.arguments = args
      }
      return fragment
    }
  }

  override fun getTheme(): Int {
    return R.style.CustomBottomSheetDialog
  }

  /**
   * The cast throws if the activity is null or its application is not CalnovoApplication, so this is
   * only safe once attached.
   */
  private fun getApplicationComponent(): AppComponent =
      (activity?.application as CalnovoApplication).applicationComponent

  /**
   * Restores the top-level header by showing the filter and reset titles and hiding the close
   * button and submenu header; it is the inverse of showSubmenuTitles.
   */
  private fun hideSubmenuTitles() {
    requireView().findViewById<TextView>(ViewIds.filter_title).setVisible()
    requireView().findViewById<TextView>(ViewIds.reset_title).setVisible()
    requireView().findViewById<ImageButton>(ViewIds.close_button).setGone()
    requireView().findViewById<View>(ViewIds.menu_title).setGone()
  }

  /**
   * Builds the component from the application component, passing this fragment to both modules. It
   * depends on getApplicationComponent, so it can only run once the fragment is attached.
   */
  private fun initializeInjector() {
    DaggerFilterIssuesComponent.builder()
        .applicationComponent(getApplicationComponent())
        .fragmentModule(FragmentModule(this))
        .filterIssuesModule(NewsstandsModule(this))
        .build()
        .inject(this)
  }

  /**
   * The close button calls onFilterSelected with null, which leaves the option list without
   * changing the presenter's selection.
   */
  private fun setupListeners() {
    requireView().findViewById<TextView>(ViewIds.reset_title).setOnClickListener {
      onResetClicked()
    }
    requireView().findViewById<ImageButton>(ViewIds.close_button).setOnClickListener {
      onFilterSelected(null)
    }
  }

  /**
   * The menu is added without a back stack entry, so popBackStack only removes option lists pushed
   * on top of it and never the menu itself.
   */
  private fun showFilterMenuFragment() {
    filterMenuFragment = FilterMenuFragment.newInstance(presenter.filterOptions)
    childFragmentManager.beginTransaction()
        .add(R.id.filter_fragment_container_view, filterMenuFragment!!, FilterMenuFragment.TAG)
        .commitAllowingStateLoss()
  }

  /**
   * Category and Language set their own icon; any other type keeps whatever image the view already
   * shows.
   */
  private fun showSubmenuTitles(filterOption: FilterOption) {
    requireView().findViewById<TextView>(ViewIds.filter_title).setGone()
    requireView().findViewById<TextView>(ViewIds.reset_title).setGone()
    requireView().findViewById<ImageButton>(ViewIds.close_button).setVisible()
    requireView().findViewById<View>(ViewIds.menu_title).setVisible()
    requireView().findViewById<TextView>(ViewIds.title).text = filterOption.type.name
    requireView().findViewById<TextView>(ViewIds.selection).text = filterOption.value.displayName
    when (filterOption.type) {
      FilterType.Category -> requireView().findViewById<ImageView>(ViewIds.image)
          .setImageResource(SdkR.drawable.ic_category)
      FilterType.Language -> requireView().findViewById<ImageView>(ViewIds.image)
          .setImageResource(SdkR.drawable.ic_language)
      else -> {}
    }
  }

  override val restoredOptions: List<FilterOption>?
    get() = this.arguments?.getParcelableArrayList("ARGS_FILTER_OPTIONS")

  /**
   * The presenter applies the filters before the sheet is dismissed.
   */
  override fun onApplyClicked() {
    presenter.onApplyFilters()
    dismiss()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeInjector()
    // Only a host that implements IssueApplyListener is registered; any other host leaves the
    // presenter without a listener.
    if (context is IssueApplyListener) {
      presenter.registerOnFilterChangedListener(context)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.filter_issues_dialog_fragment, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Undoes the registration made in onAttach.
    presenter.unregisterOnFilterChangedListener()
  }

  override fun onFilterSelected(filterOption: FilterOption?) {
    // A null value means the user went back without choosing, so only the back stack and header
    // change.
    if (filterOption != null) {
      presenter.onFilterSelected(filterOption)
    }
    childFragmentManager.popBackStack()
    hideSubmenuTitles()
  }

  override fun onOptionMenuSelected(menuOptionSelected: FilterOption) {
    presenter.openFilterOptions(menuOptionSelected)
  }

  fun onResetClicked() {
    presenter.onResetFilters()
  }

  override fun onResume() {
    super.onResume()
    // On tablets the sheet is capped at 800px wide
    if (UIUtilsSDK.isTablet(context)) {
      val displayMetrics = DisplayMetrics()
      val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      // For example, a width of 1200 gives 800, and a width of 600 stays 600.
      val width = if (displayMetrics.widthPixels >= 800) 800 else displayMetrics.widthPixels
      dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    // On restore, the child fragment manager recreates the menu fragment itself, so adding it
    // again would duplicate it; only the reference is recovered.
    if (savedInstanceState == null) {
      showFilterMenuFragment()
    } else {
      filterMenuFragment = childFragmentManager.findFragmentByTag(FilterMenuFragment.TAG) as FilterMenuFragment?
    }
  }

  override fun showFilterOptions(selected: FilterOption, from: List<FilterOption>) {
    // addToBackStack lets onFilterSelected return to the menu with popBackStack.
    childFragmentManager.beginTransaction()
        .replace(R.id.filter_fragment_container_view, FilterOptionFragment.newInstance(selected, from))
        .addToBackStack(null)
        .commitAllowingStateLoss()
    showSubmenuTitles(selected)
  }

  override fun updateFilters(options: List<FilterOption>) {
    // Does nothing if the menu fragment has not been created yet or was not found by tag.
    filterMenuFragment?.refreshMenuOptions(options)
  }
}
