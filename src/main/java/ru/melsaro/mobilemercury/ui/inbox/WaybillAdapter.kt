/*
 * RecyclerView adapter that shows a list of Waybill rows. Clicks on a row's header or on its
 * accept area go to WaybillListener. Clicks inside a row's nested documents go straight to the
 * fragment's presenter with the root index and child index. setData replaces the whole list, and
 * setUpdateItem replaces one entry by its position.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

class WaybillAdapter(
    private val fragment: InboxFragment,
    private val listener: WaybillListener
) : RecyclerView.Adapter<WaybillViewHolder>() {

    private val data = mutableListOf<Waybill>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaybillViewHolder {
        // Each view holder gets its own DocumentListener, which reads the presenter from the
        // fragment when the click happens.
        return WaybillViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_waybill_inbox, parent, false),
            object : DocumentAdapter.DocumentListener {
                override fun onClickRepayDocument(root: Int, child: Int) {
                    fragment.presenter.action(root, child)
                }

                override fun onClickAddInfo(root: Int, child: Int) {
                    fragment.presenter.addInfoVsd(root, child)
                }

                override fun onClickError(root: Int, child: Int) {
                    fragment.presenter.clickError(root, child)
                }

                override fun onClickInputVolumeDocument(root: Int, child: Int) {
                    fragment.presenter.inputVolume(root, child)
                }
            })
    }

    override fun onBindViewHolder(viewHolder: WaybillViewHolder, position: Int) {
        viewHolder.bind(data[position])

        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.llContainerWaybill).setOnClickListener {
            // The adapter position is captured when the row is bound, but the waybill's own
            // position field is what gets reported. The flag is the inverse of the current
            // isExpandableLess, so a click asks for the opposite state.
            listener.onClickExpandableWaybill(data[position].position, !data[position].isExpandableLess)
        }

        viewHolder.itemView.findViewById<LinearLayout>(R.id.llActionWaybillItem).setOnClickListener {
            listener.onClickAcceptWaybill(data[position].position)
        }

    }

    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) data.size else 0
    }

    fun setData(data: List<Waybill>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setUpdateItem(item: Waybill) {
        // Uses the item's position as the list index, which relies on Waybill.position matching
        // its place in the list, as InboxMapper sets it.
        data[item.position] = item
        notifyItemChanged(item.position)
    }

    interface WaybillListener {
        fun onClickExpandableWaybill(position: Int, isExpandable: Boolean)
        fun onClickAcceptWaybill(position: Int)
    }

}
