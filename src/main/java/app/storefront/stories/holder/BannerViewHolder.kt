/*
 * Sizes a banner row once, when the holder is built, to the full screen width and a height chosen
 * by device class. It also exposes the row's auto-scrolling pager.
 */
package app.storefront.stories.holder

import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.AutoScrollViewPager
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK

class BannerViewHolder(private val bannerView: View) : RecyclerView.ViewHolder(bannerView) {

    init {
        setupBannersHeight()
    }

    private fun setupBannersHeight() {

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // E.g. a screen 1200 pixels wide gives a height of 300 on a landscape tablet, 400 on a
        // portrait tablet and 600 on a phone. The width comes from the system display metrics, not
        // from the parent view.
        val bannerHeight = if (bannerView.context.resources.getBoolean(R.bool.is_tablet)) {
            if (UIUtilsSDK.isLandscape(bannerView.context)) {
                screenWidth / 4
            } else {
                screenWidth / 3
            }
        } else {
            screenWidth / 2
        }

        val params = LinearLayout.LayoutParams(screenWidth, bannerHeight)
        bannerView.findViewById<LinearLayout>(ViewIds.banner_view_holder_container).apply {
            layoutParams = params
            minimumHeight = bannerHeight
        }
    }

    /**
     * Looked up again on every read rather than cached.
     */
    val autoScrollViewPager: AutoScrollViewPager
        get() = bannerView.findViewById(ViewIds.view_pager)
}
