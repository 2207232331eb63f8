package fr.melteza.actionouverite

import app.core.BaseApp
import app.core.CrashlyticsTree

class App : BaseApp() {
    /**
     * Only a CrashlyticsTree is registered here, through kc.a_2.e.
     */
    override fun setupInjection() {
        kc.a_2.e(CrashlyticsTree())
    }
}
