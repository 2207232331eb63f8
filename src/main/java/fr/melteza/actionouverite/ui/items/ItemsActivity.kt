/*
 * Shows the items of one category in a list and lets the user add, edit and delete them through
 * dialogs. The category id and name arrive as Intent extras. onCreate subscribes to the view
 * model's category stream, and each emission redraws the toolbar title, add button, empty view and
 * adapter. Saves and deletes go through ItemEditViewModel. Any of its events cancels the open edit
 * dialog and shows the rate bottom sheet, and its messages appear as toasts. onDestroy releases
 * the subscription and any open dialog.
 */
package fr.melteza.actionouverite.ui.items

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.ToolbarActivity
import app.toolbar.BottomSheetRate
import app.livedata.Messenger
import fr.melteza.actionouverite.databinding.ActivityItemsBinding
import app.items.edit.ItemEditViewModel
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.CategoryWithItems
import fr.melteza.actionouverite.model.Item
import fr.melteza.actionouverite.model.ItemType
import fr.melteza.actionouverite.model.PremiumItemsCount
import fr.melteza.actionouverite.ui.premium.PremiumActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.items.ui.ItemAdapter
import app.ui.createDialog
import app.prefs.PurchaseState
import app.sharing.AppAnalytics
import app.util.addTo

class ItemsActivity : ToolbarActivity(), ItemAdapter.ItemActionCallback {

    companion object {
        private const val EXTRA_CATEGORY_ID =
            "fr.melteza.actionouverite.extra.category_id"
        private const val EXTRA_CATEGORY_NAME =
            "fr.melteza.actionouverite.extra.category_name"

        /**
         * Stores the id and name under the keys that onCreate reads back; onCreate asserts the
         * name is non-null, so starting the activity without it throws.
         */
        fun start(activity: Activity, categoryId: Long, categoryName: String) {
            val intent = Intent(activity, ItemsActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_CATEGORY_NAME, categoryName)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSettings: PurchaseState
    @Inject
    lateinit var analytics: AppAnalytics
    @Inject
    lateinit var bottomSheetRate: BottomSheetRate

    private lateinit var binding: ActivityItemsBinding

    private lateinit var viewModel: ItemEditViewModel

    /**
     * Stays 1 until onCreate reads the extra, which also falls back to 1 when the extra is absent.
     */
    private var categoryId: Long = 1L

    private lateinit var categoryName: String

    private val disposables = CompositeDisposable()

    private lateinit var adapter: ItemAdapter

    /**
     * Keeps the latest add or edit dialog so that showRateSheet can cancel it after an event and
     * onDestroy can dismiss it; each showItemDialog call replaces it.
     */
    private var dialog: AlertDialog? = null

    /**
     * A null item builds the add dialog; a non-null item builds the edit dialog, prefilled with
     * that item's text and type.
     */
    private fun showItemDialog(item: Item?) {
        val contentView =
            layoutInflater.inflate(R.layout.layout_add_item, null)
        val itemText = contentView.findViewById<EditText>(R.id.item_text)
        val truthRadioButton = contentView.findViewById<RadioButton>(R.id.truth_type)
        val dareRadioButton = contentView.findViewById<RadioButton>(R.id.dare_type)

        if (item != null) {
            itemText.setText(item.text, TextView.BufferType.EDITABLE)
            // Puts the cursor after the prefilled text, so a 12-character text places it at index
            // 12.
            itemText.setSelection(item.text.length)

            // Any other type leaves both radio buttons as the layout defines them.
            when (item.type) {
                ItemType.DARE -> dareRadioButton.isChecked = true
                ItemType.TRUTH -> truthRadioButton.isChecked = true
                // unsupported
                else -> {
                }
            }
        }

        val builder = AlertDialog.Builder(this).apply {
            if (item == null) {
                setTitle(R.string.add_item_title)
            } else {
                setTitle(R.string.add_item_edit_title)
            }
            setView(contentView)
            setCancelable(false)
            // override the positive click action in order to prevent automatically dismiss
            if (item == null) {
                setPositiveButton(R.string.add, null)
            } else {
                setPositiveButton(R.string.edit, null)
            }
            setNegativeButton(R.string.cancel, null)
        }

        dialog = builder.create()
        // to display keyboard
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        fun saveItem(view: View) {
            // Anything other than a checked dare button saves as TRUTH, including when neither
            // button is checked.
            val type = if (dareRadioButton.isChecked) ItemType.DARE else ItemType.TRUTH
            // Passes the original item, which is null when adding, together with the text exactly
            // as typed.
            viewModel.saveItem(item, categoryId, itemText.text.toString(), type, categoryName)
        }

        // override the click listener here so we can dismiss the dialog manually
        dialog!!.setOnShowListener {
            // The dialog's buttons can only be fetched once it is shown, so the listener is
            // attached here. After a save the dialog stays open until a view model event reaches
            // showRateSheet.
            val positiveButton = (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setOnClickListener { saveItem(it) }
        }

        dialog!!.show()
    }

    private fun onCategoryLoaded(categoryWithItems: CategoryWithItems) {
        val category = categoryWithItems.category
        val items = categoryWithItems.items

        setToolbarTitle(category.name)

        // User-created categories show the add button and give the list bottom padding from the
        // dimension resource. Other categories hide the button, remove the padding and use the
        // read-only empty text.
        if (category.isCreatedByUser) {
            binding.addButton.visibility = View.VISIBLE
            val paddingBottom = resources.getDimensionPixelSize(R.dimen.recyclerview_padding_bottom)
            binding.recyclerView.setPadding(0, 0, 0, paddingBottom)
            binding.emptyView.text = getString(R.string.items_empty_view)
        } else {
            binding.addButton.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 0)
            binding.emptyView.text = getString(R.string.items_empty_view_readonly_category)
        }

        // Read-only mode follows isReadOnlyCategory, which is a separate flag from the
        // isCreatedByUser flag that controls the add button.
        adapter.setReadOnly(category.isReadOnlyCategory)

        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }

        // Counts premium items per type. For example, two premium truths and one premium dare give
        // PremiumItemsCount(2, 1); non-premium items are not counted.
        adapter.premiumCount = PremiumItemsCount(
            items.count { it.isPremium && it.type == ItemType.TRUTH },
            items.count { it.isPremium && it.type == ItemType.DARE })
        adapter.submitList(items)
    }

    private fun onAddClick(view: View) {
        showItemDialog(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, 1L)
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)!!

        // Until the first emission, the title shows the id formatted into the string resource;
        // onCategoryLoaded then replaces it with the category name.
        val title = getString(R.string.category_title, categoryId)
        setToolbarTitle(title)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ItemEditViewModel::class.java)

