/*
 * Bare holder for one auth option view; it carries no binding logic.
 */
package e.i.b.d.c.c.authlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class AuthOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
