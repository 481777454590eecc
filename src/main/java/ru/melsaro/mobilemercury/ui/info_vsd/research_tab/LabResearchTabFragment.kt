/*
 * Tab fragment that shows a guid's lab researches and implements the view the presenter drives.
 * create stores the guid in the arguments, and onCreate injects the presenter. onViewCreated binds
 * the four state views and the list, then starts loading. Each state callback leaves exactly one
 * of those views visible. onDestroyView clears the presenter's work before the views are released.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.research_tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.info_vsd.TabFragment
import ru.melsaro.mobilemercury.ui.info_vsd.model.LaboratoryResearch
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class LabResearchTabFragment : TabFragment(), LabResearchView {

    @Inject lateinit var presenter: LabResearchPresenter

    private lateinit var adapter: LabResearchAdapter
    private lateinit var llEmptyDataLabResearch: View
    private lateinit var llCircleLoadLabResearch: LinearLayout
    private lateinit var llFailedLabResearch : View
    private lateinit var rvListLabResearch : RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the presenter already exists when onViewCreated calls start.
        App.getInstance().createLabResearchComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate (R.layout.fragment_lab_research, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These lateinit fields are only assigned here, so a state callback that runs before this
        // point throws.
        llEmptyDataLabResearch = view.findViewById(R.id.llEmptyDataLabResearch)
        llCircleLoadLabResearch = view.findViewById(R.id.llCircleLoadLabResearch)
        llFailedLabResearch = view.findViewById(R.id.llFailedLabResearch)
        rvListLabResearch = view.findViewById(R.id.rvListLabResearch)

        adapter = LabResearchAdapter()

        with(rvListLabResearch){
            layoutManager = LinearLayoutManager(activity)
            // Tells the RecyclerView that content changes do not alter its own size, so adapter
            // updates need not relayout it.
            setHasFixedSize(true)
            adapter = this@LabResearchTabFragment.adapter
        }

        // Throws if the fragment was built without create, because the guid argument is then
        // missing.
        presenter.start(requireArguments().getString(GUID)!!)
    }

    override fun onShowLoadProgress() {
        llCircleLoadLabResearch.visibility = View.VISIBLE
        rvListLabResearch.visibility = View.GONE
        llEmptyDataLabResearch.visibility = View.GONE
        llFailedLabResearch.visibility = View.GONE
    }

    override fun onShowEmptyData() {
        llEmptyDataLabResearch.visibility = View.VISIBLE
        llCircleLoadLabResearch.visibility = View.GONE
        rvListLabResearch.visibility = View.GONE
        llFailedLabResearch.visibility = View.GONE
    }

    override fun onShowFailedLoad() {
        llFailedLabResearch.visibility = View.VISIBLE
        llEmptyDataLabResearch.visibility = View.GONE
        llCircleLoadLabResearch.visibility = View.GONE
        rvListLabResearch.visibility = View.GONE
    }

    /**
     * Receives the list built by the presenter, which the adapter then copies.
     */
    override fun onSetData(researches: MutableList<LaboratoryResearch>) {
        llEmptyDataLabResearch.visibility = View.GONE
        llCircleLoadLabResearch.visibility = View.GONE
        llFailedLabResearch.visibility = View.GONE
        rvListLabResearch.visibility = View.VISIBLE
        adapter.setItems(researches)
    }

    override fun onShowMessageSessionEnded(message: String) {
        // The dialog cannot be dismissed by back or an outside tap. The only way out is OK, which
        // restarts at the login screen.
        AlertDialog.Builder(requireActivity())
            .setTitle("Оповещение")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK"){
                dialog, i ->
                val intent = LoginHostActivity.create(
                    requireActivity(),
                    LoginHostActivity.ChoosedLoginType.LOGIN
                ).apply {
                    // NEW_TASK with CLEAR_TASK drops the existing activity stack, so back cannot
                    // return to this screen from login.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        // Releases the presenter's subscriptions first, because their callbacks write into the
        // views bound in onViewCreated.
        presenter.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val GUID = "guid"

        /**
         * Puts the guid into the arguments bundle, which onViewCreated later reads, and sets the
         * tab title from a string resource.
         */
        @JvmStatic fun create(guid: String, context: Context): LabResearchTabFragment {
            val fragment = LabResearchTabFragment()
            val bundle = Bundle()
            bundle.putString(GUID, guid)
            fragment.title = context.getString(R.string.lab_research_add_info_vsd)
            fragment.arguments = bundle
            return fragment
        }
    }
}
