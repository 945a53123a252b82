/*
 * Binds the settings row layouts: a text with a leading icon, a footer with version and powered-by
 * text, click handling and a tinted background. Every call looks its views up by id again, so a
 * layout missing the expected view throws at the !!.
 */
package app.settings.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds

class SettingsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(text: String, iconRes: Int) {
        itemView.findViewById<TextView>(ViewIds.setting_text)!!
                .text = text
        itemView.findViewById<TextView>(ViewIds.setting_text)!!
                .setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    fun setFooter(version: String, powered: String, listener: View.OnClickListener) {
        itemView.findViewById<TextView>(ViewIds.version_field)!!.text = version
        itemView.findViewById<TextView>(ViewIds.powered_field)!!.text = powered
        // Only the version text reacts to clicks, not the powered field.
        itemView.findViewById<TextView>(ViewIds.version_field)!!.setOnClickListener(listener)
    }

    fun setListener(listener: View.OnClickListener) {
        // The listener sits on the text view rather than the whole row, so taps elsewhere on the
        // row do nothing.
        itemView.findViewById<TextView>(ViewIds.setting_text)!!
                .setOnClickListener(listener)

    }

    fun setProfileBackground(color: Int) {
        itemView.setBackgroundColor(color)
        // An alpha of 40 out of 255 leaves the colour about 16% opaque. The colour must be set
        // first so that a background drawable exists to change.
        itemView.background.alpha = 40
    }
}
