/*
 * Holds one license row and fills its name and license TextViews. The !! makes binding throw if
 * the inflated layout lacks either view.
 */
package app.settings.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds

class LicenseHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bindData(name:String,license: String){
        itemView.findViewById<TextView>(ViewIds.view_third_party_library_item_name_tv)!!
                .text = name
        itemView.findViewById<TextView>(ViewIds.view_third_party_library_item_license_tv)!!
                .text =  license

    }
}
