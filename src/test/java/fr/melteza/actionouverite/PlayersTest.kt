/*
 * Drives PlayersActivity under Robolectric: it adds, renames and deletes a player through the add
 * and edit dialogs and checks that a blank name is refused. The activity and its views are fields,
 * so each test instance gets a fresh screen. The list updates asynchronously, so the name checks
 * poll with waitFor instead of asserting right after a click.
 */
package fr.melteza.actionouverite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.ui.players.PlayersActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayersTest {

    /**
     * JUnit makes a new instance for each test, so each test builds its own activity here.
     */
    private val activity = Robolectric.buildActivity(PlayersActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.players_list)
    private val emptyView = activity.findViewById<View>(R.id.empty_view)

    /**
     * The text of the name view in each row of the list, in row order.
     */
    private fun names() = rows(list).map { it.findViewById<TextView>(R.id.player_name).text.toString() }

    @Test
    fun addRenameAndDeleteAPlayer() {
        waitFor { emptyView.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.add_button).performClick()
        val add = latestDialog()
        confirm(add, R.id.player_name, "  Alice  ")
        // The surrounding spaces must be trimmed from the stored name.
        waitFor { names() == listOf("Alice") }
        assertEquals(View.GONE, emptyView.visibility)
        assertFalse(add.isShowing)
        // Adding a player also brings up the rate sheet.
        assertTrue(rateSheetShown(activity))

        row(list, R.id.player_name, "Alice")!!.findViewById<View>(R.id.edit_player).performClick()
        val edit = latestDialog()
        assertEquals("Alice", edit.findViewById<TextView>(R.id.player_name)!!.text.toString())
        confirm(edit, R.id.player_name, "Bob")
        waitFor { names() == listOf("Bob") }
        assertFalse(edit.isShowing)

        row(list, R.id.player_name, "Bob")!!.findViewById<View>(R.id.delete_player).performClick()
        waitFor { names().isEmpty() && emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun blankNameIsRefusedAndTheDialogStaysOpen() {
        activity.findViewById<View>(R.id.add_button).performClick()
        val dialog = latestDialog()
        confirm(dialog, R.id.player_name, "   ")
        assertEquals(activity.getString(R.string.settings_players_add_empty_name_err), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // A name of only spaces counts as blank: an error toast, the dialog stays open, and no
        // rate sheet.
        assertFalse(rateSheetShown(activity))
    }
}
