/*
 * View and resource helpers for debounced clicks, group-wide click listeners, fade animations and
 * tinted icons.
 */
package app.ui.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun View.setClickListenerWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        // A click runs only when at least debounceTime ms have passed since the last accepted one.
        // The stamp is taken after action returns. With 600, a click stamped at 1000 makes one at
        // 1400 be dropped and one at 1700 run.
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun Group.setOnClickListeners(listener: View.OnClickListener?) {
    referencedIds?.forEach { id ->
        rootView.findViewById<View>(id)?.setOnClickListener(listener)
    }
}

fun View.startAlphaAnimation(duration: Long, direction: Int) {
    // Any direction other than VISIBLE fades out, and fillAfter keeps the end alpha once the
    // animation stops.
    val alphaAnimation = if (direction == View.VISIBLE)
        AlphaAnimation(0.0f, 1.0f)
    else
        AlphaAnimation(1.0f, 0.0f)
    alphaAnimation.duration = duration
    alphaAnimation.fillAfter = true
    this.startAnimation(alphaAnimation)
}

fun Context.tintIcon(@DrawableRes iconRes: Int, @ColorRes tintRes: Int): Drawable? {
    val icon = AppCompatResources.getDrawable(this, iconRes)
    icon?.let {
        // Mutating first keeps the tint off other drawables sharing this resource's state. If the
        // drawable isn't found, null is returned.
        val wrappedIcon = DrawableCompat.wrap(icon.mutate())
        DrawableCompat.setTint(wrappedIcon, ContextCompat.getColor(this, tintRes))
        return wrappedIcon
    }
    return icon
}
