/*
 * RecyclerView adapter of tariff cards. setItems replaces the whole list and redraws every row,
 * and tapping a card's container hands its Tariff to the listener.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R

class TariffsAdapter(private var listener: Listener) :
    RecyclerView.Adapter<TariffsAdapter.TariffViewHolder>() {

    /**
     * setItems copies the incoming items into this list rather than keeping the caller's list.
     */
    private val data = ArrayList<Tariff>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tariff, parent, false)
        return TariffViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: TariffViewHolder, position: Int) {
        viewHolder.bind(data[position])
        viewHolder.itemView.findViewById<LinearLayout>(R.id.tariffContainer)
            .setOnClickListener {
                // Reads the tariff at click time using the position captured during bind; the full
                // redraw in setItems keeps that position current.
                listener.onClick(data[position])
            }
    }

    fun setItems(items: List<Tariff>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    interface Listener {
        fun onClick(tariff: Tariff)
    }

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: Tariff) {
            itemView.findViewById<TextView>(R.id.tariffTitle).text = model.name
            // The cost gets the ruble sign appended, e.g. 500 shows "500₽"; the options are shown
            // one per line.
            itemView.findViewById<TextView>(R.id.tariffCost).text = "${model.cost}₽"
            itemView.findViewById<TextView>(R.id.tariffOptions).text = model.options.joinToString("\n")
        }
    }
}
