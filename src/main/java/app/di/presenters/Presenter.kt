/*
 * Shows a bottom sheet listing the share options through ShareTypeAdapter. When one is picked, it
 * calls the matching ShareController method and dismisses itself. analytics must already be set
 * when showShareSheet runs, because show() only commits a transaction and onAttach comes later.
 */
package app.di.presenters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareTypeAdapter
import app.sharing.AppAnalytics
import app.sharing.RemoteConfig
import app.sharing.ShareController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.ShareType

/**
 * The share sheet: one row per ShareType, each handed to the ShareController.
 */
class Presenter : BottomSheetDialogFragment(), ShareTypeAdapter.Callback {

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if it is read before
     * injection or assignment.
     */
    lateinit var analytics: AppAnalytics
    lateinit var remoteConfig: RemoteConfig
    lateinit var shareController: ShareController

    /**
     * The factory sets the fields; a sheet that the fragment manager restores gets them here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.bottom_sheet_share, container, false) as RecyclerView
        list.adapter = ShareTypeAdapter(this)
        return list
    }

    fun showShareSheet(fragmentManager: FragmentManager) {
        // Returns early when the sheet is already attached, so a second tap neither adds a
        // duplicate fragment nor logs the event twice.
        if (isAdded) return
        show(fragmentManager, TAG)
        analytics.logBottomSheetShareShown()
    }

    override fun onShareTypeSelected(shareType: ShareType) {
        when (shareType) {
            ShareType.TWITTER -> shareController.shareAppUrlViaTwitter()
            ShareType.FACEBOOK -> shareController.shareViaFacebook()
            ShareType.MESSENGER -> shareController.shareViaMessenger()
            ShareType.CHOOSER -> shareController.shareText()
        }
        // The sheet closes after whichever share call ran.
        dismiss()
    }

    companion object {
        private const val TAG = "bottom_sheet_share"
    }
}
