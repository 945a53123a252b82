/*
 * Wraps a row view without any binding logic of its own.
 */
package app.settings.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericHolder(view:View):RecyclerView.ViewHolder(view)
