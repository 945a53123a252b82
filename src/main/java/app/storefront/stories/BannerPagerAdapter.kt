/*
 * Turns each ImageSet into one page of a looping banner pager. getItem inflates the page, picks
 * one image URI from the device type and the current orientation, loads it, and wires taps to the
 * optional listener. size() reports the number of banners for the looping base adapter to work
 * from.
 */
package app.storefront.stories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.audiencemedia.app501.R
import app.content.model.ImageSet
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.InfiniteLoopPagerAdapter
import app.ui.common.toScaledImageUri
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.ui.common.loadSource

class BannerPagerAdapter(
    private val context: Context,
    private val mDataset: List<ImageSet>,
    private val mListener: BannerClickListener?
) : InfiniteLoopPagerAdapter() {

    override fun getItem(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        val itemView = inflater.inflate(R.layout.storefront_banner_pager_item, null)

        val bannerImage = itemView.findViewById<ImageView>(R.id.banner_image)
        // position indexes mDataset directly, so it must lie in 0 until size(); anything else
        // throws.
        val data = mDataset[position]

        // Tablets get orientation-specific artwork; phones always use the mobile image.
        val image2Display = if (context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)) {
            data.imageTabletLandscape
        } else data.imageMobile

        // Traced: a landscape tablet gets imageTabletLandscape, a landscape phone gets
        // imageMobile, a portrait tablet gets imageTabletPortrait, and a portrait phone gets
        // imageMobile. A null image at that step gives a null uri.
        val uri = when {
            UIUtilsSDK.isLandscape(container.context) ->
                image2Display?.toScaledImageUri()
            context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet) ->
                data.imageTabletPortrait?.toScaledImageUri()
            else ->
                data.imageMobile?.toScaledImageUri()
        }

        // With no uri the image view is left as inflated and nothing is loaded.
        uri?.run {
            bannerImage.loadSource(uri)
        }

        // The click passes the whole ImageSet. A null listener makes the tap do nothing.
        itemView.setOnClickListener {
            mListener?.onBannerClickedListener(data)
        }

        return itemView
    }

    override fun size(): Int {
        return mDataset.size
    }

    interface BannerClickListener {
        fun onBannerClickedListener(imageSet: ImageSet)
    }
}
