/*
 * Shows a list of third-party license entries in a RecyclerView. Each row is inflated from one
 * item layout and filled by LicenseHolder with the entry's name and license text.
 */
package app.settings.mvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.model.ThirdPartyLicenseItem
import app.settings.ui.holder.LicenseHolder
import com.audiencemedia.app501.R

class LicensesAdapter(private val dataSet: ArrayList<ThirdPartyLicenseItem>): RecyclerView.Adapter<LicenseHolder>(){

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: LicenseHolder, position: Int) {
        // The list is read directly, so its order is the on-screen order and getItemCount follows
        // its current size.
        val thirdPartyLicenseItem = dataSet[position]
        holder.bindData(thirdPartyLicenseItem.name,thirdPartyLicenseItem.license)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseHolder {
        val view = LayoutInflater.from(parent.context)
                                 .inflate(R.layout.view_third_party_library_item,parent,false)
        return LicenseHolder(view)
    }


}
