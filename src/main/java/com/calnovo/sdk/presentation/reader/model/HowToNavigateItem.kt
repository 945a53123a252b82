/*
 * Plain holder of an optional icon drawable with title and description text.
 */
package com.calnovo.sdk.presentation.reader.model

import android.graphics.drawable.Drawable

class HowToNavigateItem(
    val iconResource: Drawable?,
    val title: String,
    val description: String
)
