/*
 * Shows the main menu and routes each button to a destination. The play button leads into the game
 * flow; the others open settings, premium, a store listing, a help page, the rating flow or a
 * share sheet. Play clicks are paired with the latest player count from MenuViewModel to choose
 * the next screen. The view binding and the Rx subscriptions live only between onCreateView and
 * onDestroyView, which releases both.
 */
package fr.melteza.actionouverite.ui.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base2.ToolbarFragment
import com.jakewharton.rxbinding2.view.RxView
import fr.melteza.actionouverite.databinding.FragmentMenuBinding
import app.di.presenters.Presenter as BottomSheetShare
import app.prefs.PurchaseState
import app.sharing.AppAnalytics
import app.util.addTo
import app.util.RateApp
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment
import fr.melteza.actionouverite.ui.premium.PremiumActivity
import fr.melteza.actionouverite.ui.settings.SettingsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.menu.MenuViewModel
import javax.inject.Inject

class MenuFragment : ToolbarFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var themeProvider: PurchaseState

    @Inject
    lateinit var bottomSheetShare: Lazy<BottomSheetShare>

    /**
     * Set only between onCreateView and onDestroyView; bindingNotNull throws if it is read outside
     * that window.
     */
    private var binding: FragmentMenuBinding? = null
    private val bindingNotNull get() = binding!!

    private lateinit var viewModel: MenuViewModel

    /**
     * Built lazily on first use, because requireContext and requireActivity need the fragment to
     * be attached. The referrer extra names this app to the opened page as an android-app URI.
     */
    private val customTabsIntent: CustomTabsIntent by lazy {
        CustomTabsIntent.Builder().apply {
            addDefaultShareMenuItem()
            setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            setShowTitle(true)
        }.build().apply {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + requireActivity().packageName))
        }
    }

    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts new subscriptions when
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        return bindingNotNull.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is nulled, so no click handler can reach a
        // released view.
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), "Menu")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[MenuViewModel::class.java]

        // withLatestFrom emits only after the player-count stream has produced a value; taps
        // before that are dropped. The result comes back to the main thread because navigation
        // touches fragments. For example, a count of 3 opens player selection, while 0 goes
        // straight to the category chooser with its default arguments.
        RxView.clicks(bindingNotNull.playButton)
            .observeOn(Schedulers.io())
            .withLatestFrom(viewModel.observePlayerCount()) { _, playerCount -> playerCount }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playerCount ->
                if (playerCount > 0) {
                    findNavController().navigate(R.id.select_players_fragment)
                } else {
                    findNavController().navigate(
                        R.id.choose_category_fragment,
                        CategoryChooserFragment.createArguments()
                    )
                }
            }
            .addTo(disposables)

        bindingNotNull.settingsButton.setOnClickListener { openSettings() }
        bindingNotNull.premiumButton.setOnClickListener { openPremium() }
        // The package name is read once, while the fragment is attached, and captured by the
        // listener.
        val crossPromoAppPackage = getString(R.string.sg_cross_promo_app_package)
        bindingNotNull.crossPromoButton.setOnClickListener { openCrossPromoApp(crossPromoAppPackage) }
        bindingNotNull.helpButton.setOnClickListener { openFaq() }
        bindingNotNull.rateButton.setOnClickListener { rateApp() }
        bindingNotNull.shareButton.setOnClickListener { openShare() }
    }

    private fun openSettings() {
        SettingsActivity.start(requireActivity())
    }

    private fun openPremium() {
        PremiumActivity.start(requireActivity())
    }

    private fun openCrossPromoApp(crossPromoAppPackage: String) {
        // Tries the store app's market URI first; if no activity handles it, the same listing
        // opens as a web URL.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$crossPromoAppPackage")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$crossPromoAppPackage")))
        }
    }

    private fun openFaq() {
        val faqUrl = Uri.parse(getString(R.string.faq_help_url))
        // If launching the custom tab throws ActivityNotFoundException, a plain VIEW intent opens
        // the same FAQ URL.
        try {
            customTabsIntent.launchUrl(requireContext(), faqUrl)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, faqUrl))
        }
    }

    /**
     * The toast is shown right after the rate flow is opened, and the click is logged after both.
     */
    private fun rateApp() {
        RateApp.open(requireActivity())
        Toast.makeText(requireActivity(), R.string.menu_rate_message, Toast.LENGTH_LONG).show()
        analytics.logMenuRateClicked()
    }

    private fun openShare() {
        // The share presenter is created on the first tap through the Lazy and shows its sheet in
        // the parent fragment manager.
        bottomSheetShare.get().showShareSheet(parentFragmentManager)
    }

}
