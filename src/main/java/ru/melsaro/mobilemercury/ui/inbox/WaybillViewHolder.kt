/*
 * Shows one waybill in the inbox list, with a collapsed header and an optional expanded part for
 * its vet documents. bind first stores the model, then sets the title, description and count.
 * After that, the model's flags choose between a collapsed row and an expanded one. In the
 * expanded case the row shows a loading shimmer, an all-accepted action or an accept action, and
 * then builds a fresh nested list through initDocumentAdapter. That method reads the stored model,
 * so the model must be assigned before it runs.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.android.synthetic.main.item_waybill_inbox.view.*
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.inbox.model.Waybill

class WaybillViewHolder(
    view: View,
    private val listener: DocumentAdapter.DocumentListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Set only by bind, and reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: Waybill

    fun bind(model: Waybill) {
        // Must come before initDocumentAdapter, which builds the nested list from this field.
        this.model = model
        itemView.run {
            if (!TextUtils.isEmpty(model.name)) {
                tvNameWaybillInboxItem.text = model.name
            } else {
                // An empty name falls back to a fixed resource string, so the title never shows
                // blank.
                tvNameWaybillInboxItem.setText(R.string.empty_name_waybill_inbox)
            }
            // The description needs both number and date; if either is empty, the whole line is
            // hidden.
            if (!TextUtils.isEmpty(model.number) && !TextUtils.isEmpty(model.date)) {
                tvDescriptionWaybillInboxItem.visibility = View.VISIBLE
                tvDescriptionWaybillInboxItem.text =
                    String.format("№%s от %s -", model.number, model.date)
            } else {
                // GONE rather than INVISIBLE, so the collapsed description takes no space.
                tvDescriptionWaybillInboxItem.visibility = View.GONE
            }
            // Shows the stored count as it is; it is not derived from the size of vetDocuments.
            tvCountVsdWaybillInboxItem.text = String.format("%s ВСД", model.count)
            if (model.isExpandableLess) {
                ivExpandWaybillInboxItem.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_expand_up
                    )
                )
                // This is overwritten below: the loading branch hides the action strip again.
                llActionWaybillItem.visibility = View.VISIBLE
                rvListInboxItem.visibility = View.VISIBLE
                // Loading is checked first, so it wins over isAllAccepted; the last branch runs
                // whenever neither of the first two applies.
                if (model.isLoading) {
                    ivActionWaybillItem.visibility = View.GONE
                    flShimmerWaybillItem.visibility = View.VISIBLE
                    llActionWaybillItem.visibility = View.GONE
                } else if (model.isAllAccepted) {
                    flShimmerWaybillItem.visibility = View.GONE
                    llActionWaybillItem.visibility = View.VISIBLE
                    ivActionWaybillItem.visibility = View.VISIBLE
                    tvActionWaybillItem.setText(R.string.action_success_accepted_waybill_inbox)
                    ivActionWaybillItem.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_success_inbox
                        )
                    )
                } else if (!model.isLoading && !model.isAllAccepted) {
                    flShimmerWaybillItem.visibility = View.GONE
                    llActionWaybillItem.visibility = View.VISIBLE
                    ivActionWaybillItem.visibility = View.VISIBLE
                    tvActionWaybillItem.setText(R.string.action_accept_waybill_inbox)
                    ivActionWaybillItem.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_extinction_inbox
                        )
                    )
                }
                // Every bind of an expanded row creates a new adapter over the model's current
                // document list.
                initDocumentAdapter()
            } else {
                ivExpandWaybillInboxItem.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_expand_down
                    )
                )
                // Holders are recycled, so every view an expanded bind may have shown is reset
                // here.
                flShimmerWaybillItem.visibility = View.GONE
                llActionWaybillItem.visibility = View.GONE
                rvListInboxItem.visibility = View.GONE
            }
        }
    }

    private fun initDocumentAdapter() {
        val adapter = DocumentAdapter(model.vetDocuments, listener)
        itemView.run {
            // The outer list does the scrolling, and the size is not fixed because the number of
            // documents varies.
            rvListInboxItem.isNestedScrollingEnabled = false
            rvListInboxItem.setHasFixedSize(false)
            rvListInboxItem.layoutManager = LinearLayoutManager(context)
            rvListInboxItem.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

}
