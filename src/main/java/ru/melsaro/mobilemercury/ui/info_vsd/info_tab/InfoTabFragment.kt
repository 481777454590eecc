/*
 * Shows one tab of general details for a record identified by a guid, switching between loading,
 * empty, failed and data panels as the injected presenter reports its state. The fragment is built
 * through create, which stores the guid in its arguments and sets the tab title. onCreate injects
 * the presenter, onViewCreated binds every view and then starts the presenter with the guid, and
 * onDestroyView stops it. The presenter answers through the InfoView callbacks, and onSetData
 * hides each card whose field is empty. When the session ends, a dialog that cannot be cancelled
 * sends the user to login in a fresh task.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.info_tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.info_vsd.TabFragment
import ru.melsaro.mobilemercury.ui.info_vsd.model.Info
import ru.melsaro.mobilemercury.ui.loginHost.LoginHostActivity

class InfoTabFragment : TabFragment(), InfoView {

    /**
     * Assigned by injection in onCreate, so it can be used from onViewCreated onward; reading it
     * earlier throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: InfoPresenter

    /**
     * All view fields are assigned in onViewCreated before presenter.start, so any callback
     * arriving before that point would throw on an uninitialised lateinit field.
     */
    private lateinit var cvProductionInfo: CardView
    private lateinit var tvProductionInfo: TextView
    private lateinit var cvSubcategoryInfo: CardView
    private lateinit var tvSubcategoryInfo: TextView
    private lateinit var cvManufactureInfo: CardView
    private lateinit var tvManufactureInfo: TextView
    private lateinit var llDateProductionInfo: LinearLayout
    private lateinit var tvDateProductionInfo: TextView
    private lateinit var llDateExpiryInfo: LinearLayout
    private lateinit var tvDateExpiryInfo: TextView
    private lateinit var llConfirmedDateTime: LinearLayout
    private lateinit var tvConfirmedDateTime: TextView
    private lateinit var cvShippingInfo: CardView
    private lateinit var tvShippingInfo: TextView
    private lateinit var cvPackingInfo: CardView
    private lateinit var tvPackingInfo: TextView
    private lateinit var cvPurposeInfo: CardView
    private lateinit var tvPurposeInfo: TextView
    private lateinit var cvResearchInfo: CardView
    private lateinit var tvResearchInfo: TextView
    private lateinit var svDataInfo: NestedScrollView
    private lateinit var llLoadInfo: LinearLayout
    private lateinit var llEmptyInfo: View
    private lateinit var llFailedInfo: View
    private lateinit var cvDateInfo: CardView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection has to run here because onViewCreated calls presenter.start right after the
        // views are bound.
        App.getInstance().createInfoComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_general_add_info_vsd, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        svDataInfo = view.findViewById(R.id.svDataInfo)
        cvProductionInfo = view.findViewById(R.id.cvProductionInfo)
        tvProductionInfo = view.findViewById(R.id.tvProductionInfo)
        cvSubcategoryInfo = view.findViewById(R.id.cvSubcategoryInfo)
        tvSubcategoryInfo = view.findViewById(R.id.tvSubcategoryInfo)
        cvManufactureInfo = view.findViewById(R.id.cvManufactureInfo)
        tvManufactureInfo = view.findViewById(R.id.tvManufactureInfo)
        cvDateInfo = view.findViewById(R.id.cvDateInfo)
        llDateProductionInfo = view.findViewById(R.id.llDateProductionInfo)
        tvDateProductionInfo = view.findViewById(R.id.tvDateProductionInfo)
        llDateExpiryInfo = view.findViewById(R.id.llDateExpiryInfo)
        tvDateExpiryInfo = view.findViewById(R.id.tvDateExpiryInfo)
        llConfirmedDateTime = view.findViewById(R.id.llConfirmedDateTime)
        tvConfirmedDateTime = view.findViewById(R.id.tvConfirmedDateTime)
        cvShippingInfo = view.findViewById(R.id.cvShippingInfo)
        tvShippingInfo = view.findViewById(R.id.tvShippingInfo)
        cvPackingInfo = view.findViewById(R.id.cvPackingInfo)
        tvPackingInfo = view.findViewById(R.id.tvPackingInfo)
        cvPurposeInfo = view.findViewById(R.id.cvPurposeInfo)
        tvPurposeInfo = view.findViewById(R.id.tvPurposeInfo)
        cvResearchInfo = view.findViewById(R.id.cvResearchInfo)
        tvResearchInfo = view.findViewById(R.id.tvResearchInfo)
        llLoadInfo = view.findViewById(R.id.llLoadInfo)
        llEmptyInfo = view.findViewById(R.id.llEmptyInfo)
        llFailedInfo = view.findViewById(R.id.llFailedInfo)

        // start is called last so every view field is already set when the presenter calls back;
        // requireArguments throws when no arguments are set, and the non-null assertion throws
        // when the guid key is missing, which create always fills.
        presenter.start(requireArguments().getString(GUID)!!)
    }

    /**
     * Each of the four state callbacks makes one panel visible and hides the other three, so
     * whatever order the presenter calls them in, only the latest state is on screen.
     */
    override fun onShowLoadProgress() {
        llLoadInfo.visibility = VISIBLE
        llEmptyInfo.visibility = GONE
        llFailedInfo.visibility = GONE
        svDataInfo.visibility = GONE
    }

    override fun onShowEmptyData() {
        llEmptyInfo.visibility = VISIBLE
        llLoadInfo.visibility = GONE
        llFailedInfo.visibility = GONE
        svDataInfo.visibility = GONE
    }

    override fun onShowFailedLoad() {
        llFailedInfo.visibility = VISIBLE
        llLoadInfo.visibility = GONE
        llEmptyInfo.visibility = GONE
        svDataInfo.visibility = GONE
    }

    /**
     * Every card gets a visibility in both branches, so a card left visible by an earlier call is
     * hidden again when its field is now empty; the hidden card keeps its old text. For example,
     * product "" sets cvProductionInfo to GONE without clearing tvProductionInfo.
     */
    override fun onSetData(data: Info) {
        svDataInfo.visibility = VISIBLE
        llLoadInfo.visibility = GONE
        llEmptyInfo.visibility = GONE
        llFailedInfo.visibility = GONE

        if (data.product.isNotEmpty()) {
            cvProductionInfo.visibility = VISIBLE
            tvProductionInfo.text = data.product
        } else cvProductionInfo.visibility = GONE

        if (data.subCategory.isNotEmpty()) {
            cvSubcategoryInfo.visibility = VISIBLE
            tvSubcategoryInfo.text = data.subCategory
        } else cvSubcategoryInfo.visibility = GONE

        if (data.manufacture.isNotEmpty()) {
            cvManufactureInfo.visibility = VISIBLE
            tvManufactureInfo.text = data.manufacture
        } else cvManufactureInfo.visibility = GONE

        // Only the production and expiry dates decide whether the date card appears. With both
        // empty and confirmedDate non-empty, the whole card is GONE and the confirmed row is left
        // in whatever state it had before.
        if (data.dateProduction.isNotEmpty() || data.dateExpiry.isNotEmpty()) {
            cvDateInfo.visibility = VISIBLE
            if (data.dateProduction.isNotEmpty()) {
                llDateProductionInfo.visibility = VISIBLE
                tvDateProductionInfo.text = data.dateProduction
            } else llDateProductionInfo.visibility = GONE

            if (data.dateExpiry.isNotEmpty()) {
                llDateExpiryInfo.visibility = VISIBLE
                tvDateExpiryInfo.text = data.dateExpiry
            } else llDateExpiryInfo.visibility = GONE

            if (data.confirmedDate.isNotEmpty()) {
                llConfirmedDateTime.visibility = VISIBLE
                tvConfirmedDateTime.text = data.confirmedDate
            } else llConfirmedDateTime.visibility = GONE
        } else cvDateInfo.visibility = GONE

        if (data.transportStorageType.isNotEmpty()) {
            cvShippingInfo.visibility = VISIBLE
            tvShippingInfo.text = data.transportStorageType
        } else cvShippingInfo.visibility = GONE

        if (data.packing.isNotEmpty()) {
            cvPackingInfo.visibility = VISIBLE
            tvPackingInfo.text = data.packing
        } else cvPackingInfo.visibility = GONE

        if (data.purpose.isNotEmpty()) {
            cvPurposeInfo.visibility = VISIBLE
            tvPurposeInfo.text = data.purpose
        } else cvPurposeInfo.visibility = GONE

        if (data.research.isNotEmpty()) {
            cvResearchInfo.visibility = VISIBLE
            tvResearchInfo.text = data.research
        } else cvResearchInfo.visibility = GONE
    }

    /**
     * setCancelable(false) blocks dismissal by back press or outside tap, so OK is the only way
     * out of the dialog, and it leads to login.
     */
    override fun onShowMessageSessionEnded(message: String) {
        AlertDialog.Builder(requireActivity())
            .setTitle("Оповещение")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which ->
                val intent: Intent =
                    LoginHostActivity.create(
                        requireActivity(),
                        LoginHostActivity.ChoosedLoginType.LOGIN
                    )
                // NEW_TASK together with CLEAR_TASK clears the current task's activities, so
                // pressing back from login cannot return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            .create()
            .show()
    }

    override fun onDestroyView() {
        // The presenter is stopped when the view goes, not when the fragment goes. A recreated
        // view calls start again in onViewCreated with the same stored guid.
        presenter.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * The same key is written in create and read in onViewCreated, so the two must stay equal.
         */
        private const val GUID = "guid"
        /**
         * The title is resolved through the supplied context, so it is ready before the fragment
         * is attached. The guid travels in the arguments Bundle, which lets it survive the
         * fragment being recreated.
         */
        @JvmStatic
        fun create(guid: String, context: Context): InfoTabFragment {
            val fragment = InfoTabFragment()
            val args = Bundle()
            args.putString(GUID, guid)
            val title = context.getString(R.string.general_add_info_vsd)
            fragment.title = title
            fragment.arguments = args
            return fragment
        }
    }
}
