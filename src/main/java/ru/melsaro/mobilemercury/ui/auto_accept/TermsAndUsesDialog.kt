/*
 * A consent dialog for the auto-acceptance terms that reports accept or decline to the screen
 * through a listener. The screen must call onSetListener before the dialog is shown. Agree only
 * works once the checkbox is ticked, and tapping the terms text opens them in a web screen.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.checkbox.MaterialCheckBox

import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.web.WebActivity

class TermsAndUsesDialog : DialogFragment() {

    private lateinit var listener: Listener

    /**
     * Receives true from Agree and false from Cancel; the dialog closes itself after each call.
     */
    interface Listener {
        fun onClick(isAccept: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBuilder = AlertDialog.Builder(requireActivity())
            .setView(
                LayoutInflater.from(requireActivity())
                    .inflate(R.layout.dialog_terms_and_uses, null, false).apply {
                        initUi(this)
                    },
            )

        return mBuilder.create()
    }

    private fun initUi(view: View) {
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            listener.onClick(false)
            dismiss()
        }
        view.findViewById<Button>(R.id.bntAgree).setOnClickListener {
            listener.onClick(true)
            dismiss()
        }
        // This must follow setOnClickListener, because setting a click listener makes the view
        // clickable again.
        view.findViewById<Button>(R.id.bntAgree).isClickable = false
        view.findViewById<TextView>(R.id.tvTermsAndUses).setOnClickListener {
            startActivity(
                WebActivity.create(
                    requireActivity(),
                    WebActivity.TypeView.AUTO_ACCEPT_TERMS_AND_USES,
                ),
            )
        }
        // Unchecking locks Agree again and turns it grey, so the state always matches the
        // checkbox.
        view.findViewById<MaterialCheckBox>(R.id.cbAccept).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                view.findViewById<Button>(R.id.bntAgree).setBackgroundResource(R.drawable.round_corners_light_green)
                view.findViewById<Button>(R.id.bntAgree).isClickable = true
            } else {
                view.findViewById<Button>(R.id.bntAgree).setBackgroundResource(R.drawable.round_corners_light_gray)
                view.findViewById<Button>(R.id.bntAgree).isClickable = false
            }
        }
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }
}
