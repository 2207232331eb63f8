/*
 * Lists the categories provided by CategoryViewModel and lets the user add, rename, delete or open
 * them. Adding or editing goes through one dialog: the add button, or the launch extra routed
 * through the view model, opens it, and the positive button only forwards the typed name to
 * saveCategory. The view model then answers through its events LiveData, which handleEvent turns
 * into a toast, a dismissed dialog with the rate sheet, or also opening the new category's items.
 * The alertDialog field holds the last dialog shown so that those events and onDestroy can close
 * it. Premium categories open only for users who are not flagged as non-premium.
 */
package fr.melteza.actionouverite.ui.categories

import app.category.ui.CategoryAdapter
import app.sharing.AppAnalytics
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.ToolbarActivity
import app.category.CategoryEvent
import app.category.CategoryViewModel
import fr.melteza.actionouverite.databinding.ActivityCategoriesBinding
import fr.melteza.actionouverite.model.RecyclerViewRowType
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.ui.items.ItemsActivity
import javax.inject.Inject
import app.ui.createMessageDialog
import app.prefs.PurchaseState
import app.premium.ui.PremiumRequiredDialog
import app.toolbar.BottomSheetRate
import app.util.ActivityUtils

class CategoriesActivity : ToolbarActivity(), CategoryAdapter.Callback {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analytics: AppAnalytics
    @Inject lateinit var bottomSheetRate: BottomSheetRate
    @Inject lateinit var userSettings: PurchaseState
    private lateinit var binding: ActivityCategoriesBinding
    /**
     * Points to the most recent add/edit dialog; each call to showCategoryDialog overwrites it, so
     * only that dialog can be closed by events or onDestroy.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var viewModel: CategoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitleRes(R.string.categories_title)
        // viewModelFactory must already be injected here; the provider scopes the view model to
        // this activity, so it survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CategoryViewModel::class.java)
        // The creation dialog is requested through the view model, so it opens through the same
        // event path as the add button; only on the first creation, not when recreated.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_OPEN_CATEGORY_CREATION_DIALOG, false)) {
            viewModel.requestNewCategory()
        }
        // The activity is the adapter's Callback, receiving open, edit, delete and suggest actions
        // from rows.
        val adapter= CategoryAdapter(this)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.addButton.setOnClickListener { onAddClicked(this, it) }

        // Both observers are bound to this activity's lifecycle, so updates and events only arrive
        // while it is started.
        viewModel.categories.observe(this, { updateList(adapter, it) })
        viewModel.events.observe(this, { handleEvent(this, it) })
    }

    override fun onDestroy() {
        // Closes a dialog still open while the activity goes away, so its window is not left
        // attached to a destroyed activity.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.setCurrentScreen(this, "Categories")
    }

    private fun showCategoryDialog(category: Category?) {
        // No parent is passed because the dialog supplies the container through setView.
        val view = layoutInflater.inflate(R.layout.layout_add_category, null)
        val categoryInput = view.findViewById<EditText>(R.id.category_name)
        category?.let {
            categoryInput.setText(it.name, TextView.BufferType.EDITABLE)
            // Places the cursor after the existing name, so editing starts at the end.
            categoryInput.setSelection(it.name.length)
        }
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            if (category == null) {
                setTitle(R.string.category_add)
            } else {
                setTitle(R.string.category_edit)
            }
            setView(view)
            // The dialog cannot be closed by back or outside touches, only by its buttons or by an
            // event.
            setCancelable(false)
            if (category == null) {
                // A null listener here keeps the default handler from closing the dialog; the real
                // click handler is attached in the show listener.
                setPositiveButton(R.string.add, null)
            } else {
                setPositiveButton(R.string.edit, null)
            }
            setNegativeButton(R.string.cancel, null)
        }
        val alertDialog = alertDialogBuilder.create()
        // Asks for the keyboard to open with the dialog; window is non-null once the dialog has
        // been created.
        alertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        this.alertDialog = alertDialog
        // The positive button is wired after showing so that it does not dismiss the dialog on its own
        alertDialog.setOnShowListener {
            val positiveButton = (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            // The click only saves; the dialog stays open until the view model reports an update
            // or addition, so an empty-name error leaves the input in place.
            positiveButton.setOnClickListener { onPositiveClick(this, category, categoryInput, it)}
        }
        alertDialog.show()
    }

    private fun dismissDialogAndShowRate() {
        // Closes whichever dialog was shown last before showing the rating sheet.
        alertDialog?.cancel()
        bottomSheetRate.show(supportFragmentManager)
    }

    override fun onDeleteCategory(category: Category) {
        // The category name is formatted into the title string.
        val title = getString(R.string.categories_delete_alert_title, category.name)
        val message = getString(R.string.categories_delete_alert_message)
        createMessageDialog(message, title) {
            // Deletion only happens on confirmation; cancel does nothing.
            setPositiveButton(R.string.delete) { viewModel.deleteCategory(category) }
            setNegativeButton(R.string.cancel) { }
        }.build()
    }

    override fun onEditCategory(category: Category) {
        showCategoryDialog(category)
    }

    override fun onSuggestCategory() {
        // Only hides the keyboard and logs the action; no screen or dialog is opened.
        ActivityUtils.hideKeyboard(this)
        analytics.logSuggestCategories()
    }

    override fun onOpenCategory(category: Category) {
        // Blocked only when the category is premium and the user is not premium; every other
        // combination opens the items.
        if (category.isPremium && userSettings.isNotPremium) {
            PremiumRequiredDialog.show(supportFragmentManager)
        } else {
            ItemsActivity.start(this, category.id, category.name)
        }
    }

    private fun openItems(category: Category) {
        // Opens without the premium check in onOpenCategory; it is reached only after a category
        // has been added.
        ItemsActivity.start(this, category.id, category.name)
    }

    companion object {
        /**
         * Read only in onCreate, and only on a first creation.
         */
        private const val EXTRA_OPEN_CATEGORY_CREATION_DIALOG = "fr.melteza.actionouverite.extra.open_category_creation_dialog"

