/*
 * A screen for buying extra users on the tariff plan, acting as the passive view for
 * PayUserPresenter. On view creation it wires the toolbar, count and pay controls to presenter
 * calls and then calls start. The presenter calls back through the PayUserView methods to fill the
 * numbers, switch the loading shimmer, show dialogs or navigate. The fragment keeps no state of
 * its own; the added-user count lives in the presenter and is only mirrored in tvAddedUsers.
 * presenter.stop in onDestroyView ends pending loads, so later results cannot reach a view that no
 * longer exists.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.facebook.shimmer.ShimmerFrameLayout

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.NavigateFragment
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity
import ru.melsaro.mobilemercury.ui.users.UsersActivity

class PayUserFragment : NavigateFragment(), PayUserView {

    @Inject
    lateinit var presenter: PayUserPresenter

    override fun createComponent() {
        // Builds the screen's subcomponent with this fragment as the view, so the injected
        // presenter talks back to this instance.
        App.getInstance().createPayUser(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(R.id.tbPayUser)
            .setNavigationOnClickListener {
                presenter.exit()
            }

        view.findViewById<TextView>(R.id.tvAddedUsers)
            .setOnClickListener {
                presenter.openInputDialog()
            }

        view.findViewById<Button>(R.id.btnPayUser)
            .setOnClickListener {
                // Reads back the count that onSetData last wrote into the text view, rather than
                // asking the presenter.
                val addedUsers = view.findViewById<TextView>(R.id.tvAddedUsers)
                    .text.toString().toInt()
                // A count of 0 only shows a toast. For a positive count, pay still proceeds only
                // when the presenter's total is above 0.
                if (addedUsers < 1) {
                    Toast.makeText(
                        requireContext(),
                        "Введите количество пользователей",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    presenter.pay()
                }
            }

        // Called after all click listeners are set, so the controls are live while the data loads.
        presenter.start()
    }


    override fun onSetData(paidUsers: Int, addedUsers: Int, totalAmount: Int) {
        requireView().findViewById<TextView>(R.id.tvPaidUsers)
            .text = paidUsers.toString()

        requireView().findViewById<TextView>(R.id.tvAddedUsers)
            .text = addedUsers.toString()

        requireView().findViewById<TextView>(R.id.tvTotalAmount)
            .text = totalAmount.toString()
    }

    override fun onVisibleLoadData(isVisible: Boolean) {
        // true means loading: the data card is hidden and the shimmer placeholder shows in its
        // place; false swaps them back.
        if (isVisible) {
            requireView().findViewById<CardView>(R.id.cvData).visibility =
                View.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.flShimmer)
                .visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cvData).visibility =
                View.VISIBLE
        }
    }

    override fun onShowInputDialog(number: Int) {
        val dialog = InputNumberUserDialog.create(number)
        // The listener is set before show, because the dialog dismisses itself in onCreate if no
        // listener was set.
        dialog.onSetListener(object : InputNumberUserDialog.Listener {
            override fun onClick(number: Int) {
                presenter.setNumberUsers(number)
            }
        })
        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // the activity.
        dialog.show(childFragmentManager, "InputNumberUserDialog")
    }

    override fun onShowMessage(message: String) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    override fun onShowErrorNetwork() {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.error_load))
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    override fun onShowPayScreen(addedUsers: Int, totalAmount: Int) {
        // The tariff info screen receives the count and total chosen here, and solelyUsers true
        // marks the purchase as users only.
        val args = Bundle().apply {
            putInt("addedUsers", addedUsers)
            putInt("totalAmount", totalAmount)
            putBoolean("solelyUsers", true)
        }
        navController.navigate(R.id.tariffInfoFragment, args)
    }

    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                startActivity(
                    LoginHostActivity.create(
                        requireActivity(),
                        LoginHostActivity.ChoosedLoginType.LOGIN
                    ).apply {
                        // Clearing the task makes the login screen the only screen left, so back
                        // cannot return to screens of the ended session.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
            }
            .create()
            .show()
    }

    override fun onShowDialogPaymentUsersNotification() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification)
            .setMessage(
                "У Вас зарегистрированы дополнительные платные пользователи. " +
                        "Для корректной работы необходимо оплатить дальнейшее использование либо удалить дополнительных пользователей"
            )
            .setPositiveButton(R.string.pay, null)
            .setNegativeButton(getString(R.string.delete)) { _, _ ->
                val intent = Intent(requireActivity(), UsersActivity::class.java)
                // Deleting users opens the users list in a fresh task that replaces the current
                // screens. The pay button only closes the dialog and leaves the user on this
                // screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onExitThisScreen() {
        // popBackStack returns false when there is nothing to go back to, and then the whole
        // activity closes instead.
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        // Clears the presenter's subscriptions before the view goes away, since their callbacks
        // use requireView.
        presenter.stop()
        super.onDestroyView()
    }
}
