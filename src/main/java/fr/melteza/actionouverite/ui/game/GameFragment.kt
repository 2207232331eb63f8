/*
 * Runs one truth-or-dare game screen. It reads category and player id arrays from its arguments,
 * passes them to a GameViewModel, and redraws itself for each GameState the model emits. A Ready
 * state shows the current player and brings in the truth and dare buttons. A Play state shows the
 * prompt text with a skip button. A dare click may first be replaced by a rate or share prompt
 * chosen through PromptChecker. Every turn ends in endTurn, which asks the model for the next
 * turn, and that in turn produces the next state.
 */
package fr.melteza.actionouverite.ui.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.sharer.AdManager
import app.base2.ToolbarFragment
import app.game.GameEvent
import app.game.GameViewModel
import app.game.PromptChecker
import app.prefs.UserPreferences
import app.sharing.AppAnalytics
import app.sharing.ShareController
import app.util.ActivityUtils
import app.util.RateApp
import app.util.addTo
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.databinding.GameBinding
import fr.melteza.actionouverite.model.GameState
import fr.melteza.actionouverite.ui.widget.Button3D
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import java.util.Random
import javax.inject.Inject

class GameFragment : ToolbarFragment() {

    private var _binding: GameBinding? = null
    /**
     * Non-null access that throws if used between onDestroyView and the next onCreateView, so only
     * call it while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AppAnalytics

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var prefs: UserPreferences

    @Inject
    lateinit var socialShare: Lazy<ShareController>

    @Inject
    lateinit var promptChecker: PromptChecker

    private lateinit var viewModel: GameViewModel

    /**
     * Both id arrays are assigned in onViewCreated and must not be read before it.
     */
    private lateinit var categoryIds: LongArray
    private lateinit var playerIds: LongArray
    /**
     * Holds the loadPlayers subscription and is disposed only in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lets the first Ready state just reveal the choices without animating; every later Ready
     * state resets the views and plays readyAnimator.
     */
    private var firstShow = true

