package com.calnovo.baseapplication.common.presentation.mylibrary.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Bookmark view holder.
 *
 * @param bookmarkView view holder item view.
 *
 */
class BookmarkViewHolder(val bookmarkView: View) : RecyclerView.ViewHolder(bookmarkView)
