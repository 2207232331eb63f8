/*
 * Shows a settings screen where the player picks between a taking-turns and a random game mode.
 * onCreate inflates the binding, gets GameSettingsViewModel from the injected factory and asks it
 * to load. It then observes the view model's mode, so the two checkable controls always mirror the
 * current value. Clicks only send the chosen mode to the view model; the checks change once the
 * new mode comes back through the observer.
 */
package fr.melteza.actionouverite.ui.settings.game

import fr.melteza.actionouverite.databinding.GameSettingsBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base2.ToolbarActivity
import app.sharing.AppAnalytics
import app.settings.game.GameSettingsViewModel
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.GameMode
import javax.inject.Inject

class GameSettingsActivity : ToolbarActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: AppAnalytics

    private lateinit var binding: GameSettingsBinding
    private lateinit var viewModel: GameSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitleRes(R.string.settings_game_title)

        // viewModelFactory is lateinit, so it must already be injected here, or this line throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GameSettingsViewModel::class.java)
        viewModel.load()

        // Null values are ignored, so the controls keep their last checked state until a real mode
        // arrives.
        viewModel.mode.observe(this) { mode ->
            if (mode != null) updateModeSelection(mode)
        }

        binding.takingTurns.setOnClickListener {
            viewModel.setMode(GameMode.TAKING_TURNS)
        }

        binding.random.setOnClickListener {
            viewModel.setMode(GameMode.RANDOM)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(this, "Game Settings")
    }

    /**
     * Each control is checked only for its own mode, so a GameMode other than these two would
     * leave both unchecked.
     */
    private fun updateModeSelection(mode: GameMode) {
        binding.takingTurns.isChecked = mode == GameMode.TAKING_TURNS
        binding.random.isChecked = mode == GameMode.RANDOM
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GameSettingsActivity::class.java))
        }
    }
}
