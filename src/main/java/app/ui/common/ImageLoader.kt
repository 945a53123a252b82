/*
 * ImageView extensions that load a Uri into the view with Glide. Each request uses the shared
 * placeholder for both loading and error states, plus the bitmap transformations the caller
 * passes. Each loader pairs a main request with a thumbnail request for the same Uri and uses the
 * default drawable transition. loadMemorySafeSource also caps the main request's size by a limit
 * derived from the runtime's total memory. An empty Uri only logs a warning, and a separate helper
 * renders a view into a new bitmap.
 */
package app.ui.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.audiencemedia.app501.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

private val LOG_TAG = ImageView::class.java.simpleName

/*
 * Caps the given size by an estimate derived from the runtime's total memory
 */
private fun getMaxImageSize(size: Int): Int =
    min(size, sqrt(Runtime.getRuntime().totalMemory() / 16.0).roundToInt())

private fun buildRequestOptions(transformations: Array<out BitmapTransformation>): RequestOptions {
    val requestOptions = RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
    return requestOptions.transform(*transformations)
}

/*
 * Loads the image scaled down to a size bounded by the available memory
 */
fun ImageView.loadMemorySafeSource(uri: Uri, vararg transformations: BitmapTransformation) {
    if (uri.isNotEmpty()) {
        with(context) {
            // The dimension is truncated to Int and then capped. With a totalMemory of 64 MiB
            // (67,108,864 bytes), dividing by 16 gives 4,194,304, whose square root is 2048. A
            // 3000 px dimension therefore becomes 2048, while 1200 px stays 1200.
            val maxSize = getMaxImageSize(resources.getDimension(R.dimen.zsdk_scaled_down_image_max_size).toInt())

            // Main request, scaled down to the memory-safe size
            val requestBuilder = Glide.with(this).load(uri).apply(buildRequestOptions(transformations)).override(maxSize, maxSize) as RequestBuilder<Drawable>
            requestBuilder.transition(DrawableTransitionOptions())

            // Unscaled request used as thumbnail of the main request
            val lowResThumbnail = Glide.with(this).load(uri).apply(buildRequestOptions(transformations))
            lowResThumbnail.transition(DrawableTransitionOptions())
            // The thumbnail request runs alongside the main one and is shown until the size-capped
            // main image is ready; the result goes into the receiver view.
            requestBuilder.thumbnail(lowResThumbnail).into(this@loadMemorySafeSource)
        }
    } else {
        Log.w(LOG_TAG, "Unable to load Remote resource (URL is EMPTY)")
    }
}

/**
 * Follows the same steps as loadMemorySafeSource but sets no size override, so Glide sizes the
 * main request from the target view.
 */
fun ImageView.loadSource(uri: Uri, vararg transformations: BitmapTransformation) {
    if (uri.isNotEmpty()) {
        with(context) {
            // The same request is also used as its own thumbnail
            val requestBuilder = Glide.with(this).load(uri).apply(buildRequestOptions(transformations))
            requestBuilder.transition(DrawableTransitionOptions())
            val lowResThumbnail = Glide.with(this).load(uri).apply(buildRequestOptions(transformations))
            lowResThumbnail.transition(DrawableTransitionOptions())
            requestBuilder.thumbnail(lowResThumbnail).into(this@loadSource)
        }
    } else {
        Log.w(LOG_TAG, "Unable to load Remote resource (URL is EMPTY)")
    }
}

/**
 * Overload with the same steps for AppCompatImageView; Kotlin picks it statically whenever the
 * receiver is typed as AppCompatImageView.
 */
fun AppCompatImageView.loadSource(uri: Uri, vararg transformations: BitmapTransformation) {
    if (uri.isNotEmpty()) {
        with(context) {
            // The same request is also used as its own thumbnail
            val requestBuilder = Glide.with(this).load(uri).apply(buildRequestOptions(transformations))
            requestBuilder.transition(DrawableTransitionOptions())
            val lowResThumbnail = Glide.with(this).load(uri).apply(buildRequestOptions(transformations))
            lowResThumbnail.transition(DrawableTransitionOptions())
            requestBuilder.thumbnail(lowResThumbnail).into(this@loadSource)
        }
    } else {
        Log.w(LOG_TAG, "Unable to load Remote resource (URL is EMPTY)")
    }
}

/**
 * Draws the view at its current width and height into a new ARGB_8888 bitmap. The view must
 * already be laid out, because a zero width or height makes createBitmap throw.
 */
fun View.takeScreenshotOfView(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        draw(Canvas(this))
    }
