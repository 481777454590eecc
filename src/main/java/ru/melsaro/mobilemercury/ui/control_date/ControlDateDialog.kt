/*
 * Shows a dialog with a number field prefilled from the value argument. OK passes a non-negative
 * entry to the listener and closes, and Cancel only closes. Build it with create, then call
 * onSetListener before it is created, or onCreate dismisses it at once.
 */
package ru.melsaro.mobilemercury.ui.control_date

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment

import ru.melsaro.mobilemercury.R

class ControlDateDialog : DialogFragment() {

    /**
     * Starts as the argument given to create; on OK it is overwritten by the parsed entry, even a
     * negative one.
     */
    private var value: Int = 0
    /**
     * Set only through onSetListener; onCreate checks it and the OK handler calls it.
     */
    private lateinit var listener: Listener

    interface Listener {
        fun onClickItem(value: Int)
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // Only create sets arguments, so a dialog built any other way throws here; a missing key
        // yields 0.
        value = arguments!!.getInt(VALUE, 0)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = if (activity != null) {
            AlertDialog.Builder(requireContext(), R.style.MyDialog)
        } else {
            null
        }
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed;
        // setView attaches it to the dialog instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_control_date, null, false)
        alert?.setView(view)
        initUi(view)
        return alert!!.create()
    }

    private fun initUi(view: View) {
        view.findViewById<AppCompatEditText>(R.id.editQuantity)
                .setText(value.toString())

        view.findViewById<TextView>(R.id.tvNo).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val text = view.findViewById<AppCompatEditText>(R.id.editQuantity)
            // Ignore the click while the field holds no valid number
            val entered = text.text.toString().toIntOrNull() ?: return@setOnClickListener
            value = entered
            // Entering 5 sends 5 and closes; entering -3 parses but keeps the dialog open without
            // notifying the listener.
            if (value >= 0) {
                listener.onClickItem(value)
                dismiss()
            }

        }
    }

    companion object {

        private const val VALUE = "value"

        /**
         * This is the only place arguments are set, and the value becomes the number shown in the
         * field.
         */
        fun create(value: Int): ControlDateDialog {
            val fragment = ControlDateDialog()
            val args = Bundle()
            args.putInt(VALUE, value)
            fragment.arguments = args
            return fragment
        }
    }
}
