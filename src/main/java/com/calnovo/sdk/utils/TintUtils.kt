package com.calnovo.sdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Helper utils and methods for tinting
 */
class TintUtils {

    /**
     * This method tints an icon
     */
    fun tintIcon(context: Context, resIdIcon: Int, resIdTint: Int): Drawable? {
        // Null when the resource does not resolve; the method then returns null.
        var wrappedDrawable = AppCompatResources.getDrawable(context, resIdIcon)

        if (wrappedDrawable != null) {
            val wrapped = DrawableCompat.wrap(
                (
                    wrappedDrawable.mutate()))
            // The tint is set on the mutated wrapper that is returned, so other uses of the icon
            // keep their colour.
            DrawableCompat.setTint(
                wrapped,
                ContextCompat.getColor(context, resIdTint))
            wrappedDrawable = wrapped
        }

        return wrappedDrawable
    }
}
