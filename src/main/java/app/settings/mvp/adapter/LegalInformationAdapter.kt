/*
 * Shows each legal item as a row by binding its title into a LegalHolder. A tap is routed to one
 * LegalInformationListener callback, chosen by the item's numeric type. The list and the listener
 * are fixed at construction, the item count is the list size, and each row is inflated from
 * view_legal_information_item.
 */
package app.settings.mvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.model.TitleType as LegalItem
import app.settings.ui.holder.LegalHolder
import com.audiencemedia.app501.R

class LegalInformationAdapter(
    private val dataSet: List<LegalItem>,
    private val legalInformationListener: LegalInformationListener
) : RecyclerView.Adapter<LegalHolder>() {

    /**
     * Each callback stands for one legal page and takes no arguments, so the listener must already
     * know any URL it needs.
     */
    interface LegalInformationListener {
        fun clickOnTermsAndConditions()

        fun clickOnPrivacyPolicy()

        fun clickOnThirdPartyLibraries()

        fun clickOnCCPA()

        fun clickOnDoNotSellMyData()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: LegalHolder, position: Int) {
        val legalItem = dataSet[position]

        holder.bindData(legalItem.title)
        // Type codes 0 to 4 map to terms, privacy policy, third-party libraries, CCPA and
        // do-not-sell, in that order. Any other type sets no listener in this method.
        when (legalItem.type) {
            0 ->
                holder.setListener { legalInformationListener.clickOnTermsAndConditions() }
            1 ->
                holder.setListener { legalInformationListener.clickOnPrivacyPolicy() }
            2 ->
                holder.setListener { legalInformationListener.clickOnThirdPartyLibraries() }
            3 ->
                holder.setListener { legalInformationListener.clickOnCCPA() }
            4 ->
                holder.setListener { legalInformationListener.clickOnDoNotSellMyData() }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.view_legal_information_item, parent, false
        )
        return LegalHolder(v)
    }
}
