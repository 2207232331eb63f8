/*
 * These Robolectric tests drive CategoriesActivity and ItemsActivity against the app's real
 * database. They cover adding, renaming and deleting categories and items through their dialogs,
 * the per-category item counts, the premium gate on opening a category, and the read-only view of
 * a bundled category. The top-level helpers lay out a RecyclerView to read its rows, find a row by
 * the text in one of its views, fill in and confirm the latest dialog, and capture the intent a
 * static starter builds. Tests wait for the bundled import before reading rows that depend on it.
 */
package fr.melteza.actionouverite

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType
import fr.melteza.actionouverite.ui.categories.CategoriesActivity
import fr.melteza.actionouverite.ui.items.ItemsActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

internal fun rows(list: RecyclerView): List<View> {
    // The list is measured and laid out at a fixed 1080 by 8000 pixels so that RecyclerView
    // creates its child views without a window. The tall height lets lists of the sizes used here
    // attach all their rows.
    val spec = { n: Int -> View.MeasureSpec.makeMeasureSpec(n, View.MeasureSpec.EXACTLY) }
    list.measure(spec(1080), spec(8000))
    list.layout(0, 0, 1080, 8000)
    // Only the laid-out children are returned, not the adapter's full item count.
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Returns the first row whose view with that id shows exactly that text, or null; a row lacking
 * the view is skipped rather than failing.
 */
internal fun row(list: RecyclerView, id: Int, text: String) =
    rows(list).firstOrNull { it.findViewById<TextView>(id)?.text?.toString() == text }

/** The top dialog, once its show listener (which wires the positive button) ran. */
internal fun latestDialog(): AlertDialog { waitFor { true }; return ShadowDialog.getLatestDialog() as AlertDialog }

/** Types the text in the dialog's field and taps its positive button. */
internal fun confirm(dialog: AlertDialog, field: Int, text: String) {
    dialog.findViewById<EditText>(field)!!.setText(text)
    // The click goes through whatever listener the dialog installed, so a listener that refuses
    // the input can keep the dialog open, as the blank-text tests check.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Confirms a platform alert. */
private fun confirmAlert() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

internal fun rateSheetShown(activity: FragmentActivity) =
    activity.supportFragmentManager.findFragmentByTag("bottom_sheet_rate") != null

/** The intent a starter such as ItemsActivity.start builds. */
private fun intentOf(start: (Activity) -> Unit): Intent =
    Robolectric.buildActivity(Activity::class.java).setup().get().let { start(it); shadowOf(it).nextStartedActivity }

@RunWith(RobolectricTestRunner::class)
class CategoriesItemsTest {

    /**
     * Waits for the import before building, then waits until more than four rows exist, so bundled
     * categories such as Soft are listed before the test reads them.
     */
    private fun categories(intent: Intent? = null): CategoriesActivity {
        waitForImport()
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java, intent).setup().get()
        waitFor { rows(list(activity)).size > 4 }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    private fun cat(activity: Activity, name: String) = row(list(activity), R.id.category_name, name)

    private fun counts(activity: Activity, name: String) =
        cat(activity, name)!!.findViewById<TextView>(R.id.category_description).text.toString()

    @Test
    fun addRenameAndDeleteACategoryWithItsCounts() {
        val activity = categories()
        // The first row carries the suggest-category button, so category rows follow it.
        assertNotNull(rows(list(activity))[0].findViewById<View>(R.id.suggest_category_button))
        assertEquals("5 vérités, 5 actions", counts(activity, "Soft"))
        // Soft is bundled, so its delete button is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, cat(activity, "Soft")!!.findViewById<View>(R.id.delete_category_button).visibility)

        activity.findViewById<View>(R.id.add_button).performClick()
        val add = latestDialog()
        // The name is trimmed: the surrounding spaces are gone from the extra read below, which
        // holds Jeux.
        confirm(add, R.id.category_name, " Jeux ")
        var started: Intent? = null
        // Saving a new category goes straight on to its item list, so started is polled until that
        // intent appears.
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        val extras = started!!.extras!!
        assertEquals(ItemsActivity::class.java.name, started!!.component!!.className)
        assertEquals("Jeux", extras.getString("$EXTRA.category_name"))
        // The new row's id is kept so an item can be inserted into it directly through the DAO.
        val id = extras.getLong("$EXTRA.category_id")
        assertFalse(add.isShowing)
        // Creating a category also brings up the rating bottom sheet.
        assertTrue(rateSheetShown(activity))
        waitFor { cat(activity, "Jeux") != null }
        assertEquals("aucune vérité, aucune action", counts(activity, "Jeux"))
        bg { appDb().itemDao().insert(Item.createUserItem(id, ItemType.TRUTH, "Q")) }
        // The count text follows the database: one truth is written in the singular and zero dares
        // as aucune action.
        waitFor { counts(activity, "Jeux") == "1 vérité, aucune action" }

        cat(activity, "Jeux")!!.findViewById<View>(R.id.edit_category_button).performClick()
        val edit = latestDialog()
        assertEquals("Jeux", edit.findViewById<EditText>(R.id.category_name)!!.text.toString())
        confirm(edit, R.id.category_name, "Fun")
        // Renaming keeps the row and its items, so the same counts appear under the new name.
        waitFor { cat(activity, "Jeux") == null && cat(activity, "Fun") != null }
        assertEquals("1 vérité, aucune action", counts(activity, "Fun"))
        assertFalse(edit.isShowing)

        cat(activity, "Fun")!!.findViewById<View>(R.id.delete_category_button).performClick()
        // Deleting asks for confirmation in a platform alert before the row goes away.
        confirmAlert()
        waitFor { cat(activity, "Fun") == null }
    }

    @Test
    fun creationDialogExtraOpensTheDialogAndABlankNameIsRefused() {
        // Starting with the creation-dialog extra opens the add dialog at once. A name made only
        // of spaces is refused with a toast, and the dialog stays up.
        val activity = categories(intentOf { CategoriesActivity.startCategoriesWithCreationDialog(it) })
        val dialog = latestDialog()
        confirm(dialog, R.id.category_name, "  ")
        assertEquals(activity.getString(R.string.category_name_empty_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun premiumCategoryOpensOnlyForPremiumUsers() {
        val activity = categories()
        // Extrême is a bundled premium category. For a non-premium user, opening it shows the
        // premium dialog and starts nothing.
        val open = cat(activity, "Extrême")!!.findViewById<View>(R.id.open_category_button)
        open.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("premium_required_dialog_fragment") != null }
        assertNull(shadowOf(activity).nextStartedActivity)

        // Recording a purchase closes the premium dialog by itself and toasts that premium is on.
        // After that, the same button starts ItemsActivity.
        activity.userSettings.setInAppPurchase(premium())
        waitFor { activity.supportFragmentManager.findFragmentByTag("premium_required_dialog_fragment") == null }
        assertEquals(activity.getString(R.string.premium_version_enabled), ShadowToast.getTextOfLatestToast())
        open.performClick()
        assertEquals(ItemsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addEditAndDeleteAnItemInAUserCategory() {
        waitForImport()
        // This is a user category, so the items screen allows adding, editing and deleting.
        val id = bg { appDb().categoryDao().insert(Category.newUserCategory("Perso")) }
        val activity = Robolectric.buildActivity(ItemsActivity::class.java, intentOf { ItemsActivity.start(it, id, "Perso") }).setup().get()
        val list = list(activity)
        fun item(text: String) = row(list, R.id.item_text, text)
        fun type(text: String) = item(text)!!.findViewById<TextView>(R.id.item_type).text.toString()
        val emptyView = activity.findViewById<TextView>(R.id.empty_view)
        // The empty view shows while the category holds no items.
        waitFor { emptyView.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.items_empty_view), emptyView.text.toString())

        activity.findViewById<View>(R.id.add_button).performClick()
        val add = latestDialog()
        // Blank item text is refused with the same toast text used for a blank category name.
        confirm(add, R.id.item_text, " ")
        assertEquals(activity.getString(R.string.category_name_empty_error), ShadowToast.getTextOfLatestToast())
        assertTrue(add.isShowing)
        confirm(add, R.id.item_text, "  Chanter ")
        waitFor { item("Chanter") != null }
        // A new item defaults to a truth, shown as Vérité.
        assertEquals("Vérité", type("Chanter"))
        assertFalse(add.isShowing)
        assertTrue(rateSheetShown(activity))

        item("Chanter")!!.findViewById<View>(R.id.edit_item).performClick()
        val edit = latestDialog()
        assertTrue(edit.findViewById<RadioButton>(R.id.truth_type)!!.isChecked)
        // Checking the dare radio before confirming changes the type as well as the text. The list
        // still has one row, so the edit replaced the item rather than adding one.
        edit.findViewById<RadioButton>(R.id.dare_type)!!.isChecked = true
        confirm(edit, R.id.item_text, "Danser")
        waitFor { item("Danser") != null }
        assertEquals("Action", type("Danser"))
        assertEquals(1, rows(list).size)

        item("Danser")!!.findViewById<View>(R.id.delete_item).performClick()
        confirmAlert()
        // Deleting the last item brings the empty view back.
        waitFor { rows(list).isEmpty() && emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun bundledCategoryIsReadOnlyWithThePremiumHeaderCounts() {
        waitForImport()
        // Soft's id is looked up from the bundled data, and one premium truth, P, is added to it.
        val soft = bg { appDb().categoryDao().getCategoriesWithItems().blockingFirst().first { it.name == "Soft" }.id }
        bg { appDb().itemDao().insert(Item(soft, ItemType.TRUTH, "P", true)) }
        val activity = Robolectric.buildActivity(ItemsActivity::class.java, intentOf { ItemsActivity.start(it, soft, "Soft") }).setup().get()
        val list = list(activity)
        // The first of these rows is the premium header, which is why the button checks below skip
        // it.
        waitFor { rows(list).size == 12 }
        // Bundled categories are read-only: there is no add button, the empty text is the
        // read-only one, and no item row shows edit or delete.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.add_button).visibility)
        assertEquals(activity.getString(R.string.items_empty_view_readonly_category), activity.findViewById<TextView>(R.id.empty_view).text.toString())
        for (r in rows(list).drop(1)) for (b in listOf(R.id.edit_item, R.id.delete_item)) assertEquals(View.GONE, r.findViewById<View>(b).visibility)
        val header = rows(list)[0]
        // P accounts for one of the two premium truths counted in the header.
        assertEquals("1 action et 2 vérités sont réservées aux membres Premium.", header.findViewById<TextView>(R.id.premium_text).text.toString())
        header.findViewById<View>(R.id.learn_more_premium).performClick()
        assertEquals("fr.melteza.actionouverite.ui.premium.PremiumActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    companion object {
        /**
         * This is the prefix for the intent extra keys; the tests append category_name and
         * category_id to it.
         */
        const val EXTRA = "fr.melteza.actionouverite.extra"
    }
}
