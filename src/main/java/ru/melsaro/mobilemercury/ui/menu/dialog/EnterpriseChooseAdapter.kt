/*
 * Shows a fixed list of Enterprise items in a RecyclerView. Each row is inflated from
 * item_enterprise and filled with its name and address. A tap on a row is reported to the given
 * Listener together with that row's item.
 */
package ru.melsaro.mobilemercury.ui.menu.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melsaro.mobilemercury.R

class EnterpriseChooseAdapter(
        private val data: List<Enterprise>,
        private val listener: Listener
) : RecyclerView.Adapter<EnterpriseChooseAdapter.ChooseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
        return ChooseViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_enterprise, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ChooseViewHolder, position: Int) {
        val item = data[position]

        holder.bind(item)
        // The click listener is set again on every bind and replaces the one left from the row's
        // earlier item, so a recycled row reports the item it now shows.
        holder.view.findViewById<LinearLayout>(R.id.llEnterpriseItem).setOnClickListener {
            listener.onClickItem(item)
        }
    }

    inner class ChooseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Enterprise) {
            view.findViewById<TextView>(R.id.tvEnterpriseName).text = item.name
            view.findViewById<TextView>(R.id.tvEnterpriseAddress).text = item.address
        }
    }

    interface Listener {
        fun onClickItem(enterprise: Enterprise)
    }
}
