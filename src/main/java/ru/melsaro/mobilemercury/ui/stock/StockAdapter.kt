/*
 * Shows a list of Stock items in a RecyclerView and reports taps by position to a Listener.
 * setItems replaces the whole list and redraws everything, while updateItem swaps one entry and
 * redraws only its row.
 */
package ru.melsaro.mobilemercury.ui.stock

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.stock.model.Stock

class StockAdapter(
    private val listener: Listener
) :
    RecyclerView.Adapter<StockViewHolder>() {

    /**
     * The adapter's own list; setItems copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private val stocks: ArrayList<Stock> = ArrayList()

    interface Listener {
        fun onClickItem(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
        return StockViewHolder(view, parent.context)
    }

    override fun getItemCount(): Int = stocks.size

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        holder.bind(stocks[position])

        // The position is captured when the row is bound, and list changes made through setItems
        // or updateItem notify the adapter so rows get rebound.
        holder.view.findViewById<ConstraintLayout>(R.id.llStockItem).setOnClickListener {
            listener.onClickItem(position)
        }
    }

    fun setItems(stocks: List<Stock>) {
        this.stocks.clear()
        this.stocks.addAll(stocks)
        notifyDataSetChanged()
    }

    /**
     * position must be within 0 until itemCount, otherwise ArrayList's set throws
     * IndexOutOfBoundsException.
     */
    fun updateItem(position: Int, stock: Stock) {
        stocks[position] = stock
        notifyItemChanged(position)
    }
}