        fun startCategories(activity: Activity) {
            val intent = Intent(activity, CategoriesActivity::class.java)
            activity.startActivity(intent)
        }

        fun startCategoriesWithCreationDialog(activity: Activity) {
            val intent = Intent(activity, CategoriesActivity::class.java)
            intent.putExtra(EXTRA_OPEN_CATEGORY_CREATION_DIALOG, true)
            activity.startActivity(intent)
        }

        private fun onPositiveClick(activity: CategoriesActivity, editedCategory: Category?, categoryInput: EditText, view: View) {
            // Passes null for a new category and the raw input text; deciding whether the name is
            // empty is left to the view model.
            activity.viewModel.saveCategory(editedCategory, categoryInput.text.toString())
        }

        private fun onAddClicked(activity: CategoriesActivity, view: View) {
            activity.showCategoryDialog(null)
        }

        private fun updateList(adapter: CategoryAdapter, categories: List<RecyclerViewRowType>) {
            adapter.submitList(categories)
        }

        private fun handleEvent(activity: CategoriesActivity, event: CategoryEvent) {
            // Events are compared in order, and any event not matched below is ignored.
            if (event == CategoryEvent.NewCategoryRequested) {
                activity.showCategoryDialog(null)
            } else if (event == CategoryEvent.EmptyNameError) {
                val toast = Toast.makeText(activity, R.string.category_name_empty_error, Toast.LENGTH_LONG)
                toast.show()
            } else if (event == CategoryEvent.CategoryUpdated) {
                activity.dismissDialogAndShowRate()
            } else if (event is CategoryEvent.CategoryAddedEvent) {
                val eventCategory = event.category
                // The dialog is closed and the rate sheet shown before the new category's items
                // screen is started.
                activity.dismissDialogAndShowRate()
                activity.openItems(eventCategory)
            }
        }
    }
}
