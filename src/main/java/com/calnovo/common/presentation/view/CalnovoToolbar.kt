/*
 * Custom toolbar that inflates its own layout and, once attached to an activity, becomes the
 * support action bar and routes navigation, share and filter clicks to that activity. Its setters
 * return the toolbar so calls can be chained, and title and image are treated as alternatives:
 * showing one hides the other. attachToActivity must run first for setHomeButtonEnabled,
 * setTitleRes and isHomeButtonEnabled to act, because they go through the ActionBar it stores.
 * setSearchMode swaps the title and image for the search view.
 */
package com.calnovo.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app501.R
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import kotlinx.android.synthetic.main.zinio_toolbar.view.*

class CalnovoToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

  // Set only by attachToActivity; null until then, so every ActionBar-based call does nothing.
  private var actionBar: ActionBar? = null

  init {
    inflateLayout(context)
  }

  private fun inflateLayout(context: Context) {
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.calnovo_toolbar, this)
  }

  fun attachToActivity(activity: AppCompatActivity): CalnovoToolbar {
    // setSupportActionBar must run before supportActionBar is read, or actionBar stays null and
    // the home-button call below has no effect.
    activity.setSupportActionBar(this)
    actionBar = activity.supportActionBar
    setHomeButtonEnabled(false)
    setTitleVisible(false)
    setImageVisible(false)

    setNavigationOnClickListener { activity.onBackPressed() }

    //region Listeners
    if (activity is ShareListener) {
      // Share and filter clicks are wired only when the activity implements the matching listener
      // interface; otherwise those buttons get no listener.
      toolbar_action_share.setOnClickListener { activity.onShareClicked() }
    }

    if (activity is FilterListener) {
      toolbar_action_filter.setOnClickListener { activity.onFilterClicked() }
    }
    //endregion

    return this
  }

  fun setActionFilterVisible(visible: Boolean): CalnovoToolbar {
    if (visible) {
      toolbar_action_filter?.setVisible()
    } else {
      toolbar_action_filter?.setInvisible()
    }
    return this
  }

  fun setHomeButtonEnabled(enabled: Boolean): CalnovoToolbar {
    actionBar?.setDisplayHomeAsUpEnabled(enabled)
    actionBar?.setHomeButtonEnabled(enabled)
    return this
  }

  // Property forms of the two setters above, for callers that assign them.
  var isHomeButtonEnabled: Boolean
    get() = ((actionBar?.displayOptions ?: 0) and ActionBar.DISPLAY_HOME_AS_UP) != 0
    // Before attachToActivity the getter returns false, since null displayOptions is read as 0.
    @JvmName("setHomeButtonEnabledValue") set(value) { setHomeButtonEnabled(value) }

  var isTitleVisible: Boolean
    get() = toolbar_title?.visibility == View.VISIBLE
    @JvmName("setTitleVisibleValue") set(value) { setTitleVisible(value) }

  // Property form of setTitle(String?) below: `toolbar.title = …` shows in toolbar_title, not in
  // the platform Toolbar's own title.
  var title: String?
    @JvmName("getTitleValue") get() = toolbar_title?.text?.toString()
    @JvmName("setTitleValue") set(value) { setTitle(value) }

  fun setTitleRes(@StringRes resId: Int): CalnovoToolbar {
    // Sets the ActionBar's title, not toolbar_title, and changes no visibility, unlike setTitle.
    actionBar?.setTitle(resId)
    return this
  }

  fun setImageResource(@DrawableRes resId: Int): CalnovoToolbar {
    toolbar_image?.setImageDrawable(AppCompatResources.getDrawable(context, resId))
    setTitleVisible(false)
    setImageVisible(true)
    return this
  }

  fun setImageVisible(visible: Boolean): CalnovoToolbar {
    if (visible) {
      toolbar_image?.setVisible()
    } else {
      toolbar_image?.setInvisible()
    }
    return this
  }

  fun setShareVisible(visible: Boolean): CalnovoToolbar {
    if (visible) {
      toolbar_action_share?.setVisible()
    } else {
      toolbar_action_share?.setInvisible()
    }
    return this
  }

  fun setTitleVisible(visible: Boolean): CalnovoToolbar {
    if (visible) {
      toolbar_title?.setVisible()
    } else {
      toolbar_title?.setInvisible()
    }
    return this
  }

  fun setTitle(title: String?): CalnovoToolbar {
    toolbar_title?.text = title
    setTitleVisible(true)
    setImageVisible(false)
    return this
  }

  fun setSearchMode(searchModeEnabled: Boolean) {
    if (searchModeEnabled) {
      top_searchview?.setVisible()
      // The back button shows only when a query is already entered; the focus listener then also
      // shows it while the search view has focus.
      if ((top_searchview?.query?.length ?: 0) > 0) toolbar_action_back?.setVisible() else toolbar_action_back?.setGone()
      top_searchview?.setOnQueryTextFocusChangeListener { view, hasFocus ->
        if (hasFocus || ((view as SearchView?)?.query?.length ?: 0) > 0) toolbar_action_back?.setVisible()
        else toolbar_action_back?.setGone()
      }
      toolbar_title?.setGone()
      toolbar_image?.setGone()
    } else {
      top_searchview?.setGone()
      toolbar_action_back?.setGone()
      top_searchview.setOnQueryTextFocusChangeListener(null)
      // Leaving search mode shows both title and image at once, unlike setTitle and
      // setImageResource, which show only one.
      toolbar_title?.setVisible()
      toolbar_image?.setVisible()
    }
  }

  interface FilterListener {
    fun onFilterClicked()
  }

  interface ShareListener {
    fun onShareClicked()
  }
}
