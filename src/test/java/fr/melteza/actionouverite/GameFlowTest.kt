/*
 * These Robolectric tests follow the game path through MainActivity's navigation graph: choosing
 * players, choosing categories, playing turns, drawing items from the DAO, turn order by game
 * mode, the premium and adult gates, and the round thresholds for the rate and share prompts.
 * Top-level helpers seed the database, reach the nav host and its current destination, and wait
 * for rows to be bound before tapping them. Several tests skip the menu and navigate straight to
 * the game with GameFragment.createArguments.
 */
package fr.melteza.actionouverite

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.*
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.category.state.CategorySelectionViewModel
import app.category.ui.CategoryChooserAdapter
import app.game.PromptChecker
import app.prefs.UserPreferences
import app.sharing.RemoteConfig
import app.util.random as randomInt
import fr.melteza.actionouverite.model.*
import fr.melteza.actionouverite.ui.categories.CategoriesActivity
import fr.melteza.actionouverite.ui.category_chooser.CategoryChooserFragment
import fr.melteza.actionouverite.ui.game.GameFragment
import fr.melteza.actionouverite.ui.main.MainActivity
import io.reactivex.Maybe
import io.reactivex.subjects.Subject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

/**
 * The deletes run after waitForImport so the import cannot add its bundled rows back afterwards;
 * user-created categories and items are kept, so only what a test creates remains.
 */
private fun emptyDb() = waitForImport().also { bg { appDb().itemDao().deleteNonUserItems(); appDb().categoryDao().deleteDefaultCategories() } }

/**
 * Inserts one category, then one non-premium item per truth text and per dare text, and returns
 * the category id. By default each type gets one item; empty lists give a category with no items.
 */
private fun category(name: String, truths: List<String> = listOf("t"), dares: List<String> = listOf("d"), adult: Boolean = false, premium: Boolean = false) = bg {
    val id = appDb().categoryDao().insert(Category(name, null, adult, true, premium))
    truths.forEach { appDb().itemDao().insert(Item(id, ItemType.TRUTH, it, false)) }
    dares.forEach { appDb().itemDao().insert(Item(id, ItemType.DARE, it, false)) }
    id
}

/**
 * The tests rely on a fresh players table, so the names get ids 1, 2 and 3 in insert order.
 */
private fun addPlayers(vararg names: String) = bg { names.forEach { appDb().playerDao().insert(Player(it)) } }
private fun items(category: Long) = bg { appDb().itemDao().getByCategoryId(category).blockingFirst() }
private fun userPrefs(): UserPreferences = graph("userPreferencesProvider")
/**
 * The played-round count is written straight into preferences with commit, which is synchronous,
 * so the next check reads the new value.
 */
private fun rounds(n: Long) = prefs().edit().putLong("round_played", n).commit()

/** A store app that opens this app's page, as rating needs. */
private fun storeInstalled() = shadowOf(app().packageManager).addResolveInfoForIntent(
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app().packageName}")),
    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })

private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
private val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
/**
 * This is null while the controller has no current destination.
 */
private val MainActivity.dest get() = navHost.navController.currentDestination?.id
/**
 * Returns the arguments of the fragment the nav host currently shows, used to check what a
 * navigation passed on.
 */
private fun MainActivity.args() = navHost.childFragmentManager.primaryNavigationFragment!!.requireArguments()
private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
private fun MainActivity.click(id: Int) { findViewById<View>(id).performClick(); waitFor { true } }

/** Taps Play until the menu has the player count to pair the tap with (earlier taps are dropped). */
private fun MainActivity.play() = waitFor {
    // The sleep gives the player count time to load between taps. Once the destination leaves the
    // menu, the loop stops tapping.
    if (dest == R.id.menu_fragment) { findViewById<View>(R.id.play_button).performClick(); Thread.sleep(200) }
    dest != R.id.menu_fragment
}

private fun MainActivity.row(list: Int, i: Int): View {
    // findViewHolderForAdapterPosition returns null until the row is bound, so the code waits for
    // it. The list is looked up again on every call because going back creates a new view.
    val holder = { findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(i) }
    waitFor { holder() != null }
    return holder()!!.itemView
}

