/*
 * Builds one radio row per CydenexView, showing its name and a flag image chosen from the country
 * and language parsed out of its locale code. The selected id lives in mCurrentCydenexId. Binding
 * compares each row against it, a tap on another row updates it, and setCurrentCydenexId
 * overwrites it from outside. A tap on a row that is not selected reports that item through
 * OnCydenexClickListener. On every bind, views are found with findViewById inside the inflated row
 * layout.
 */
package app.settings.mvp.adapter

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.payments.model.CydenexView
import app.settings.ui.holder.GenericHolder
import app.ui.common.isNullOrEmpty
import app.ui.support.getFlagImageResource
import com.calnovo.sdk.R

/**
 * Lists newsstands as radio rows; mCurrentCydenexId tracks the selection and changes on tap
 * without a rebind.
 */
class CydenexAdapter(
    private val mContext: Context,
    private val mDataset: List<CydenexView>,
    private var mCurrentCydenexId: Int,
    private val mListener: OnCydenexClickListener
) : RecyclerView.Adapter<GenericHolder>() {

    /**
     * The callback receives the tapped CydenexView itself, not its id.
     */
    interface OnCydenexClickListener {

        fun onClickCydenex(selectedCydenex: CydenexView)
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(
            com.audiencemedia.app501.R.layout.international_stores_recycler_item, parent, false
        )

        return GenericHolder(v)
    }

    override fun onBindViewHolder(holder: GenericHolder, position: Int) {
        val cydenex = mDataset[position]

        // The name falls back to an empty string when isNullOrEmpty reports it missing.
        holder.itemView.findViewById<TextView>(ViewIds.tv_cydenex_country_name).text = if (cydenex.name.isNullOrEmpty()) "" else cydenex.name

        // For locale "en_US", this yields country "US" and language "en", which select the flag.
        val countryAndLanguageCode = getCountryAndLanguageCodeFromLocale(cydenex)

        holder.itemView.findViewById<ImageView>(ViewIds.iv_country_icon)
            .setImageResource(
                mContext.getFlagImageResource(
                    countryAndLanguageCode.first,
                    countryAndLanguageCode.second
                )
            )

        // The listener is attached before isChecked is set below. When that assignment changes the
        // checked state, the listener recolours the name, so the colour follows the selection on
        // each bind.
        holder.itemView.findViewById<RadioButton>(ViewIds.radio)
            .setOnCheckedChangeListener { _, isChecked ->
                val countryNameTextView =
                    holder.itemView.findViewById<TextView>(ViewIds.tv_cydenex_country_name)
                // Checked rows use primary_neutral and unchecked rows use secondary_label, both
                // from the SDK's R resources.
                val textColor = if (isChecked) {
                    ContextCompat.getColor(mContext, R.color.primary_neutral)
                } else {
                    ContextCompat.getColor(mContext, R.color.secondary_label)
                }
                countryNameTextView.setTextColor(textColor)
            }

        // Only the row whose id equals mCurrentCydenexId is checked. Other rows are not
        // unchecked until they are rebound.
        holder.itemView.findViewById<RadioButton>(ViewIds.radio)
            .isChecked = cydenex.id == mCurrentCydenexId

        // Tapping the current cydenex does nothing. Otherwise the id is stored before the
        // listener is told, so a repeat tap is ignored.
        holder.itemView.setOnClickListener {
            if (cydenex.id != mCurrentCydenexId) {
                mCurrentCydenexId = cydenex.id
                mListener.onClickCydenex(cydenex)
            }
        }
    }

    /**
     * This only stores the id. Rows already on screen keep their checked state until they are
     * rebound.
     */
    fun setCurrentCydenexId(mCurrentCydenexId: Int) {
        this.mCurrentCydenexId = mCurrentCydenexId
    }

    /**
     * The code splits on "_", taking the first part as the language and the second as the country,
     * and ignores any later parts. A code with no underscore returns two empty strings, and "en_"
     * gives country "".
     */
    private fun getCountryAndLanguageCodeFromLocale(cydenex: CydenexView): Pair<String, String> {
        val locale = cydenex.localeCode
        var countryCode = ""
        var languageCode = ""

        if (locale.contains("_")) {
            val codes = locale.split("_")
            countryCode = codes[1]
            languageCode = codes[0]
        }

        return Pair(countryCode, languageCode)
    }
}
