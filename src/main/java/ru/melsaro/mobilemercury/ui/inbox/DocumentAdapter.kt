/*
 * Shows a list of VetDocument rows in a RecyclerView, using a shimmer placeholder layout for items
 * that are still loading and a document layout for the rest. getItemViewType picks the type from
 * each item's isLoading flag, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills only document rows: it hands the drawing to DocumentViewHolder.bind and
 * wires four click areas to the listener.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.inbox.model.VetDocument

/**
 * The adapter reads childes by index at bind time and again inside each click handler, so a tap
 * reports whatever item sits at that index when the tap happens.
 */
class DocumentAdapter(private val childes: List<VetDocument>, private val listener: DocumentListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each callback receives the tapped item's rootPosition and position fields, taken from the
     * VetDocument itself rather than from its index in this list.
     */
    interface DocumentListener {
        fun onClickRepayDocument(root: Int, child: Int)
        fun onClickInputVolumeDocument(root: Int, child: Int)
        fun onClickError(root: Int, child: Int)
        fun onClickAddInfo(root: Int, child: Int)
    }

    /**
     * Any view type other than VIEW_DOCUMENT gets the placeholder layout, which has no bind step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_DOCUMENT) {
            DocumentViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_document, parent, false)
            )
        } else { // ViewType == VIEW_SHIMMER
            DocumentViewHolder.ShimmerViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.shimmer_item_vetdocument, parent, false)
            )
        }
    }

    /**
     * Shimmer rows are skipped entirely, and the cast to DocumentViewHolder holds only because the
     * same view-type check chose that holder in onCreateViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_DOCUMENT) {
            val document: VetDocument = childes[position]

            (viewHolder as DocumentViewHolder).bind(document)

            // Listeners are set again on every bind, replacing those left by the item this
            // recycled view showed before, and each one reads childes at the bound position when
            // tapped.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.llInputVolume).setOnClickListener {
                this.listener.onClickInputVolumeDocument(
                        childes[position].rootPosition,
                        childes[position].position
                )
            }
            viewHolder.itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).setOnClickListener {
                this.listener.onClickRepayDocument(
                        childes[position].rootPosition,
                        childes[position].position
                )
            }
            viewHolder.itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).setOnClickListener {
                this.listener.onClickError(
                        childes[position].rootPosition,
                        childes[position].position
                )
            }
            viewHolder.itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).setOnClickListener {
                this.listener.onClickAddInfo(
                        childes[position].rootPosition,
                        childes[position].position
                )
            }

        }

    }

    override fun getItemCount(): Int {
        return childes.size
    }

    /**
     * For example, an item with isLoading = true yields VIEW_SHIMMER (1); once that flag is false,
     * the same position yields VIEW_DOCUMENT (0) and gets a full document row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (childes[position].isLoading) VIEW_SHIMMER else VIEW_DOCUMENT
    }

    companion object {
        const val VIEW_DOCUMENT = 0
        const val VIEW_SHIMMER = 1
    }
}
