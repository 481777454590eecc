/*
 * Shows the organizations handed to create in a modal list and reports the tapped one to the
 * screen's listener. create stores the list in the fragment arguments, and onCreate reads it back
 * from there. onCreateDialog inflates the layout, fills its RecyclerView through initUi, and wraps
 * the view in an AlertDialog. A tap passes the organization to the screen's listener and closes
 * the dialog. setListener must be called before onCreate runs, because onCreate checks whether the
 * listener is set.
 */
package ru.melsaro.mobilemercury.ui.loginHost.login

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

class OrganizationChooseDialog : DialogFragment() {

    companion object {
        private const val DATA = "data"

        @JvmStatic
        fun create(organizations: ArrayList<Organization>): OrganizationChooseDialog {
            val dialog = OrganizationChooseDialog()
            val bundle = Bundle()
            // The list goes into the arguments, not a field, so it is restored when the fragment
            // manager rebuilds the dialog.
            bundle.putParcelableArrayList(DATA, organizations)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var items: List<Organization>
    private lateinit var listener: Listener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener: it closes, and
        // is opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // This throws if the dialog was built without create, because the arguments or the list
        // would then be missing.
        items = requireArguments().getParcelableArrayList(DATA)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_organization_choose, null, false)

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            .setTitle("Выберите организацию")
            .setView(view)
        initUi(view)
        return builder.create()
    }

    fun initUi(view: View){
        val listener = object : OrganizationAdapter.Listener{
            override fun onClickItem(organization: Organization) {
                // The qualified this reaches the dialog's field, since the local listener above
                // shadows it.
                this@OrganizationChooseDialog.listener.onSelectItem(organization)
                dismiss()
            }
        }
        val adapter = OrganizationAdapter(items, listener)
        val context = activity
        view.findViewById<RecyclerView>(R.id.rvOrganization).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvOrganization)
            .addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        view.findViewById<RecyclerView>(R.id.rvOrganization).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.rvOrganization).adapter = adapter
    }


    fun setListener(listener: Listener){
        this.listener = listener
    }

    interface Listener{
        fun onSelectItem(item: Organization)
    }

}
