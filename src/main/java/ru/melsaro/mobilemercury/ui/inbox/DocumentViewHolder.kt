/*
 * Draws one VetDocument into a card row: it fills in the name, dates and volumes, then sets
 * colours and which fields and action areas are visible from the document's flags. The holder
 * keeps the layout's starting card colour and expiry-text colour so that a recycled row can be
 * returned to them. bind must set every view's colour and visibility on each call, because the
 * views keep whatever the previous item left. The nested placeholder holder carries no state and
 * has no bind step.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.inbox.model.VetDocument

class DocumentViewHolder(view:View) : RecyclerView.ViewHolder(view) {
    class ShimmerViewHolder(view:View) : RecyclerView.ViewHolder(view)

    private var modelVet: VetDocument? = null
    // The layout's own colours, set again on a normal row that was last bound to an overdue or accepted one
    private val cardColor = view.findViewById<CardView>(R.id.cvDocumentInbox).cardBackgroundColor
    private val expiryColor = view.findViewById<TextView>(R.id.tvDateExpiryInboxItem).textColors

    /**
     * Colours come first, then text, then a chain of flags checked in the order isSuccess,
     * isFillNumber, isError, isLoading. Each branch sets the visibility of all nine content and
     * action views, so nothing carries over from the previous item.
     */
    fun bind(modelVet: VetDocument) {
        this.modelVet = modelVet
        val context = itemView.context
        // The states that show the dates keep an empty one hidden
        val productionVisibility = if (TextUtils.isEmpty(modelVet.dateOfProduction)) View.GONE else View.VISIBLE
        val expiryVisibility = if (TextUtils.isEmpty(modelVet.dateOfExpiry)) View.GONE else View.VISIBLE

        // Overdue rows get the overdue card and expiry colours, and all other rows get the saved
        // defaults. The isSuccess branch below repaints both colours, so an accepted row shows
        // grey even when it is overdue.
        if (modelVet.isOverdue){
            itemView.findViewById<CardView>(R.id.cvDocumentInbox).setCardBackgroundColor(ContextCompat.getColor(context,R.color.color_overdue_card))
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).setTextColor(ContextCompat.getColor(context,R.color.color_overdue_date_expire))
        } else {
            itemView.findViewById<CardView>(R.id.cvDocumentInbox).setCardBackgroundColor(cardColor)
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).setTextColor(expiryColor)
        }

        itemView.findViewById<TextView>(R.id.tvNameInboxItem).text = modelVet.name

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // production line; otherwise the date is shown after a fixed label.
        if (!TextUtils.isEmpty(modelVet.dateOfProduction)) {
            itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).text =
                    String.format("Произведено: %s", modelVet.dateOfProduction)
        } else {
            itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(modelVet.dateOfExpiry)) {
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).text =
                    String.format("Годен до: %s", modelVet.dateOfExpiry)
        } else {
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = View.GONE
        }
        // volume is formatted with %s, so its string form appears after the label, and a null
        // shows as "null". acceptVolume is shown in its plain string form.
        itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).text =
                String.format("Вес ВСД: %s", modelVet.volume)
        itemView.findViewById<TextView>(R.id.tvAcceptVolumeInboxItem).text =
                modelVet.acceptVolume.toString()

        // Accepted state: grey card and grey expiry text, the success label shown, the
        // input-volume area kept, and the info, repay and error actions hidden. The date
        // visibilities worked out above are reused here, so empty dates stay hidden in this state
        // as in the others.
        if (modelVet.isSuccess) {
            itemView.findViewById<CardView>(R.id.cvDocumentInbox).setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_light_grey))
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).setTextColor(Color.parseColor("#666666"))

            itemView.findViewById<TextView>(R.id.tvSuccess).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvNameInboxItem).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = productionVisibility
            itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = expiryVisibility
            itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.llInputVolume).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).visibility = View.GONE
        } else {
            // Documents without isFillNumber show the info and error actions but no repay action.
            // This check comes before isError, so an unfilled document never reaches the error
            // layout even when isError is set.
            if (!modelVet.isFillNumber) {
                itemView.findViewById<TextView>(R.id.tvNameInboxItem).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvSuccess).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = productionVisibility
                itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = expiryVisibility
                itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.llInputVolume).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).visibility = View.VISIBLE
            } else {
                // Filled documents with an error show all three actions (info, repay and error)
                // and also set the text of the error label.
                if (modelVet.isError) {
                    itemView.findViewById<TextView>(R.id.tvNameInboxItem).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvSuccess).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = productionVisibility
                    itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = expiryVisibility
                    itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.llInputVolume).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvError).text = "Ошибка"
                } else {
                    // Loading state hides every content and action view, which leaves an empty
                    // card.
                    if (modelVet.isLoading) { // Если документ грузится
                        itemView.findViewById<TextView>(R.id.tvNameInboxItem).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvSuccess).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.llInputVolume).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.tvNameInboxItem).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvSuccess).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvDateProductionInboxItem).visibility = productionVisibility
                        itemView.findViewById<TextView>(R.id.tvDateExpiryInboxItem).visibility = expiryVisibility
                        itemView.findViewById<TextView>(R.id.tvVolumeInboxItem).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llInputVolume).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.ivActionInfoInboxItem).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llActionRepayInboxItem).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.llActionErrorInboxItem).visibility = View.GONE
                    }
                }
            }
        }
    }
}
