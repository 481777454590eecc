/*
 * Shows a list of laboratory research records in a RecyclerView, with one item_lab_research row
 * per record. setItems replaces the whole backing list and redraws it. onBindViewHolder copies six
 * text fields of a record into the row's views.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_lab_research.view.*

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.info_vsd.model.LaboratoryResearch

class LabResearchAdapter : RecyclerView.Adapter<LabResearchAdapter.ResearchViewHolder>(){

    /**
     * The adapter's own copy of the records. setItems refills it, so later changes to the caller's
     * list are not seen here.
     */
    private val items: MutableList<LaboratoryResearch> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResearchViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_lab_research, parent, false)
        return ResearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ResearchViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ResearchViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: LaboratoryResearch) {
            view.tvNameItemLabResearch.text = item.organizationName
            view.tvExpertiseItemLabResearch.text = item.expertiseId
            view.tvIndicatorItemLabResearch.text = item.indicatorName
            view.tvMethodItemLabResearch.text = item.researchMethod
            view.tvResultItemLabResearch.text = item.result
            view.tvConclusionItemLabResearch.text = item.conclusion
        }
    }

    /**
     * Clears and refills the list instead of swapping references, then redraws every row. An empty
     * input leaves zero rows.
     */
    fun setItems(items: List<LaboratoryResearch>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