    /**
     * Built on first use and then kept, so it targets the views and button widths present at that
     * first call. The name fades in while shrinking from four times size, dare slides in from the
     * left by its own width and truth from the right, all together over 300 ms.
     */
    private val readyAnimator by lazy {
        val nameAlpha = ObjectAnimator.ofFloat(binding.playerName, "alpha", 0.0f, 1.0f)
        val nameScaleX = ObjectAnimator.ofFloat(binding.playerName, "scaleX", 4.0f, 1.0f)
        val nameScaleY = ObjectAnimator.ofFloat(binding.playerName, "scaleY", 4.0f, 1.0f)
        // The name is hidden before a replay, so it is made visible only once the fade starts.
        nameAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.playerName.visibility = View.VISIBLE
            }
        })

        val dareSlide = ObjectAnimator.ofFloat(dareButton, "translationX", -dareButton.width.toFloat(), 0f)
        val truthSlide = ObjectAnimator.ofFloat(truthButton, "translationX", truthButton.width.toFloat(), 0f)
        val orFadeIn = ObjectAnimator.ofFloat(orText, "alpha", 0f, 1f)
        dareSlide.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The choice row may be INVISIBLE from the previous Play state, so it is shown as
                // the slide begins.
                binding.choiceLayout.visibility = View.VISIBLE
                binding.choiceLayout.requestLayout()
            }
        })

        val animSet = AnimatorSet()
        animSet.duration = 300
        animSet.interpolator = DecelerateInterpolator()
        animSet.playTogether(nameAlpha, nameScaleX, nameScaleY, dareSlide, truthSlide, orFadeIn)
        animSet
    }

    /**
     * The prompt fades in while shrinking from four times size over 300 ms. The skip button rises
     * by its own height for 150 ms after a 150 ms delay, so both parts end at 300 ms under the
     * outer decelerate interpolator.
     */
    private val playAnimator by lazy {
        val textAlpha = ObjectAnimator.ofFloat(binding.truthOrDareText, "alpha", 0f, 1f)
        val textScaleX = ObjectAnimator.ofFloat(binding.truthOrDareText, "scaleX", 4.0f, 1.0f)
        val textScaleY = ObjectAnimator.ofFloat(binding.truthOrDareText, "scaleY", 4.0f, 1.0f)
        textAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.truthOrDareText.visibility = View.VISIBLE
            }
        })
        val skipSlideUp = ObjectAnimator.ofFloat(binding.skipButton, "translationY", binding.skipButton.height.toFloat(), 0f)
        skipSlideUp.duration = 150
        skipSlideUp.startDelay = 150
        skipSlideUp.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.skipButton.visibility = View.VISIBLE
            }
        })
        val playTextAnim = AnimatorSet()
        playTextAnim.duration = 300
        playTextAnim.playTogether(textAlpha, textScaleX, textScaleY)

        val playAnim = AnimatorSet()
        playAnim.interpolator = DecelerateInterpolator()
        playAnim.playTogether(playTextAnim, skipSlideUp)
        playAnim
    }

    /**
     * Replaces the choice row with a Facebook share request. The later button is hidden, so skip
     * is the only way to end this turn.
     */
    private fun showFacebookShareDare() {
        analytics.logFacebookShareShown()
        binding.choiceLayout.visibility = View.INVISIBLE
        binding.truthOrDareText.text = getString(R.string.game_fb_share_dare_text)
        binding.truthOrDareText.visibility = View.VISIBLE
        binding.dareActionButton.text = getString(R.string.share)
        binding.dareActionButton.visibility = View.VISIBLE
        binding.laterButton.visibility = View.GONE
        binding.skipButton.visibility = View.VISIBLE
        binding.dareActionButton.setOnClickListener { onFacebookShareClick() }
        prefs.setDareShareFbShown()
    }

    private fun onFacebookShareClick() {
        socialShare.get().shareViaFacebookDialog()
    }

    /**
     * Rate-app dare: unlike the share dares it offers later instead of skip, and the action button
     * ends the turn itself through onRateAppClick.
     */
    private fun showRateAppDare() {
        analytics.logRateAppDareShown()
        binding.choiceLayout.visibility = View.INVISIBLE
        binding.truthOrDareText.text = promptChecker.getRateAppDareText()
        binding.truthOrDareText.visibility = View.VISIBLE
        binding.dareActionButton.text = getString(R.string.game_rate_app_dare_cta)
        binding.dareActionButton.visibility = View.VISIBLE
        binding.laterButton.visibility = View.VISIBLE
        binding.skipButton.visibility = View.GONE
        binding.dareActionButton.setOnClickListener { _ -> onRateAppClick() }
        prefs.setDareRateAppShown()
    }

    /**
     * Order here: hide the keyboard, open the rating page, log, then end the turn with an
     * interstitial.
     */
    private fun onRateAppClick() {
        ActivityUtils.hideKeyboard(requireActivity())
        RateApp.open(requireActivity())
        analytics.logRateAppDareRate()
        endTurn()
    }

    /**
     * Picks the friend or Facebook variant with equal chance, using a fresh Random each call.
     */
    private fun showShareDare() {
        if (Random().nextBoolean()) {
            showFriendShareDare()
        } else {
            showFacebookShareDare()
        }
    }

    private fun showFriendShareDare() {
        analytics.logShareWithFriendShown()
        binding.choiceLayout.visibility = View.INVISIBLE
        binding.truthOrDareText.text = getString(R.string.game_share_with_friend_dare_text)
        binding.truthOrDareText.visibility = View.VISIBLE
        binding.dareActionButton.text = getString(R.string.share)
        binding.dareActionButton.visibility = View.VISIBLE
        binding.laterButton.visibility = View.GONE
        binding.skipButton.visibility = View.VISIBLE
        binding.dareActionButton.setOnClickListener { _ -> onFriendShareClick() }
        // Marks the same preference flag as the Facebook variant.
        prefs.setDareShareFbShown()
    }

    private fun onFriendShareClick() {
        socialShare.get().shareUrl()
    }

    private lateinit var truthButton: Button3D
    private lateinit var dareButton: Button3D
    private lateinit var orText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GameBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Disposal happens here, not in onDestroyView, so the subscription spans view recreation.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The text is set before the animation so it fades in already filled; later is hidden because
     * only the rate dare uses it.
     */
    private fun showPlayText(text: String) {
        binding.choiceLayout.visibility = View.INVISIBLE
        binding.laterButton.visibility = View.INVISIBLE
        binding.truthOrDareText.text = text
        playAnimator.start()
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(requireActivity(), "Game")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHomeButtonEnabled(true)
        setToolbarTitleRes(R.string.game_title)

        // A missing category_ids fails fast, while missing player_ids falls back to an empty array
        // that is still passed to loadPlayers.
        categoryIds = arguments?.getLongArray("category_ids")
                      ?: throw IllegalArgumentException("category_ids argument is required")
        playerIds = arguments?.getLongArray("player_ids") ?: longArrayOf()
        // Scoped to this fragment, so the model and its state survive view recreation within the
        // same fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GameViewModel::class.java)
        viewModel.setCategoryIds(categoryIds)

        // These three views are looked up by id from the inflated root rather than taken from the
        // binding.
        truthButton = binding.root.findViewById(R.id.truth_button)
        dareButton = binding.root.findViewById(R.id.dare_button)
        orText = binding.root.findViewById(R.id.or_text)

        dareButton.setOnClickListener { onDareClick() }
        truthButton.setOnClickListener { onTruthClick() }
        binding.skipButton.setOnClickListener { onSkipClick() }
        // The later button only appears during the rate-app dare, where it postpones the rating.
        binding.laterButton.setOnClickListener { onNextClick() }

        // Subscribed with no result or error handlers; player data reaches the screen only through
        // the observed game state.
        viewModel.loadPlayers(playerIds)
            .subscribe()
            .addTo(disposables)

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are re-added on recreation.
        viewModel.getGameState().observe(viewLifecycleOwner) { onStateChanged(it) }

        viewModel.getEvents().observe(viewLifecycleOwner) { onNoOptionToast(it) }
    }

    private fun showReadyState() {
        if (firstShow) {
            binding.choiceLayout.visibility = View.VISIBLE
            firstShow = false
        } else {
            binding.playerName.visibility = View.INVISIBLE
            binding.truthOrDareText.visibility = View.INVISIBLE
            binding.skipButton.visibility = View.INVISIBLE
            binding.dareActionButton.visibility = View.GONE
            binding.laterButton.visibility = View.GONE
            readyAnimator.start()
        }
    }

    /**
     * Counts the round before the optional interstitial, then asks the model for the next turn,
     * whose new Ready state redraws the screen.
     */
    private fun endTurn(showInterstitial: Boolean = true) {
        prefs.incrementRoundPlayed()
        if (showInterstitial) {
            adManager.showInterstitial()
        }
        viewModel.nextTurn()
    }

    private fun showTwitterShareDare() {
        analytics.logTwitterShareShown()
        binding.choiceLayout.visibility = View.INVISIBLE
        binding.truthOrDareText.text = getString(R.string.game_twitter_share_dare_text)
        binding.truthOrDareText.visibility = View.VISIBLE
        binding.dareActionButton.text = getString(R.string.share)
        binding.dareActionButton.visibility = View.VISIBLE
        binding.laterButton.visibility = View.GONE
        binding.skipButton.visibility = View.VISIBLE
        binding.dareActionButton.setOnClickListener { onTwitterShareClick() }
        prefs.setDareShareTwitterShown()
    }

    private fun onTwitterShareClick() {
        socialShare.get().shareViaTwitter()
    }

    /**
     * Checks run in priority order, so at most one prompt replaces a dare per click: rating first,
     * then a share, then Twitter. A real dare is loaded only when none applies.
     */
    private fun onDareClick() {
        when {
            promptChecker.shouldPromptRate() -> showRateAppDare()
            promptChecker.shouldPromptFacebook() -> showShareDare()
            promptChecker.shouldPromptTwitter() -> showTwitterShareDare()
            else -> viewModel.loadDare()
        }
    }

    private fun onTruthClick() {
        viewModel.loadTruth()
    }

    /**
     * Skip ends the turn with an interstitial, both for a normal prompt and for the share dares.
     */
    private fun onSkipClick() {
        endTurn()
    }

    /**
     * Used only from the rate dare: logs the postponement and ends the turn without an
     * interstitial.
     */
    private fun onNextClick() {
        analytics.logRateAppDarePostpone()
        endTurn(showInterstitial = false)
    }

    /**
     * A null state is ignored. Otherwise the player name is updated for both Ready and Play before
     * the matching view is shown.
     */
    private fun onStateChanged(state: GameState?) {
        state?.let {
            binding.playerName.text = it.currentPlayer

            when (it) {
                is GameState.Ready -> showReadyState()
                is GameState.Play -> showPlayText(it.truthOrDareText)
            }
        }
    }

    /**
     * Only dare and truth events show a long toast that no such prompt is available; any other
     * event is ignored.
     */
    private fun onNoOptionToast(event: GameEvent) {
        if (event == GameEvent.DareEvent) {
            Toast.makeText(requireActivity(), R.string.game_no_dare, Toast.LENGTH_LONG).show()
        } else if (event == GameEvent.TruthEvent) {
            Toast.makeText(requireActivity(), R.string.game_no_truth, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * The keys written here must match the ones onViewCreated reads, and category_ids is the
         * one it requires.
         */
        fun createArguments(categoryIds: LongArray, playerIds: LongArray): Bundle {
            val args = Bundle()
            args.putLongArray("category_ids", categoryIds)
            args.putLongArray("player_ids", playerIds)
            return args
        }
    }
}
