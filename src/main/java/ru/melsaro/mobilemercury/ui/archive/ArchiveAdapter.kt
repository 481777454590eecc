/*
 * RecyclerView adapter that keeps its own copy of the archive rows. updateData replaces the whole
 * list and redraws all rows, and each row is inflated from item_archive and filled in by the view
 * holder.
 */
package ru.melsaro.mobilemercury.ui.archive

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.archive.model.ArchiveViewModel

class ArchiveAdapter : RecyclerView.Adapter<ArchiveViewHolder>() {

    /**
     * A private copy, so later changes to the list the caller passed in do not affect what is
     * displayed.
     */
    private val data = mutableListOf<ArchiveViewModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_archive, parent, false)
        return ArchiveViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ArchiveViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Clears the list before adding the new items, so passing an empty list empties the screen.
     * notifyDataSetChanged redraws everything, with no item animations.
     */
    fun updateData(data: List<ArchiveViewModel>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()

    }
}
