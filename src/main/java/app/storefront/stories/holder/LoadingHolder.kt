/*
 * Simple RecyclerView view holder that wraps its view and nothing more.
 */
package app.storefront.stories.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)
