/*
 * Builds the settings list. Each SettingsItem's numeric type picks one of three layouts (header,
 * footer or regular row). At bind time the same type decides what the row shows and which
 * SettingsListener callback a click fires. Profile rows also get a tinted background and use
 * either the email or a fixed string resource as their title.
 */
package app.settings.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.model.SettingsItem
import app.settings.ui.holder.SettingsHolder
import com.audiencemedia.app501.R

/**
 * email, version and backgroundColor are read on every bind, so all profile and footer rows share
 * the same values for the adapter's lifetime.
 */
class SettingsAdapter(
        val context: Context,
        val dataset: List<SettingsItem>,
        val settingsListener: SettingsListener,
        val email: String,
        val version: String,
        val backgroundColor: Int
) : RecyclerView.Adapter<SettingsHolder>() {

    override fun getItemCount(): Int = dataset.size

    // View types: 1 = header row, 2 = footer row, 0 = regular item
    override fun getItemViewType(position: Int): Int = when (dataset[position].type) {
        // Types 1 and 5 both use the header layout. Type 10 maps to the footer, and every other
        // type, for example 3 or 11, maps to the regular item layout.
        1, 5 -> 1
        10 -> 2
        else -> 0
    }

    override fun onBindViewHolder(holder: SettingsHolder, position: Int) {
        val item = dataset[position]
        // These branches must stay in step with getItemViewType: type 10 calls setFooter, which
        // needs the footer layout's views. A type with no branch here, such as 8, binds nothing,
        // so a reused holder keeps its earlier text and listener.
        when (item.type) {
            1 -> holder.bindData(item.title, item.iconRes)
            5 -> holder.bindData(item.title, item.iconRes)
            3 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnHowTo() })
            2 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnFaqs() })
            4 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnLegal() })
            11 -> bindProfile(holder, item)
            12 -> bindEmailLessProfile(holder, item)
            13 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnContactUs() })
            15 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnExternalUrl() })
            14 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnRestorePurchases() })
            9 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnStores() })
            // The item title goes into the footer's powered field, and the version string is the
            // adapter's own.
            10 -> holder.setFooter(version, item.title, View.OnClickListener { settingsListener.clickOnFooter() })
            7 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnPaymentProfile() })
            6 -> bindItem(holder, item, View.OnClickListener { settingsListener.clickOnPreferences() })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsHolder {
        val layout = when (viewType) {
            1 -> R.layout.settings_recycler_header
            2 -> R.layout.settings_recycler_footer
            else -> R.layout.settings_recycler_item
        }

        val view = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        return SettingsHolder(view)
    }

    /**
     * Shows the email when one is set, and otherwise falls back to the item title.
     */
    private fun bindProfile(holder: SettingsHolder, item: SettingsItem) {
        val title = if (email.isEmpty()) item.title else email
        holder.bindData(title, item.iconRes)
        holder.setProfileBackground(backgroundColor)
        holder.setListener(View.OnClickListener { settingsListener.clickOnProfile() })
    }

    /**
     * Unlike bindProfile, this row never shows the email itself. A non-empty email shows the
     * user_profile_item string, and an empty one shows the item title.
     */
    private fun bindEmailLessProfile(holder: SettingsHolder, item: SettingsItem) {
        val title = if (email.isEmpty()) item.title else context.getString(R.string.user_profile_item)
        holder.bindData(title, item.iconRes)
        holder.setProfileBackground(backgroundColor)
        holder.setListener(View.OnClickListener { settingsListener.clickOnProfile() })
    }

    /**
     * Shared by the plain navigation rows: it sets the item's title and icon, then attaches the
     * given click callback.
     */
    private fun bindItem(holder: SettingsHolder, item: SettingsItem, listener: View.OnClickListener) {
        holder.bindData(item.title, item.iconRes)
        holder.setListener(listener)
    }

    /**
     * Each method is fired by one row type, except clickOnProfile, which types 11 and 12 both
     * fire.
     */
    interface SettingsListener {
        fun clickOnProfile()

        fun clickOnLegal()

        fun clickOnHowTo()

        fun clickOnFaqs()

        fun clickOnFooter()

        fun clickOnPreferences()

        fun clickOnPaymentProfile()

        fun clickOnStores()

        fun clickOnContactUs()

        fun clickOnRestorePurchases()

        fun clickOnExternalUrl()

    }
}
