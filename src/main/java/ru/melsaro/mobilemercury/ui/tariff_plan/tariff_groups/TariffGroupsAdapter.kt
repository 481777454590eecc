/*
 * Shows tariff groups in a RecyclerView, with one inflated item_tariff_group row per entry.
 * setItems replaces the whole backing list and redraws every row. onBindViewHolder fills a row
 * through the view holder. Taps on a row's container go to the Listener passed in, together with
 * the group at that position.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R

class TariffGroupsAdapter(private var listener: Listener) :
    RecyclerView.Adapter<TariffGroupsAdapter.TariffGroupViewHolder>() {

    private val data = ArrayList<TariffGroup>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffGroupViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tariff_group, parent, false)
        return TariffGroupViewHolder(view)
    }

    /**
     * The click listener is set again on every bind, so a recycled row reports the group it now
     * shows, not the one it held before.
     */
    override fun onBindViewHolder(viewHolder: TariffGroupViewHolder, position: Int) {
        viewHolder.bind(data[position])
        viewHolder.itemView.findViewById<LinearLayout>(R.id.tariffGroupContainer)
            .setOnClickListener {
                listener.onClick(data[position])
            }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * appear until setItems is called again.
     */
    fun setItems(items: List<TariffGroup>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    interface Listener {
        fun onClick(tariffGroup: TariffGroup)
    }

    class TariffGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: TariffGroup) {
            // A name with no part in parentheses shows whole, on one line
            if ("(" !in model.name) {
                itemView.findViewById<TextView>(R.id.tariffGroupTitle).text = model.name
                return
            }
            // Title goes on the first line, the part in parentheses on the second
            val title = model.name.substring(0, model.name.indexOf("(") - 1)
            val note = model.name.substring(model.name.indexOf("("), model.name.indexOf(")") + 1)
            val tvTariffGroupTitle = itemView.findViewById<TextView>(R.id.tariffGroupTitle)
            tvTariffGroupTitle.text = "$title\n$note"
        }
    }
}
