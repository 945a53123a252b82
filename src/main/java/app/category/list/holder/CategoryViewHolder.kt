/*
 * Wraps a category row view so the adapter can recycle it.
 */
package app.category.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
