/*
 * A DialogFragment that lists enterprises and hands the tapped one to a listener. create stores
 * the list in the fragment's arguments, so the list survives when the fragment is rebuilt. The
 * caller must set the listener with onSetListener before onCreate runs. onCreateDialog wraps an
 * AlertDialog around a RecyclerView fed by EnterpriseChooseAdapter, and a tap calls onSelect and
 * then dismisses the dialog.
 */
package ru.melsaro.mobilemercury.ui.menu.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melsaro.mobilemercury.R

class EnterpriseChooseDialog : DialogFragment() {
    private lateinit var data: List<Enterprise>
    private lateinit var listener: Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener: it closes and is opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // The list is read only from the arguments, so the !! throws if the dialog was built
        // without create.
        data = requireArguments().getParcelableArrayList(DATA)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_enterprise_choose, null, false)
        val builder = AlertDialog.Builder(requireActivity())
                .setTitle("Выберите площадку")
                .setView(view)

        // initUi runs before the dialog is created, so the adapter is in place when it first
        // shows. It reads data, which onCreate has already set.
        initUi(view)

        return builder.create()
    }

    private fun initUi(view: View) {
        val adapter = EnterpriseChooseAdapter(data, object : EnterpriseChooseAdapter.Listener {
            override fun onClickItem(enterprise: Enterprise) {
                // The listener is called before dismiss, so the choice reaches the screen while
                // the dialog closes.
                listener.onSelect(enterprise)
                dismiss()
            }
        })
        view.findViewById<RecyclerView>(R.id.rvEnterprise).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rvEnterprise).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        view.findViewById<RecyclerView>(R.id.rvEnterprise).adapter = adapter
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onSelect(enterprise: Enterprise)
    }

    companion object {
        const val DATA = "data"

        /**
         * The list is an ArrayList because Bundle.putParcelableArrayList only accepts that type.
         */
        fun create(data: ArrayList<Enterprise>): EnterpriseChooseDialog {
            val dialog = EnterpriseChooseDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(DATA, data)
            dialog.arguments = bundle
            return dialog
        }
    }
}