        adapter = ItemAdapter(userSettings, this)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Every emission runs onCategoryLoaded again. The subscription is added to disposables so
        // that onDestroy can dispose it.
        val disposable = viewModel.observeCategoryWithItems(categoryId)
            .subscribe { onCategoryLoaded(it) }
        disposable.addTo(disposables)

        binding.addButton.setOnClickListener { onAddClick(it) }

        // Any event, whatever its value, shows the rate sheet.
        viewModel.events.observe(this) {
            showRateSheet()
        }

        observeMessages()
    }

    private fun showRateSheet() {
        // Cancels the add or edit dialog if one is open before the sheet appears; a null dialog is
        // skipped.
        dialog?.cancel()
        bottomSheetRate.show(supportFragmentManager)
    }

    private fun observeMessages() {
        viewModel.messages.listen(this, object : Messenger.Observer {
            override fun onMessage(messageResId: Int) {
                Toast.makeText(this@ItemsActivity, messageResId, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onLearnMore() {
        PremiumActivity.start(this)
    }

    override fun onDestroy() {
        // After disposal, later emissions no longer reach onCategoryLoaded. Dismissing the dialog
        // ensures it does not outlive the activity.
        disposables.dispose()
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The screen name includes the category name, for example "Items " followed by the name
        // from the extra.
        analytics.setCurrentScreen(this, "Items $categoryName")
    }

    override fun onEdit(item: Item) {
        showItemDialog(item)
    }

    override fun onDelete(item: Item) {
        // Asks for confirmation first: only the yes button deletes the item, and no just closes
        // the dialog.
        createDialog(R.string.item_delete_message) {
            setPositiveButton(R.string.yes) { viewModel.deleteItem(item) }
            setNegativeButton(R.string.no) { }
        }.build()
    }

}
