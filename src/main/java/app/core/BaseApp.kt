/*
 * Base Application that starts Firebase and the Facebook SDK, lets the subclass set up logging,
 * then builds the dependency graph and injects itself. After that it starts the bundled items
 * import, starts the Ogury SDK and launches a background task that records first-launch time and
 * counts launches. The injector handed to Android components comes from that graph, so no
 * component may request injection before onCreate has run inject.
 */
package app.core

import androidx.multidex.MultiDexApplication
import app.di.AppComponent
import app.di.AppGraph
import app.prefs.AssetsItemsImporter
import app.prefs.UserPreferences
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseApp : MultiDexApplication(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var assetsItemsImporter: AssetsItemsImporter

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    lateinit var appComponent: AppGraph

    protected abstract fun setupLogging()

    override fun onCreate() {
        super.onCreate()
        // Their init providers do this on a device; both calls do nothing when it is already done.
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)

        setupLogging()

        // Built only after setupLogging. inject must run before anything below touches the
        // injected lateinit fields.
        appComponent = AppComponent.builder()
                .application(this)
                .build()

        appComponent.inject(this)

        assetsItemsImporter.importAsync()

        val oguryConfig = OguryConfiguration.Builder(this, "YOUR_OGURY_ASSET_KEY").build()
        Ogury.start(oguryConfig)

        launchSetup()
    }

    /**
     * Runs on the IO dispatcher so the preference reads stay off the main thread; the install time
     * is written only while it still reads as the 0 default, so it keeps the first launch, while
     * the launch count grows on every onCreate.
     */
    private fun launchSetup() = GlobalScope.launch(Dispatchers.IO) {
        if (userPreferences.appInstallTime == 0L) {
            userPreferences.appInstallTime = System.currentTimeMillis()
        }
        userPreferences.incrementAppLaunchCount()
    }
}
