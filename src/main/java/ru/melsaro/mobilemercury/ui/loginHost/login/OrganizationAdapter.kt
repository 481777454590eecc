/*
 * Shows a list of organizations as rows, each displaying the name, and reports a tapped row's
 * Organization to the listener. The list is fixed at construction, and getItemCount follows its
 * size.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melsaro.mobilemercury.R

class OrganizationAdapter(private val items: List<Organization>,
                          private val listener: Listener): RecyclerView.Adapter<OrganizationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_organization, parent, false)
        )
    }

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.items[position]
        holder.bind(item)
        // A new click listener replaces the old one on every bind, so a recycled row always
        // reports the item bound last.
        holder.itemView.setOnClickListener {
            listener.onClickItem(item)
        }
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view){
        fun bind(item: Organization) {
            // Looks the TextView up on every bind rather than caching it in the holder.
            view.findViewById<TextView>(R.id.tvOrganizationName).text = item.name
        }

    }

    interface Listener {
        fun onClickItem(organization: Organization)
    }
}
