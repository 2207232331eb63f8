package fr.melteza.actionouverite

import app.core.BaseApp
import app.core.CrashlyticsTree
import timber.log.Timber

class App : BaseApp() {
    /**
     * Only a CrashlyticsTree is registered here, through Timber.plant.
     */
    override fun setupLogging() {
        Timber.plant(CrashlyticsTree())
    }
}
