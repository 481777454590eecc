/*
 * Shows the password restore screen: an email field, a restore button and a back link, all of
 * which forward to the injected presenter. The presenter answers through the RestoreView
 * callbacks, which toggle a shimmer loading effect, show or clear the email field error, and open
 * alert dialogs. Navigation back goes through the NavController captured once the view exists. The
 * presenter is destroyed together with the fragment.
 */
package ru.melsaro.mobilemercury.ui.loginHost.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatFragment

class RestoreFragment : BaseCompatFragment(), RestoreView {

    /**
     * Set by createComponent, and must be set before any click handler or dialog button reaches
     * it.
     */
    @Inject
    lateinit var presenter: RestorePresenter

    /**
     * Taken from the created view in onViewCreated, and onExitThisScreen relies on it being set
     * there.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_restore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.navController = view.findNavController()
        initUi()
    }

    private fun initUi() {
        // The shimmer ends up without auto start and at full base alpha, so the form looks normal
        // until onShowLoad starts the effect.
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1.0F).build())
        // The email text is read when the button is clicked, untrimmed, and the presenter decides
        // whether it is valid.
        requireView().findViewById<Button>(R.id.btnRestore).setOnClickListener {
            val email: EditText = requireView().findViewById(R.id.etEmailRestore)
            this.presenter.restore(email.text.toString())
        }
        // The back link leaves the screen through the presenter rather than navigating directly.
        requireView().findViewById<TextView>(R.id.tvBackRestore).setOnClickListener {
            this.presenter.exit()
        }
    }

    override fun createComponent() {
        // Builds the restore component from the application object, passing this fragment, and
        // injects the presenter.
        App.getInstance().createRestore(this).inject(this)
    }

    override fun onShowLoad() {
        // Starts the shimmer effect and disables the button, so no further taps reach the
        // presenter while a request runs.
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(true).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5F).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer).startShimmer()
        requireView().findViewById<Button>(R.id.btnRestore).isEnabled = false
    }

    override fun onHideLoad() {
        // Undoes onShowLoad: the shimmer returns to a stopped, fully opaque state and the button
        // accepts taps again.
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer)
            .setShimmer(Shimmer.AlphaHighlightBuilder().setAutoStart(false).setBaseAlpha(1.0F).build())
        requireView().findViewById<ShimmerFrameLayout>(R.id.restoreShimmer).stopShimmer()
        requireView().findViewById<Button>(R.id.btnRestore).isEnabled = true
    }

    override fun onHideErrorEmail() {
        // The presenter calls this at the start of every restore attempt, so an earlier error does
        // not linger.
        requireView().findViewById<TextInputLayout>(R.id.ilEmailRestore).isErrorEnabled = false
    }

    override fun onShowErrorEmail() {
        // Shows the error text under the email field and moves focus there so the user can correct
        // it.
        requireView().findViewById<TextInputLayout>(R.id.ilEmailRestore).isErrorEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.ilEmailRestore)
            .error = getString(R.string.error_email_restore_password)
        requireView().findViewById<EditText>(R.id.etEmailRestore).requestFocus()
    }

    override fun onShowSuccessfulRestorePassword(email: String) {
        // Inserts the email into the success message format. The dialog cannot be cancelled, so
        // pressing OK, which leaves the screen via the presenter, is the only way out.
        AlertDialog.Builder(requireContext())
            .setMessage(
                String.format(
                    getString(R.string.message_success_restore_password),
                    email
                )
            )
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                presenter.exit()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onShowMessage(message: String) {
        // Shows text supplied by the server. The OK button has no listener and only dismisses the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onShowMessageNetworkError() {
        // Generic load error message, used for failures that are not server errors.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(getString(R.string.ok), null)
            .create()
            .show()
    }

    override fun onExitThisScreen() {
        // Pops this screen off the navigation back stack and returns to the previous destination.
        this.navController.popBackStack()
    }

    override fun onDestroy() {
        // Disposes the presenter's pending subscriptions before the fragment goes, so a late
        // result does not call back into it.
        this.presenter.destroy()
        super.onDestroy()
    }

}
