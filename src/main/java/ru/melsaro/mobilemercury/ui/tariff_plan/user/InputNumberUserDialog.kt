/*
 * A dialog that edits one whole number and hands it back to its caller. create stores the starting
 * value in the arguments bundle, onCreate reads it back, and onCreateDialog inflates the layout
 * and puts that value in the text field. The caller must call onSetListener before the dialog is
 * created, because the accept button reports to that listener. A dialog rebuilt without a listener
 * closes itself. Accept passes the typed value on and closes the dialog only when the text parses
 * as an Int.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ru.melsaro.mobilemercury.R

class InputNumberUserDialog : DialogFragment() {

    companion object {
        private const val NUMBER = "number"

        @JvmStatic
        fun create(number: Int): InputNumberUserDialog {
            val dialog = InputNumberUserDialog()
            val args = Bundle()
            args.putInt(NUMBER, number)
            dialog.arguments = args
            return dialog
        }
    }

    private var number = 0
    private lateinit var listener: Listener
    private lateinit var etInputNumber: EditText


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // A missing argument falls back to 0, so the field then shows "0".
        number = requireArguments().getInt(NUMBER, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_input_number_user, null)

        val builder = AlertDialog
            .Builder(requireActivity())
            .setView(view)

        initUi(view)
        return builder.create()
    }

    private fun initUi(view: View) {
        etInputNumber = view.findViewById(R.id.etInputNumber)
        etInputNumber.setText(number.toString())
        view.findViewById<Button>(R.id.btnAccept)
            .setOnClickListener {
                // This local text shadows the number field, which keeps the starting value.
                val number = etInputNumber.text.toString()
                // Empty text, non-digits such as "5a" and values outside the Int range all parse
                // to null, so the dialog stays open and the listener is not called.
                if (number.toIntOrNull() != null) {
                    listener.onClick(number.toInt())
                    dismiss()
                }
            }
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onClick(number: Int)
    }
}
