/*
 * Shows the route points of one document as a tab with a list and three state panels, and forwards
 * user input to RoutePointPresenter. The guid arrives in the arguments bundle set by create; the
 * presenter is injected in onCreate and started in onViewCreated with that guid. Row taps and edit
 * taps from the adapter go to the presenter, which answers through the RoutePointView callbacks to
 * switch panels, replace rows, open the number dialog or report whether all numbers are filled.
 * That last result is passed on to a Listener that the owner must supply through onSetListener.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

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
import kotlin.jvm.JvmStatic
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.info_vsd.TabFragment
import ru.melsaro.mobilemercury.ui.info_vsd.model.RoutePoint
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class RoutePointTabFragment : TabFragment(), RoutePointView {

    @Inject
    lateinit var presenter: RoutePointPresenter

    private lateinit var rvListRouteTab: RecyclerView
    private lateinit var llEmptyDataRouteTab: View
    private lateinit var llFailedLoadRouteTab: View
    private lateinit var llCircleLoadRouteTab: LinearLayout
    private lateinit var adapter: RoutePointAdapter
    private lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated calls the presenter.
        App.getInstance().createRouteComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_route_points, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvListRouteTab = view.findViewById(R.id.rvListRouteTab)
        llEmptyDataRouteTab = view.findViewById(R.id.llEmptyDataRouteTab)
        llFailedLoadRouteTab = view.findViewById(R.id.llFailedLoadRouteTab)
        llCircleLoadRouteTab = view.findViewById(R.id.llCircleLoadRouteTab)

        rvListRouteTab.layoutManager = LinearLayoutManager(activity)
        rvListRouteTab.setHasFixedSize(true)

        adapter =
            RoutePointAdapter(
                object : RoutePointAdapter.Listener {
                    override fun onEditNumber(position: Int) {
                        presenter.editNumberItem(position)
                    }

                    override fun onClickCard(position: Int) {
                        presenter.clickCard(position)
                    }
                }
            )
        rvListRouteTab.adapter = adapter

        // Throws if the fragment was not built through create, because the guid is read with a
        // non-null assertion.
        presenter.start(requireArguments().getString(GUID)!!)
    }

    override fun onShowInputDialog(position: Int, number: String) {
        // The dialog hands back the row position together with the typed number, so onAccept can
        // pass both straight to acceptNumber.
        val dialog = InputRouteDialog.create(position, number)
        dialog.onSetListener(
            object : InputRouteDialog.Listener {
                override fun onAccept(position: Int, number: String) {
                    presenter.acceptNumber(position, number)
                }

            }
        )

        dialog.show(childFragmentManager, "InputRouteDialog")
    }

    /**
     * Must be called before the first load completes, because onSetErrorIsFill reads this lateinit
     * listener.
     */
    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    override fun onUpdateItem(position: Int, item: RoutePoint) {
        adapter.setItem(item, position)
    }

    /**
     * Each state method shows one of the loading, empty or failed panels and hides the other two;
     * onDataSet hides all three so that only the list remains.
     */
    override fun onShowLoadIndicator() {
        llCircleLoadRouteTab.visibility = View.VISIBLE
        llEmptyDataRouteTab.visibility = View.GONE
        llFailedLoadRouteTab.visibility = View.GONE
    }

    override fun onShowEmptyData() {
        llEmptyDataRouteTab.visibility = View.VISIBLE
        llCircleLoadRouteTab.visibility = View.GONE
        llFailedLoadRouteTab.visibility = View.GONE
    }

    override fun onShowFailedLoadData() {
        llFailedLoadRouteTab.visibility = View.VISIBLE
        llCircleLoadRouteTab.visibility = View.GONE
        llEmptyDataRouteTab.visibility = View.GONE
    }

    override fun onDataSet(data: List<RoutePoint>) {
        llCircleLoadRouteTab.visibility = View.GONE
        llEmptyDataRouteTab.visibility = View.GONE
        llFailedLoadRouteTab.visibility = View.GONE
        adapter.setItems(data)
    }

    override fun onSetErrorIsFill(isError: Boolean) {
        // Forwards the result unchanged, e.g. true while any route point still has an empty
        // number.
        listener.onSetErrorIsFill(isError)
    }

    override fun onShowMessageSessionEnded(message: String) {
        // The dialog is not cancelable, so the only way out is OK, which opens the login screen.
        val alert = AlertDialog.Builder(requireActivity()).apply {
            setTitle("Оповещение")
            setMessage(message)
            setCancelable(false)
            setPositiveButton("OK") { _, _ -> val intent = LoginHostActivity.create(requireActivity(), LoginHostActivity.ChoosedLoginType.LOGIN).apply {
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // pressing back cannot return to this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
                startActivity(intent)}
        }.create()

        alert.show()
    }

    override fun onDestroyView() {
        // Stops the presenter's requests before the layout is torn down, so later callbacks do not
        // update released views.
        presenter.destroy()
        super.onDestroyView()
    }

    /**
     * Implemented by the owner to learn whether any route point still lacks a transport number.
     */
    interface Listener {
        fun onSetErrorIsFill(isError: Boolean)
    }

    companion object {
        private const val GUID = "guid"

        @JvmStatic
        fun create(guid: String, context: Context): RoutePointTabFragment {
            val fragment = RoutePointTabFragment()
            val bundle = Bundle()
            bundle.putString(GUID, guid)
            fragment.title = "Транспорт"
            fragment.arguments = bundle
            return fragment
        }
    }
}
