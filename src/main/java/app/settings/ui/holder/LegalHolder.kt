/*
 * Holds one legal row. It writes text into the row's title TextView and attaches a click listener
 * to the whole row view.
 */
package app.settings.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds

class LegalHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    fun bindData(text:String){
        itemView.findViewById<TextView>(ViewIds.legal_information_item_title_tv )!!
                .text = text
    }

    fun setListener(listener:View.OnClickListener){
        itemView.setOnClickListener(listener)
    }
}