private fun MainActivity.tapRow(list: Int, i: Int) { row(list, i).performClick(); waitFor { true } }

private fun MainActivity.game(categories: LongArray, players: LongArray = longArrayOf()) {
    // Navigates straight to the game with the given ids and waits for the first player's name. An
    // empty players array yields the numbered default names.
    navHost.navController.navigate(R.id.game_fragment, GameFragment.createArguments(categories, players))
    waitFor { text(R.id.player_name).isNotEmpty() }
}

/**
 * These are short names for the two list ids the tests tap into.
 */
private const val P = R.id.players_list
private const val C = R.id.category_list

@RunWith(RobolectricTestRunner::class)
class GameFlowTest {

    @Test
    fun selectPlayersThenGoOnToCategories() {
        waitForImport()
        addPlayers("Ann", "Bob") // ids 1 and 2
        with(launch()) {
            play()
            assertEquals(R.id.select_players_fragment, dest)
            tapRow(P, 0)
            tapRow(P, 1)
            // A second tap on Bob deselects him, leaving only Ann selected and the counter at 1.
            tapRow(P, 1)
            waitFor { row(P, 0).isSelected && !row(P, 1).isSelected }
            assertTrue(visible(R.id.label_counter))
            assertEquals("1", text(R.id.label_counter))
            waitFor { visible(R.id.choose_categories_button) }

            // Removing Bob deletes him from the table, so asking for ids 1 and 2 returns only Ann.
            row(P, 1).findViewById<View>(R.id.remove_player).performClick()
            waitFor { findViewById<RecyclerView>(P).adapter!!.itemCount == 1 }
            assertEquals(listOf("Ann"), bg { appDb().playerDao().getPlayers(longArrayOf(1, 2)).blockingGet() }.map { it.name })

            click(R.id.choose_categories_button)
            assertEquals(R.id.choose_category_fragment, dest)
            // Only the selected players are passed on to the category chooser, by id.
            assertArrayEquals(longArrayOf(1), args().getLongArray("player_ids"))

            onBackPressed()
            // Going back restores Ann's selection and the counter, and tapping her again clears
            // both.
            waitFor { dest == R.id.select_players_fragment && row(P, 0).isSelected }
            assertEquals("1", text(R.id.label_counter))
            tapRow(P, 0)
            waitFor { !row(P, 0).isSelected && !visible(R.id.label_counter) }
        }
    }

    @Test
    fun chooseCategoriesThenStartTheGame() {
        emptyDb()
        // Empty has no items and does not appear in the chooser: the three rows are the creation
        // row followed by Gold and Mine.
        category("Empty", listOf(), listOf())
        val mine = category("Mine")
        category("Gold", premium = true)
        with(launch()) {
            play()
            waitFor { findViewById<RecyclerView>(C).adapter!!.itemCount == 3 }
            assertEquals(listOf("Gold", "Mine"), (1..2).map { row(C, it).findViewById<TextView>(R.id.category_name).text.toString() })

            // Row 0 opens CategoriesActivity with the creation-dialog extra set.
            tapRow(C, 0)
            with(shadowOf(this@with).nextStartedActivity) {
                assertEquals(CategoriesActivity::class.java.name, component?.className)
                assertTrue(getBooleanExtra("fr.melteza.actionouverite.extra.open_category_creation_dialog", false))
            }

            tapRow(C, 2)
            waitFor { row(C, 2).isSelected && visible(R.id.start_game_button) }
            val chooser = navHost.childFragmentManager.primaryNavigationFragment as CategoryChooserFragment
            val item = (findViewById<RecyclerView>(C).adapter as CategoryChooserAdapter).items[2] as CategoryItem.CategorySelect
            // Deselecting and then reselecting in quick succession must leave the start button
            // visible once a second has passed for the fade.
            chooser.onCategoryDeselected(item.category)
            chooser.onCategorySelected(item.category) // selected again while the start button still fades out
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertTrue(visible(R.id.start_game_button))
            assertEquals("1", text(R.id.label_counter))

            // Reads the view model's private selection subject by reflection, to see whether
            // anything is still subscribed to it.
            val selection = CategorySelectionViewModel::class.java.getDeclaredField("selectedCategoriesSubject")
                .apply { isAccessible = true }.get(ViewModelProvider(chooser).get(CategorySelectionViewModel::class.java)) as Subject<*>
            click(R.id.start_game_button)
            assertEquals(R.id.game_fragment, dest)
            assertArrayEquals(longArrayOf(mine), args().getLongArray("category_ids"))
            assertFalse(selection.hasObservers()) // the chooser's view is gone, and its subscriptions with it

            onBackPressed()
            waitFor { dest == R.id.choose_category_fragment && row(C, 2).isSelected }
            // Coming back recreates the chooser's view, which subscribes again and restores Mine's
            // selection.
            assertTrue(selection.hasObservers())
            assertEquals("1", text(R.id.label_counter))
        }
    }

