/*
 * Shows a dialog that adds a new user or edits an existing one, depending on whether `create`
 * received a `User`. `create` packs the user and the login suggestions into the arguments.
 * `onCreate` reads them back and picks the title and mode, and `onCreateDialog` inflates the
 * layout and hands it to `initUi`, which fills the fields and wires the accept button.
 * `onSetListener` must be called before the dialog is shown. On a valid accept the listener gets
 * the mode flag and the resulting user, except when an edit left email and login unchanged.
 */
package ru.melsaro.mobilemercury.ui.users

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.domains.utils.EmailValidator
import ru.melsaro.mobilemercury.ui.commons.InstantAutoComplete

class InfoUserDialog : DialogFragment() {

    /**
     * The argument user; null selects add mode.
     */
    private var user: User? = null
    private lateinit var listener: Listener
    /**
     * Only assigned in edit mode (in `onCreate`) or on accept in add mode, so it is never read
     * before assignment.
     */
    private lateinit var currentUser: User
    private lateinit var etEmail: EditText
    private lateinit var tvErrorEmail: TextView
    private lateinit var etLogin: InstantAutoComplete
    private lateinit var titleDialog: String
    private lateinit var logins: List<String>
    private var isEditUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
        user = requireArguments().getParcelable(USER)
        // The cast turns the nullable `ArrayList` from the bundle into a non-null list.
        logins =
            requireArguments().getStringArrayList(LOGINS) as List<String>
        if (user == null) {
            isEditUser = false
            titleDialog = "Добавление"
        } else {
            isEditUser = true
            titleDialog = "Редактирование"
            // A copy, so that writing the new email and login on accept leaves `user` intact for
            // the no-change comparison.
            currentUser = user!!.copy()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_info_user, null, false)
        initUi(content)
        return AlertDialog.Builder(requireActivity())
            .setTitle(titleDialog)
            .setView(content)
            .create()
    }

    private fun initUi(view: View) {
        etEmail = view.findViewById(R.id.etEmail)
        etLogin = view.findViewById(R.id.etLogin)
        tvErrorEmail = view.findViewById(R.id.tvErrorEmail)
        if (user == null) {
            etEmail.setText("")
            etLogin.setText("")
        } else {
            etEmail.setText(user!!.email)
            etLogin.setText(user!!.login)
        }
        val adapterLogins =
            ArrayAdapter(requireActivity(), android.R.layout.simple_dropdown_item_1line, logins)
        etLogin.setAdapter(adapterLogins)
        view.findViewById<Button>(R.id.btnAccept).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clears an error left by the previous click before validating again.
                tvErrorEmail.visibility = View.GONE
                val email = etEmail.text.toString()
                val login = etLogin.text.toString()
                // If either field is empty, the click does nothing and shows no error.
                if (email.isNotEmpty() && etLogin.text.isNotEmpty()) {
                    if (EmailValidator.isValid(email)) {
                        if (!isEditUser) {
                            // A new user has no id, and `isEditing` and `isUnoriginal` are set to
                            // true.
                            currentUser = User(email = email, login = login, isEditing = true, isUnoriginal = true)
                        } else {

                            currentUser.email = email
                            currentUser.login = login
                            // Set before the comparison, which ignores this flag.
                            currentUser.isUnoriginal = true

                            // Users are equal when email and login match, so nothing was changed
                            if(currentUser == user) {
                                dismiss()
                                return
                            }
                        }
                        listener.onClickAccept(isEditUser, currentUser)
                        dismiss()
                    } else {
                        // The dialog stays open, so the user can correct the email.
                        tvErrorEmail.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    fun onSetListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onClickAccept(isEditUser: Boolean, user: User)
    }

    companion object {

        private const val USER = "user"
        private const val LOGINS = "logins"

        @JvmStatic
        fun create(user: User?, logins: List<String>): InfoUserDialog {
            val dialog = InfoUserDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(USER, user)
                // Copied into an `ArrayList` because `putStringArrayList` accepts only that type.
                putStringArrayList(LOGINS, ArrayList(logins))
            }
            return dialog
        }
    }
}
