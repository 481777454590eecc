/*
 * Displays each enterprise's auto-accept setting as a row with a name, an address, an enabled
 * checkbox and a time. The adapter never changes its items itself. Taps on the checkbox or the
 * time only report the row position to Listener. New state arrives through setItems, which
 * replaces the whole list and redraws every row.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R

class AutoAcceptAdapter(private val listener: Listener) :
        RecyclerView.Adapter<AutoAcceptAdapter.AutoAcceptViewHolder>() {

    /**
     * Entries may be null; bind then shows empty texts and an unchecked box.
     */
    private val items = mutableListOf<Enterprises?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoAcceptViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_auto_accept, parent, false)
        return AutoAcceptViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<Enterprises?>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AutoAcceptViewHolder, position: Int) {
        holder.bind(items[position])

        // The click lambdas capture the position from this bind. setItems redraws all rows, so a
        // stale position is replaced on the next refresh.
        holder.view.findViewById<CheckBox>(R.id.cbAutoAcceptItem).setOnClickListener {
            listener.onClickCb(position)
        }

        holder.view.findViewById<TextView>(R.id.tvTimeAutoAcceptItem).setOnClickListener {
            listener.onClickTime(position)
        }
    }

    class AutoAcceptViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Enterprises?) {
            view.findViewById<TextView>(R.id.tvNameAutoAcceptItem).text = item?.name
            view.findViewById<TextView>(R.id.tvAddressAutoAcceptItem).text = item?.address
            view.findViewById<CheckBox>(R.id.cbAutoAcceptItem).isChecked = item?.enabled ?: false
            view.findViewById<TextView>(R.id.tvTimeAutoAcceptItem).text = item?.autoAcceptanceUtcTime
        }
    }

    interface Listener {
        fun onClickCb(position: Int)
        fun onClickTime(position: Int)
    }

}
