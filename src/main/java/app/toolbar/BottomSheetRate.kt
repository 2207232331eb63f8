/*
 * Bottom sheet asking the user to rate the app, backed by a stored rated flag. Callers go through
 * show(FragmentManager) or the two result hooks. These stop once the flag is set or the sheet is
 * already added, and otherwise stamp the show time before displaying. The rate button sets the
 * flag, logs, opens the store page through RateApp and dismisses. No thanks only logs and
 * dismisses, so the sheet can appear again.
 */
package app.toolbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.prefs.UserPreferences
import app.sharing.AppAnalytics
import app.util.RateApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import fr.melteza.actionouverite.R
import javax.inject.Inject

/**
 * The rate sheet, shown after saves and shares until the user has rated the app.
 */
class BottomSheetRate : BottomSheetDialogFragment() {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AppAnalytics

    /**
     * The factory sets the fields; a sheet that the fragment manager restores gets them here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // show() reads userPreferences before the sheet is attached, so for a newly built sheet
        // only the factory's injection makes that read possible.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_rate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.rate_button).setOnClickListener {
            userPreferences.isRaterAlreadyRated = true
            analytics.logBottomSheetRateRate()
            RateApp.open(requireActivity())
            dismiss()
        }
        view.findViewById<View>(R.id.no_thanks_button).setOnClickListener {
            analytics.logBottomSheetRateNoThanks()
            dismiss()
        }
    }

    /**
     * One instance serves the whole activity, so it is not added again while it shows.
     */
    fun show(fragmentManager: FragmentManager) {
        if (userPreferences.isRaterAlreadyRated || isAdded) return
        // Stored in whole seconds: 90,500 ms since the epoch is saved as 90.
        userPreferences.raterLastShow = System.currentTimeMillis() / 1000
        // This is DialogFragment's own two-argument show; the fixed tag names the sheet in the
        // fragment manager.
        show(fragmentManager, TAG)
    }

    /**
     * Both hooks pass straight to the same gate and add no checks of their own.
     */
    fun onShareResult(fragmentManager: FragmentManager) = show(fragmentManager)

    fun onFacebookShareSuccess(fragmentManager: FragmentManager) = show(fragmentManager)

    companion object {
        private const val TAG = "bottom_sheet_rate"
    }
}
