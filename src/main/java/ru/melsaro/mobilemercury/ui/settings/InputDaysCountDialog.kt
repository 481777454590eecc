/*
 * Shows a dialog where the user edits a positive day count, and hands the accepted value back
 * through a listener. The caller builds it with create, which stores the starting count in the
 * fragment arguments. The caller must then call onSetListener before the user can press accept,
 * because the accept handler calls the listener without checking it. onCreateDialog inflates the
 * layout and passes it to initUi, which fills the field from the arguments and wires both buttons.
 */
package ru.melsaro.mobilemercury.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import kotlin.jvm.JvmStatic

import ru.melsaro.mobilemercury.R

class InputDaysCountDialog : DialogFragment() {

    companion object {
        private const val DAYS_COUNT = "daysCount"

        /**
         * The starting count travels in the arguments rather than a constructor, so the framework
         * can rebuild the fragment with the same value; for example, create(7) stores 7 under the
         * key that initUi reads back.
         */
        @JvmStatic
        fun create(daysCount: Int) : InputDaysCountDialog {
            val dialog = InputDaysCountDialog()
            val bundle = Bundle()
            bundle.putInt(DAYS_COUNT, daysCount)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface InputDaysCountDialogListener {
        fun onClickAccept(amount: Int)
    }

    /**
     * Must be set through onSetListener before accept is pressed, because reading a lateinit
     * property before it is assigned throws.
     */
    private lateinit var listener: InputDaysCountDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_days_count, null)
        initUi(view)
        builder.setView(view)
        return builder.create()
    }

    private fun initUi(view: View) {
        val edit = view.findViewById<EditText>(R.id.etInputDaysCount)
        edit.setText(requireArguments().getInt(DAYS_COUNT).toString())
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(R.id.btnAccept).setOnClickListener {
            val edit = view.findViewById<EditText>(R.id.etInputDaysCount)
            // Accept closes the dialog only for a non-empty value above zero. For example, "0"
            // shows the greater-than-zero toast, an empty field shows the enter-a-value toast, and
            // "14" is passed to the listener as 14 before dismiss.
            if (edit.text.toString().isNotEmpty()) {
                if (edit.text.toString().toInt() > 0) {
                    listener.onClickAccept(edit.text.toString().toInt())
                    dismiss()
                } else {
                    Toast.makeText(requireContext(), "Количество дней должно быть больше нуля", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "Введите количество дней", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onSetListener(listener: InputDaysCountDialogListener) {
        this.listener = listener
    }

}
