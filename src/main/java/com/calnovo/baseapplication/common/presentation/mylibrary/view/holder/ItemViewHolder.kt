package com.calnovo.baseapplication.common.presentation.mylibrary.view.holder

import android.view.View
import app.storefront.stories.holder.BaseStoryHolder

/**
 * My library item view holder.
 */
class ItemViewHolder(view: View) : BaseStoryHolder(view)
