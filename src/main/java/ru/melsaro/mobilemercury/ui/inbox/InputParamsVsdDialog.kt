/*
 * Dialog that asks for a weight for one document, identified by root index and child index, and
 * reports the number back through Listener. The caller builds it with create(), which stores the
 * indexes and the starting volume in arguments, and must call onSetListener before showing it.
 * onCreate reads the arguments back, and onCreateDialog inflates the layout and wires the accept
 * button.
 */
package ru.melsaro.mobilemercury.ui.inbox

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ru.melsaro.mobilemercury.R

class InputParamsVsdDialog : DialogFragment() {

    private lateinit var listener: Listener
    private var rootPos: Int = 0
    private var childPos: Int = 0
    private var volume: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener: it closes and is opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // The arguments are set by create(); requireArguments throws if none were set.
        rootPos = requireArguments().getInt(ROOT)
        childPos = requireArguments().getInt(CHILD)
        volume = requireArguments().getDouble(VOLUME)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_input_params_vsd, null, false)
        initUi(view)
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setTitle(R.string.enter_the_weight_VSD)
            .create()
    }

    private fun initUi(view: View) {
        // Zero or a negative value leaves the field empty, so a document with no declared volume
        // shows a blank input rather than 0.0.
        if (volume > 0.0) {
            view.findViewById<EditText>(R.id.etVolumeParamsVsd).setText(volume.toString())
        }

        view.findViewById<Button>(R.id.btnAcceptParamsVsd).setOnClickListener {
            // Text that is not a number, such as "12,5" with a comma or an empty field, gives
            // null, and the dialog stays open with nothing reported; "12.5" passes 12.5.
            val number = view.findViewById<EditText>(R.id.etVolumeParamsVsd).text.toString().toDoubleOrNull()
            if (number != null) {
                listener.onClickAccept(rootPos, childPos, number)
                dismiss()
            }
        }
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onClickAccept(rootPos: Int, childPos: Int, volume: Double)
    }

    companion object {
        private const val ROOT = "root"
        private const val CHILD = "child"
        private const val VOLUME = "volume"

        fun create(rootPos: Int, childPos: Int, volume: Double): InputParamsVsdDialog {
            val dialog = InputParamsVsdDialog()
            val args = Bundle()
            args.putInt(ROOT, rootPos)
            args.putInt(CHILD, childPos)
            args.putDouble(VOLUME, volume)
            dialog.arguments = args
            return dialog
        }
    }
}