    @Test
    fun playARound() {
        emptyDb()
        val mine = category("Mine", listOf("Tell a secret"), listOf("Sing"))
        with(launch()) {
            game(longArrayOf(mine))
            // With no players given, turns go to the numbered default names.
            assertEquals(getString(R.string.player_1), text(R.id.player_name))
            click(R.id.truth_button)
            waitFor { text(R.id.truth_or_dare_text) == "Tell a secret" }

            // Skip passes the turn to player 2, and after a second the truth-or-dare choice shows
            // again.
            click(R.id.skip_button)
            assertEquals(getString(R.string.player_2), text(R.id.player_name))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertTrue(visible(R.id.choice_layout))
            click(R.id.dare_button)
            waitFor { text(R.id.truth_or_dare_text) == "Sing" }
            click(R.id.skip_button)
            assertEquals(getString(R.string.player_1), text(R.id.player_name))
            // Each finished turn counts as a round, two so far, and each drawn item's played count
            // has reached 1.
            assertEquals(2L, userPrefs().roundPlayed)
            waitFor { items(mine).all { it.playedCount == 1 } }

            // The rating dare needs the remote flag, a store that can open the page, and 10 rounds
            // played. With all three in place, the next dare drawn is the rating dare.
            waitFor { remoteConfig.isRateAppDareEnabled }
            storeInstalled()
            rounds(10)
            click(R.id.dare_button)
            assertEquals(getString(R.string.game_rate_app_dare_text), text(R.id.truth_or_dare_text))
            // Accepting opens the store page and also passes the turn.
            click(R.id.dare_action_button)
            assertEquals("market://details?id=$packageName", shadowOf(this@with).nextStartedActivity.dataString)
            assertEquals(getString(R.string.player_2), text(R.id.player_name))
        }
    }

    @Test
    fun drawExcludesTheLastItemAndKeepsToChosenCategoriesAndType() {
        emptyDb()
        val a = category("A", listOf("a1", "a2"), listOf("ad"))
        val b = category("B", listOf("b1"), listOf("bd"))
        // Destructuring relies on getByCategoryId returning A's items in insert order: a1, a2,
        // then ad.
        val (a1, _, ad) = items(a)
        val dao = appDb().itemDao()
        // Twenty draws gathered into a set show which texts a query can return. A Maybe that
        // completes empty gives null.
        fun draw(query: () -> Maybe<Item>) = (1..20).map { bg { query().blockingGet()?.text } }.toSet()
        // The queries keep to the given categories and type. Excluding a1 leaves only a2, and
        // excluding ad, A's only dare, leaves nothing.
        assertEquals(setOf("a1", "a2"), draw { dao.getRandomTruth(longArrayOf(a)) })
        assertEquals(setOf("ad", "bd"), draw { dao.getRandomDare(longArrayOf(a, b)) })
        assertEquals(setOf("a2"), draw { dao.getRandomTruthExcluding(longArrayOf(a), a1.id) })
        assertEquals(setOf(null), draw { dao.getRandomDareExcluding(longArrayOf(a), ad.id) })
    }

