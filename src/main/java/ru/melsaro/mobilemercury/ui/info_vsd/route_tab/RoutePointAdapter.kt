/*
 * Shows route points in a RecyclerView, choosing a compact or an expanded card for each item from
 * its isShort flag. Each holder fills in the sequence number and name. It picks a transport icon
 * by exact match on the transport-type label, and shows the transport number or a red warning when
 * the number is empty. Card taps report the position to the Listener, and expanded cards also
 * report taps on the number icon so the number can be edited. setItems replaces the whole list,
 * while setItem swaps one entry and refreshes only that row.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.info_vsd.model.RoutePoint

class RoutePointAdapter(private val listener: Listener): RecyclerView.Adapter<RoutePointAdapter.BaseViewHolder>() {

    interface Listener {
        fun onClickCard(position: Int)
        fun onEditNumber(position: Int)
    }

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; any view type other than ITEM_SHORT gets the expanded layout.
     */
    private val ITEM_SHORT = 1
    private val ITEM_LARGE = 2

    /**
     * Labels compared with item.transportType by exact string equality in both holders. A type
     * that matches none of them sets no drawable, so the icon view keeps whatever image it already
     * had.
     */
    private val TYPE_CAR = "Автомобильный"
    private val TYPE_TRAIN = "Железнодорожный"
    private val TYPE_AIRPLANE = "Авиатранспортный"
    private val TYPE_SEA_CONTAINER = "Морской (контейнерная партия)"
    private val TYPE_SEA_TRUM = "Морской (трюмная партия)"
    private val TYPE_RIVER = "Речной"
    private val TYPE_PEREGON = "Перегон"
    /**
     * The adapter's own copy of the data, changed only through setItems and setItem.
     */
    private val items = mutableListOf<RoutePoint>()

    override fun getItemViewType(position: Int): Int {
        // For example, an item with isShort true yields ITEM_SHORT and is inflated from
        // item_route_short; false yields ITEM_LARGE and item_route_large.
        return if (items[position].isShort) ITEM_SHORT
        else ITEM_LARGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_SHORT){
            ShortViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_route_short, parent, false))
        } else {
            LargeViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_route_large, parent, false))
        }
    }

    override fun getItemCount() = items.size

    /**
     * Listeners are set again on every bind because holders are reused. Each closure captures the
     * position passed to this bind, and notifyDataSetChanged or notifyItemChanged triggers a
     * rebind that replaces it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
        // Only the expanded card gets a click handler for editing the number; the compact card
        // reports card taps alone.
        when{
            getItemViewType(position) == ITEM_SHORT -> {
                holder.view.findViewById<LinearLayout>(R.id.llCardShortRoute).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) { listener.onClickCard(position) }
                })
            }
            getItemViewType(position) == ITEM_LARGE -> {
                holder.view.findViewById<LinearLayout>(R.id.llCardLargeRoute).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) { listener.onClickCard(position) }
                })
                holder.view.findViewById<ImageView>(R.id.imNumberLargeRoute).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) { listener.onEditNumber(position) }
                })
            }
        }
    }

    /**
     * Holders are inner classes so that bind can read the adapter's TYPE_ labels.
     */
    abstract inner class BaseViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind(item: RoutePoint)
    }

    /**
     * ctx is the parent view's context and is used only to load the icon drawables.
     */
    inner class ShortViewHolder(private val ctx: Context, view: View): BaseViewHolder(view) {
        override fun bind(item: RoutePoint) {
            view.findViewById<TextView>(R.id.tvSqnShortRoute).text = item.sqn.toString()
            view.findViewById<TextView>(R.id.tvNameShortRoute).text = item.name

            when(item.transportType){
                TYPE_CAR -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_car))
                TYPE_TRAIN -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_train))
                TYPE_AIRPLANE -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_airplane))
                TYPE_SEA_CONTAINER -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_sea_container))
                TYPE_SEA_TRUM -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_sea_trum))
                TYPE_RIVER -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_river))
                TYPE_PEREGON -> view.findViewById<ImageView>(R.id.ivTypeShortRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_peregon))
            }

            // Both branches set the colour as well as the text, because a reused holder may still
            // carry the red colour from a previous item.
            if (item.number.isNotEmpty()) {
                view.findViewById<TextView>(R.id.tvNumberShortRoute).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.tvNumberShortRoute).text = item.number
            } else {
                view.findViewById<TextView>(R.id.tvNumberShortRoute).setTextColor(Color.RED)
                view.findViewById<TextView>(R.id.tvNumberShortRoute).text = "Не указан\nномер транспорта!"
            }
        }
    }

    inner class LargeViewHolder(val ctx: Context, view: View): BaseViewHolder(view) {
        override fun bind(item: RoutePoint) {
            view.findViewById<TextView>(R.id.tvSqnLargeRoute).text = item.sqn.toString()
            view.findViewById<TextView>(R.id.tvNameLargeRoute).text = item.name
            // The expanded card also shows the raw transport-type label as text, even when the
            // label matches no icon.
            view.findViewById<TextView>(R.id.tvTypeLargeRoute).text = item.transportType

            when(item.transportType){
                TYPE_CAR -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_car))
                TYPE_TRAIN -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_train))
                TYPE_AIRPLANE -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_airplane))
                TYPE_SEA_CONTAINER -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_sea_container))
                TYPE_SEA_TRUM -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_sea_trum))
                TYPE_RIVER -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_river))
                TYPE_PEREGON -> view.findViewById<ImageView>(R.id.ivTypeLargeRoute).setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_peregon))
            }

            if (item.number.isNotEmpty()) {
                view.findViewById<TextView>(R.id.tvNumberLargeRoute).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.tvNumberLargeRoute).text = item.number
            } else {
                view.findViewById<TextView>(R.id.tvNumberLargeRoute).setTextColor(Color.RED)
                view.findViewById<TextView>(R.id.tvNumberLargeRoute).text = "Не указан\nномер транспорта!"
            }
        }
    }

    /**
     * Elements are copied into the internal list, so later changes to the caller's list reach the
     * adapter only through another setItems call.
     */
    fun setItems(items: List<RoutePoint>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * position must be an existing index from 0 to getItemCount() minus 1; otherwise the list's
     * set throws IndexOutOfBoundsException before any notification is sent.
     */
    fun setItem(item: RoutePoint, position: Int) {
        this.items[position] = item
        notifyItemChanged(position)
    }
}
