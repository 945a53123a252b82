/*
 * Shows one full-page advertisement in the story reader, as a fragment created by
 * newInstanceOfAdFragment, which packs the ad, its page position and the page count into the
 * fragment arguments. On attach, the host activity must implement HtmlReaderActivityInterface.
 * After the activity is created, Dagger injects the presenter and the arguments are read back.
 * Each resume asks the presenter to load the ad, and loadAd, showLoading and hideLoading are this
 * view's side of StoryAdViewContract. While started, the fragment listens on the default EventBus
 * for a matching AdAvailableEvent to reload and for theme changes to recolour the background.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryAdComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.io.File
import java.sql.SQLException
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_fragment_story_ad_view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.common.toUri
import app.ui.common.loadSource

private const val ARG_AD = "ARG_AD"
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"

/**
 * Puts the values in the arguments Bundle rather than in constructor parameters, so the system can
 * rebuild the fragment with them.
 */
fun newInstanceOfAdFragment(position: Int, totalPages: Int, ad: StoryAdViewItem): StoryAdViewFragment {
    val fragment = StoryAdViewFragment()
    val args = Bundle()
    args.putParcelable(ARG_AD, ad)
    args.putInt(ARG_POSITION, position)
    args.putInt(ARG_TOTAL_PAGES, totalPages)
    fragment.arguments = args
    return fragment
}

class StoryAdViewFragment : Fragment(), StoryAdViewContract.View {
    private var position: Int = 0
    private var totalPages: Int = 0

    private lateinit var storyAdViewItem: StoryAdViewItem

    private var htmlReaderInterface: HtmlReaderActivityInterface? = null

    private var nightMode: Boolean = false

    @Inject
    lateinit var presenter: StoryAdViewContract.ViewActions

    /**
     * The version check keeps onAttachToContext from running here at M and above, where the
     * Context overload below does it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity as Context)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? = inflater.inflate(R.layout.zsdk_fragment_story_ad_view, container, false) as ViewGroup

    /**
     * setupComponent has to run before any presenter call, and onResume relies on both the
     * presenter and storyAdViewItem being set here.
     */
    override fun onActivityCreated(savedInstance: Bundle?) {
        super.onActivityCreated(savedInstance)
        setupComponent()
        arguments?.let {
            // The arguments must hold an ad under ARG_AD, because the !! throws when it is
            // missing.
            storyAdViewItem = it.getParcelable<StoryAdViewItem>(ARG_AD)!!
            position = it.getInt(ARG_POSITION)
            totalPages = it.getInt(ARG_TOTAL_PAGES)
        }
        // A tap anywhere on the background is passed to the host as onActionUp.
        rl_background.setOnClickListener { htmlReaderInterface?.onActionUp() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is requested again each time the page returns to the
        // foreground.
        presenter.loadAd(storyAdViewItem)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    @Throws(SQLException::class)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdAvailable(event: AdAvailableEvent) {
        // Reloads only when all four ids match this page's ad; for example, an event for the same
        // story but another adId is ignored.
        if (storyAdViewItem.publicationId == event.publicationId) {
            if (storyAdViewItem.issueId == event.issueId) {
                if (storyAdViewItem.storyId == event.storyId) {
                    if (storyAdViewItem.adId == event.adId) {
                        presenter.loadAd(storyAdViewItem)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeThemeModeEvent) {
        // Any theme other than DARK gives a white background.
        if (event.newTheme == ReaderTheme.DARK) {
            rl_background.setBackgroundColor(Color.BLACK)
        } else {
            rl_background.setBackgroundColor(Color.WHITE)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Receives a file to be loaded
     */
    override fun loadAd(image: File, nightMode: Boolean) {
        // Keeps nightMode so a later showLoading can restore the black background; in day mode the
        // background is left unchanged here.
        this.nightMode = nightMode
        val uri = image.toUri()
        iv_ad.loadSource(uri)
        if (nightMode) rl_background.setBackgroundColor(Color.BLACK)
    }

    override fun showLoading() {
        // Hides the image with INVISIBLE rather than GONE, so it keeps its place in the layout
        // while the progress bar shows.
        if (nightMode) rl_background.setBackgroundColor(Color.BLACK)
        progress_bar.visibility = View.VISIBLE
        iv_ad.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        progress_bar.visibility = View.GONE
        iv_ad.visibility = View.VISIBLE
    }

    private fun setupComponent() {
        DaggerReaderStoryAdComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .readerStoryAdModule(ReaderStoryAdModule(this))
                .build()
                .inject(this)
    }

    private fun onAttachToContext(context: Context) {
        try {
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the interface the host activity has to implement.
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }
}