    @Test
    fun gameToastsWhenNoItemIsLeftToDraw() {
        emptyDb()
        val onlyTruth = category("A", listOf("Only"), listOf())
        with(launch()) {
            game(longArrayOf(onlyTruth))
            click(R.id.dare_button)
            // A has no dares, so the dare button toasts instead of drawing.
            waitFor { getTextOfLatestToast() == getString(R.string.game_no_dare) }
            click(R.id.truth_button)
            waitFor { text(R.id.truth_or_dare_text) == "Only" }
            click(R.id.skip_button)
            click(R.id.truth_button) // the last truth is excluded: none left
            waitFor { getTextOfLatestToast() == getString(R.string.game_no_truth) }
        }
    }

    @Test
    fun turnOrderFollowsTheGameMode() {
        emptyDb()
        val cat = longArrayOf(category("A"))
        addPlayers("Ann", "Bob", "Cid")
        with(launch()) {
            // Each call restarts the game with players 1 to 3 and records the name shown before
            // each skip.
            fun turns(n: Int) = game(cat, longArrayOf(1, 2, 3)).let { (1..n).map { text(R.id.player_name).also { click(R.id.skip_button) } } }
            // The default mode goes round in id order and wraps back to the first player.
            assertEquals(listOf("Ann", "Bob", "Cid", "Ann"), turns(4))
            assertEquals(5, (5..5).randomInt())
            userPrefs().gameMode = GameMode.RANDOM
            // The first turn is dropped. Over the remaining 59 random turns all three players
            // appear, and at least one player plays twice in a row.
            val random = turns(60).drop(1)
            assertEquals(setOf("Ann", "Bob", "Cid"), random.toSet())
            assertTrue(random.zipWithNext().any { (a, b) -> a == b }) // taking turns never repeats a player
        }
    }

    @Test
    fun chooserRefusesPremiumToNonPremiumAndConfirmsAdultContent() {
        emptyDb()
        category("Gold", premium = true)
        category("Hot", adult = true)
        with(launch()) {
            play()
            // Row 1 is Gold, a premium category. For a non-premium user the tap opens the premium
            // dialog and selects nothing.
            tapRow(C, 1)
            waitFor { navHost.childFragmentManager.findFragmentByTag("premium_required_dialog_fragment") != null }
            assertFalse(row(C, 1).isSelected)
            assertFalse(visible(R.id.label_counter))

            // Once the user is premium, Gold can be selected along with Hot, the adult category.
            themeProvider.setInAppPurchase(premium())
            tapRow(C, 1)
            tapRow(C, 2)
            waitFor { row(C, 1).isSelected && row(C, 2).isSelected }

            click(R.id.start_game_button)
            // With adult content selected, starting asks for confirmation. Declining stays on the
            // chooser, and accepting moves on to the game.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitFor { true }
            assertEquals(R.id.choose_category_fragment, dest)
            click(R.id.start_game_button)
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { dest == R.id.game_fragment }
        }
    }

    @Test
    fun promptsComeAtTheirRoundThresholdsOnceEach() {
        val prefs = userPrefs()
        val config: RemoteConfig = graph("remoteConfigProvider")
        fun checker() = PromptChecker(app(), prefs, config)
        waitFor { config.isRateAppDareEnabled }
        rounds(30)
        // At 30 rounds nothing prompts yet, because no store, Facebook or Twitter app is
        // installed.
        with(checker()) { assertFalse(shouldPromptRate() || shouldPromptFacebook() || shouldPromptTwitter()) }

        storeInstalled()
        listOf("com.facebook.katana", "com.twitter.android").forEach { shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = it }) }
        with(checker()) {
            // Each prompt starts at its own threshold: rating at 10 rounds, Facebook at 20 and
            // Twitter at 30. One round fewer keeps the prompt off.
            rounds(9); assertFalse(shouldPromptRate())
            rounds(10); assertTrue(shouldPromptRate())
            rounds(19); assertFalse(shouldPromptFacebook())
            rounds(20); assertTrue(shouldPromptFacebook())
            rounds(29); assertFalse(shouldPromptTwitter())
            rounds(30); assertTrue(shouldPromptTwitter())
            // Once each prompt is marked as shown, it stays off even at 30 rounds.
            prefs.setDareRateAppShown(); prefs.setDareShareFbShown(); prefs.setDareShareTwitterShown()
            assertFalse(shouldPromptRate() || shouldPromptFacebook() || shouldPromptTwitter())
        }
    }
}
