/*
 * Spinner adapter for a list of Region values. The closed view and each drop-down row are both
 * built by bindView, which shows the region's name in a TextView. The list passed in is also
 * handed to ArrayAdapter, and rows are looked up by position directly in regions.
 */
package app.settings.mvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.content.model.Region

class RegionArrayAdapter
    (context: Context, private val resource: Int,
     private val regions: List<Region>) : ArrayAdapter<Region>(context, resource, regions) {

    // This reuses convertView when one is given; otherwise it inflates resource without attaching
    // it. The result is cast to TextView, so the layout's root must be a TextView. Its text is
    // then set to region.name.
    private fun bindView(region: Region, convertView: View?, parent: ViewGroup): View {
        val view = (convertView
                ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView?
        view!!.text = region.name
        return view
    }

    // Both overrides bind the same way, so the selected item and the drop-down rows look alike.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(regions[position], convertView, parent)
    }
}
