/*
 * Binds one Stock to a list row. Number, volume and dates are filled in through string resources,
 * the production and expiry date fields are hidden when their text is empty, and the checkbox
 * shows whether the row is marked for deletion.
 */
package ru.melsaro.mobilemercury.ui.stock

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.stock.model.Stock

class StockViewHolder(val view: View, private val context: Context) : RecyclerView.ViewHolder(view) {

    fun bind(item: Stock) {
        // The resource string is used as the format pattern, with the item's number as its only
        // argument.
        view.findViewById<TextView>(R.id.tvNumberStockItem).text = String.format(context.getString(R.string.number_inventory), item.number)
        view.findViewById<TextView>(R.id.tvNameStockItem).text = item.name
        view.findViewById<TextView>(R.id.tvVolumeStockItem).text = String.format(context.getString(R.string.volume_inventory), item.volume)
        // Visibility is set in both branches because rows are reused: a row bound first to an item
        // with a date and then to one without must hide the field again.
        if(item.dateProduction.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvProductionDateStockItem).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvProductionDateStockItem).text = String.format(context.getString(R.string.date_of_production_inventory), item.dateProduction)
        } else view.findViewById<TextView>(R.id.tvProductionDateStockItem).visibility = View.GONE
        if(item.dateExpiry.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvExpiryDateStockItem).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvExpiryDateStockItem).text = String.format(context.getString(R.string.expiry_date_inventory), item.dateExpiry)
        } else view.findViewById<TextView>(R.id.tvExpiryDateStockItem).visibility = View.GONE
        // The checkbox only shows the mark; flipping it is done by the presenter's clickStock.
        view.findViewById<MaterialCheckBox>(R.id.cbSelectStockItem).isChecked = item.isSelectDel
    }

}
