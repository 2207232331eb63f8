package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.prefs.PurchaseState

/**
 * The main screen's view model.
 */
class MainViewModel(application: Application, val purchaseState: PurchaseState) : AndroidViewModel(application)
