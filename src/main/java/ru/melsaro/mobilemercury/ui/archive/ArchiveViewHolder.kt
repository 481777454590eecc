/*
 * Binds one ArchiveViewModel to a list row. The name is shown as it is, and the volume gets a
 * localized label in front. The production and expiry dates appear as "label: date" lines and are
 * hidden when their value is empty.
 */
package ru.melsaro.mobilemercury.ui.archive

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.archive.model.ArchiveViewModel

class ArchiveViewHolder(view: View): RecyclerView.ViewHolder(view) {

    fun bind(model: ArchiveViewModel) {
        itemView.findViewById<TextView>(R.id.tvNameArchiveItem).text = model.name
        // Gives "label: value", for example a volume of 12 becomes "<volume label>: 12".
        itemView.findViewById<TextView>(R.id.tvVolumeArchiveItem).text = String.format(
                "%s: %s",
                itemView.context.getString(R.string.volume_archive),
                model.volume)


        // TextUtils.isEmpty treats null and "" alike. Visibility is set in both branches because a
        // recycled holder keeps the previous row's visibility.
        if (!TextUtils.isEmpty(model.dateOfProduction)) {
            itemView.findViewById<TextView>(R.id.tvDateOfProductionArchiveItem).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDateOfProductionArchiveItem).text = formatString(itemView.context.getString(R.string.date_of_production_archive), model.dateOfProduction)
        } else
           itemView.findViewById<TextView>(R.id.tvDateOfProductionArchiveItem).visibility = View.GONE

        if (!TextUtils.isEmpty(model.expiryDate)) {
            itemView.findViewById<TextView>(R.id.tvExpiryDateArchiveItem).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvExpiryDateArchiveItem).text = formatString(itemView.context.getString(R.string.date_of_expiry_archive),
                    model.expiryDate)
        } else
            itemView.findViewById<TextView>(R.id.tvExpiryDateArchiveItem).visibility = View.GONE
    }

    /**
     * Joins a label and a date with the same "%s: %s" pattern that the volume line uses.
     */
    private fun formatString(resource:String, date: String): String {
        return String.format("%s: %s", resource, date)
    }
}
