/*
 * Enumerates the settings entries, each pairing a fixed numeric id with string resources for its
 * title, description and button label. The ids run from 1 to 6 in declaration order, so each
 * currently equals its ordinal plus one. Reordering the entries would change the ordinals but
 * leave the ids fixed.
 */
package fr.melteza.actionouverite.model

import androidx.annotation.StringRes
import fr.melteza.actionouverite.R

/**
 * Each id is a Long, and the three Int fields must be string resource ids, as their StringRes
 * annotations require.
 */
enum class Setting(
    val id: Long,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val button: Int
) {
    PREMIUM(
        1L,
        R.string.settings_premium_title,
        R.string.settings_premium_description,
        R.string.settings_premium_button
    ),
    PLAYERS(
        2L,
        R.string.settings_players_title,
        R.string.settings_players_description,
        R.string.settings_players_button
    ),
    CATEGORIES(
        3L,
        R.string.settings_categories_title,
        R.string.settings_categories_description,
        R.string.settings_categories_button
    ),
    GAME(
        4L,
        R.string.settings_game_title,
        R.string.settings_game_description,
        R.string.settings_game_button
    ),
    RATE_US(
        5L,
        R.string.settings_rate_title,
        R.string.settings_rate_description,
        R.string.settings_rate_button
    ),
    CONTACT_US(
        6L,
        R.string.settings_contact_title,
        R.string.settings_contact_description,
        R.string.settings_contact_button
    );
}
