/*
 * Bare RecyclerView view holder around the given view, with no binding.
 */
package app.storefront.stories.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyStateHolder(view: View) : RecyclerView.ViewHolder(view)
