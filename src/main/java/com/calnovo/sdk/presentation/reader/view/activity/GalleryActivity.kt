/*
 * Shows a list of gallery images in a full-screen pager, opening on a chosen image when one is
 * named. In onCreate, the image list and the optional starting image name are read from the
 * intent, then the layout is inflated, preferences are injected, the pager adapter is built and
 * any saved brightness is applied. A page counter is filled from a format string with the 1-based
 * position and the adapter count. It is set once for the first page and again on each page
 * selection. Each time the activity comes back to the foreground, onResume keeps the screen on and
 * hides the status bar.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.calnovo.sdk.R
import com.calnovo.sdk.common.extension.setScreenBrightness
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerGalleryComponent
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.view.adapter.GalleryFragmentStatePagerAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_activity_gallery.*

const val EXTRA_GALLERY_IMAGE_LIST = "EXTRA_GALLERY_IMAGE_LIST"
const val EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME"

class GalleryActivity : FragmentActivity() {

    @Inject lateinit var sharedPreferences: SharedPreferences

    private var imageId: String? = null

    private lateinit var galleryImageList: ArrayList<GalleryImage>

    /**
     * onCreate calls setData right after this, and setData needs galleryImageList to be set, so
     * the intent must carry the image list extra. The image name is optional and stays null when
     * it is absent.
     */
    private fun getExtras() {
        if (intent.extras != null) {
            imageId = intent.getStringExtra(EXTRA_IMAGE_NAME)
            galleryImageList = intent.getParcelableArrayListExtra(EXTRA_GALLERY_IMAGE_LIST)
        }
    }

    private fun setData() {
        val pagerAdapter = GalleryFragmentStatePagerAdapter(supportFragmentManager, galleryImageList)
        view_pager.adapter = pagerAdapter
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tv_num_pages.text = String.format(getString(R.string.photo_gallery_left), position + 1,
                        view_pager.adapter?.count)
            }
        })

        // Set by hand because the listener above only reports later selections. For example, with
        // 5 images the counter starts at position 1 with a count of 5.
        tv_num_pages.text = String.format(getString(R.string.photo_gallery_left), 1,
                view_pager.adapter?.count)

        // When an image name is given, the pager jumps to the position the adapter reports for
        // that name. If that position is not 0, the change fires the listener above and updates
        // the counter.
        if (imageId.isNullOrEmpty().not()) {
            view_pager.currentItem = pagerAdapter.getItemPosition(imageId!!)
        }
    }

    private fun setViews() {
        setContentView(R.layout.zsdk_activity_gallery)
        tv_close_text.setOnClickListener { finish() }
        iv_close_button.setOnClickListener { finish() }
    }

    private fun setupComponent() {
        DaggerGalleryComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .build()
                .inject(this)
    }

    private fun setupScreenBrightness() {
        // -1 is the "nothing stored" default, and in that case the window keeps its current
        // brightness.
        val brightness = sharedPreferences.getInt("calnovo_reader_screen_brightness", -1)
        if (brightness != -1) {
            setScreenBrightness(brightness)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
        setViews()
        // Injection must run before setupScreenBrightness, because that method reads the injected
        // sharedPreferences.
        setupComponent()
        setData()
        setupScreenBrightness()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
