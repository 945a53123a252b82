/*
 * Plain RecyclerView view holder that only wraps the given view.
 */
package app.storefront.stories.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContentHolder(view: View) : RecyclerView.ViewHolder(view)
