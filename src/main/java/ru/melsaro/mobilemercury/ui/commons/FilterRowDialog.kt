/*
 * Shows a dialog where the user picks a begin date and an end date as "dd-MM-yyyy" strings and
 * passes them back through a Listener. create stores the starting dates in the fragment arguments,
 * and onCreate reads them into fields. onCreateDialog inflates the layout and wires its clicks.
 * Each calendar picker writes its choice into a field and then refreshes both text views.
 * setDialogListener has to be called before the fragment is created, because Accept and Reset both
 * call the listener.
 */
package ru.melsaro.mobilemercury.ui.commons

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melsaro.mobilemercury.R

class FilterRowDialog : DialogFragment() {

    /**
     * Holds a date in "dd-MM-yyyy" form, with an empty string meaning no date is chosen. It is set
     * from the arguments in onCreate and replaced by each picker selection.
     */
    private lateinit var beginDate : String
    private lateinit var endDate : String
    /**
     * Left uninitialised when setDialogListener is never called, and then onCreate dismisses the
     * dialog.
     */
    private lateinit var listener: Listener

    private lateinit var tvBDate : TextView
    private lateinit var tvEDate : TextView

    companion object {
        private const val BEGIN_DATE = "beginDate"
        private const val END_DATE = "endDate"

        /**
         * The dates go into the arguments Bundle because the fragment manager keeps arguments when
         * it recreates a fragment. This lets onCreate read them again.
         */
        fun create(beginDate: String, endDate: String) : FilterRowDialog {
            val dialog = FilterRowDialog()
            val bundle = Bundle()
            bundle.putString(BEGIN_DATE, beginDate)
            bundle.putString(END_DATE, endDate)
            dialog.arguments = bundle
            return dialog
        }
    }

    interface Listener {
        fun onSetDate(beginDate : String, endDate : String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog rebuilt by the fragment manager has lost the screen's listener; it closes and is
        // opened again from the screen
        if (!::listener.isInitialized) dismiss()
        // A missing key falls back to an empty string, so the field shows nothing and the picker
        // opens on today.
        beginDate = requireArguments().getString(BEGIN_DATE, "")
        endDate = requireArguments().getString(END_DATE, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogViews = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_filter, null, true)
        initUi(dialogViews)
        builder.setView(dialogViews)
        return builder.create()
    }

    private fun initUi(view: View) {
        tvBDate = view.findViewById(R.id.tvBDate)
        tvEDate = view.findViewById(R.id.tvEDate)
        view.findViewById<LinearLayout>(R.id.llCalendarBDate).setOnClickListener { showCalendarForBeginDate() }
        view.findViewById<LinearLayout>(R.id.llCalendarEDate).setOnClickListener { showCalendarForEndDate() }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tvReset).setOnClickListener { resetDate() }
        view.findViewById<TextView>(R.id.tvAccept).setOnClickListener { acceptDate() }
        updateUi()
    }

    private fun updateUi() {
        tvBDate.text = beginDate
        tvEDate.text = endDate
    }

    fun setDialogListener(listener: Listener) {
        this.listener = listener
    }

    private fun showCalendarForBeginDate() {
        val date: String = if (beginDate.isNullOrEmpty()) {
            currentDate()
        } else {
            beginDate
        }
        // Parsing expects day, month and year separated by hyphens. For example, "05-03-" followed
        // by a year gives day 5 and month index 2, because DatePickerDialog counts months from
        // zero. A string in any other shape makes parseInt or the list index throw.
        val dateList = date.split("-")
        val day = Integer.parseInt(dateList[0])
        val month = Integer.parseInt(dateList[1]) - 1
        val year = Integer.parseInt(dateList[2])
        DatePickerDialog(
            requireActivity(), R.style.DateDialogTheme,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?, year: Int, monthOfYear: Int,
                    dayOfMonth: Int
                ) {
                    // The month arrives zero-based, and selectedBeginDate adds one back before
                    // formatting.
                    selectedBeginDate(dayOfMonth, monthOfYear, year)
                }
            }, year, month, day
        ).show()
    }

    private fun showCalendarForEndDate() {
        val date: String = if (endDate.isNullOrEmpty()) {
            currentDate()
        } else {
            endDate
        }
        val dateList = date.split("-")
        val day = Integer.parseInt(dateList[0])
        val month = Integer.parseInt(dateList[1]) - 1
        val year = Integer.parseInt(dateList[2])
        DatePickerDialog(
            requireActivity(), R.style.DateDialogTheme,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(
                    view: DatePicker?, year: Int, monthOfYear: Int,
                    dayOfMonth: Int
                ) {
                    selectedEndDate(dayOfMonth, monthOfYear, year)
                }
            }, year, month, day
        ).show()
    }

    private fun currentDate(): String {
        val currentYear: String
        val currentMonth: String
        val currentDay: String
        // Uses the same pattern that selectedBeginDate and selectedEndDate produce, so today's
        // date parses the same way as a picked one. Locale.US keeps the digits ASCII so parseInt
        // accepts them. Splitting and rejoining returns the same string.
        val mdformat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val strDate: String = mdformat.format(Date())
        val currentDateSplit = strDate.split("-")
        currentDay = currentDateSplit[0]
        currentMonth = currentDateSplit[1]
        currentYear = currentDateSplit[2]
        return "$currentDay-$currentMonth-$currentYear"
    }

    private fun selectedBeginDate(dayOfMonth: Int, month: Int, year: Int) {
        // For example, day 5 and month index 2 become "05-03-" followed by the year. updateUi then
        // shows it next to the unchanged end date.
        beginDate = parseValueToString(dayOfMonth) + "-" + parseValueToString(month + 1) + "-" + year
        updateUi()
    }

    private fun selectedEndDate(dayOfMonth: Int, month: Int, year: Int) {
        endDate = parseValueToString(dayOfMonth) + "-" + parseValueToString(month + 1) + "-" + year
        updateUi()
    }

    // Pads values from 1 to 9 with a leading zero
    private fun parseValueToString(value: Int): String {
        return if (value in 1..9) {
            "0$value"
        } else {
            "" + value
        }
    }

    private fun acceptDate() {
        // If either date is still empty, nothing is reported and the dialog stays open.
        if (beginDate.isNotEmpty()) {
            if (endDate.isNotEmpty()) {
                listener.onSetDate(beginDate, endDate)
                dismiss()
            }
        }
    }

    private fun resetDate() {
        beginDate = ""
        endDate = ""
        // Sends two empty strings, which tells the listener the date filter is cleared. The dialog
        // then closes.
        listener.onSetDate(beginDate, endDate)
        dismiss()
    }

}
