/*
 * Shows an edit dialog for the transport number of one route position, prefilled with the current
 * number. create stores the position and number in the fragment arguments, onCreate reads them
 * back, and onCreateDialog inflates dialog_input_route and wires its buttons. The caller must hand
 * over a Listener through onSetListener before the fragment is created. Accepting non-empty text
 * passes the position and the entered text to onAccept and then closes the dialog.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.route_tab

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ru.melsaro.mobilemercury.R

class InputRouteDialog: DialogFragment() {

    private lateinit var listener: Listener
    private var position = 0
    private lateinit var number: String

    companion object {
        private const val POSITION = "position"
        private const val NUMBER = "number"
        /**
         * Values go into the arguments bundle rather than constructor parameters because the
         * fragment manager recreates fragments through the no-argument constructor and restores
         * only their arguments.
         */
        fun create(position: Int, number: String): InputRouteDialog {
            val dialog = InputRouteDialog()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            bundle.putString(NUMBER, number)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener: it closes and is opened again from the screen
        if (!::listener.isInitialized) dismiss()
        position = arguments!!.getInt(POSITION)
        number = arguments!!.getString(NUMBER)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_input_route, null, false)
        val builder = AlertDialog.Builder(activity!!)
        builder.setView(view)
        initView(view)
        return builder.create()
    }

    private fun initView(view: View) {
        view.findViewById<ImageView>(R.id.ivClosedRoute).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {dismiss()}
        })
        view.findViewById<Button>(R.id.btnAcceptRoute).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val text = view.findViewById<EditText>(R.id.etNumberRoute).text.toString()
                // Empty input is ignored and the dialog stays open; whitespace-only text still
                // counts as non-empty and is accepted.
                if (text.isNotEmpty()){
                    listener.onAccept(position, text)
                    dismiss()
                }}
        })
        view.findViewById<EditText>(R.id.etNumberRoute).setText(number)
    }

    fun onSetListener(listener: Listener){ this.listener = listener }

    interface Listener{ fun onAccept(position: Int, number: String) }
}
