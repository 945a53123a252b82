/*
 * Open RecyclerView view holder that adds nothing to its base.
 */
package app.storefront.stories.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseStoryHolder(view: View) : RecyclerView.ViewHolder(view)
