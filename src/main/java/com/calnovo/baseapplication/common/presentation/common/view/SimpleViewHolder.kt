/*
 * A RecyclerView holder that adds nothing to the view it wraps.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
