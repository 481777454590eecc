/*
 * Dialog with one text field for searching documents. On accept it passes the entered text to
 * Listener and closes. As with InputParamsVsdDialog, the listener must be set with onSetListener
 * before the dialog is shown.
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

class SearchDocDialog : DialogFragment() {

    private lateinit var listener: Listener
    /**
     * Kept as a field so the click handler reads the same EditText that initUi looked up.
     */
    private lateinit var etVolumeSearchVsd: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener: it closes and is opened again from the screen
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_vsd, null, false)
        initUi(view)
        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setTitle("Поиск по ВСД")
            .create()
    }

    private fun initUi(view: View) {
        etVolumeSearchVsd = view.findViewById(R.id.etVolumeSearchVsd)
        view.findViewById<Button>(R.id.btnAcceptSearchVsd).setOnClickListener {
            val value = etVolumeSearchVsd.text.toString()
            // An empty field is ignored and the dialog stays open; any other text, including
            // spaces only, is passed on unchanged.
            if (value.isNotEmpty()) {
                listener.onClickSearch(value)
                dismiss()
            }
        }
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onClickSearch(value: String)
    }

}
