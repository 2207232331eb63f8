/*
 * load copies the stored game mode into mode. setMode saves it to UserPreferences first and only
 * then posts it, so observers see the mode after it is stored.
 */
package app.settings.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.UserPreferences
import fr.melteza.actionouverite.model.GameMode

/**
 * The game mode kept in the preferences.
 */
class GameSettingsViewModel(private val userPreferences: UserPreferences) : ViewModel() {

    val mode = MutableLiveData<GameMode>()

    fun load() {
        mode.value = userPreferences.gameMode
    }

    fun setMode(gameMode: GameMode) {
        userPreferences.gameMode = gameMode
        mode.value = gameMode
    }
}
