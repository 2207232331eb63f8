/*
 * Binds one category row: its name, a line combining the truth and dare counts, and delete and
 * edit buttons that are shown only for categories the user created. Listeners are attached once in
 * init and read the fields set by the latest bind. A recycled holder therefore reports the
 * category it currently shows.
 */
package app.category.ui

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.CategoryWithItemsCount

class CategoryViewHolder(private val layout: View) :
	RecyclerView.ViewHolder(layout) {
	private val nameText: TextView = layout.findViewById(R.id.category_name)
	private val descriptionText: TextView = layout.findViewById(R.id.category_description)
	private val deleteButton: Button = layout.findViewById(R.id.delete_category_button)
	private val editButton: Button = layout.findViewById(R.id.edit_category_button)
	private val openButton: Button = layout.findViewById(R.id.open_category_button)
	/**
	 * Must be set by bind before any button is clicked, or the click throws.
	 */
	private lateinit var categoryWithItemsCount: CategoryWithItemsCount
	private lateinit var callback: CategoryAdapter.Callback
	
	init {
		deleteButton.setOnClickListener { onDeleteClick(it) }
		editButton.setOnClickListener { onEditClick(it) }
		openButton.setOnClickListener { onOpenClick(it) }
	}
	
	fun bind(categoryWithItemsCount: CategoryWithItemsCount, callback: CategoryAdapter.Callback) {
		this.categoryWithItemsCount = categoryWithItemsCount
		this.callback = callback
		
		val category: Category = categoryWithItemsCount.category
		nameText.text = category.name
		val truth: String =
			if (categoryWithItemsCount.truthCount == 0) {
				layout.context.getString(R.string.truth_count_zero)
			} else {
				layout.resources.getQuantityString(
					(R.plurals.truth_count), categoryWithItemsCount.truthCount,
					categoryWithItemsCount.truthCount
				)
			}
		
		val dare: String =
			if (categoryWithItemsCount.dareCount == 0) {
				layout.context.getString(R.string.dare_count_zero)
			} else {
				layout.resources.getQuantityString(
					(R.plurals.dare_count), categoryWithItemsCount.dareCount,
					categoryWithItemsCount.dareCount
				)
			}
		// The two count phrases fill the template's two arguments in order, truth then dare.
		descriptionText.text = layout.context.getString(R.string.category_items_count, truth, dare)
		
		if (category.isCreatedByUser) {
			deleteButton.visibility = View.VISIBLE
			editButton.visibility = View.VISIBLE
		} else {
			// INVISIBLE keeps the buttons' space, so rows line up whether or not the category is
			// user-created.
			deleteButton.visibility = View.INVISIBLE
			editButton.visibility = View.INVISIBLE
		}
	}
	
	private fun onDeleteClick(view: View) = callback.onDeleteCategory(categoryWithItemsCount.category)
	
	private fun onEditClick(view: View) = callback.onEditCategory(categoryWithItemsCount.category)
	
	private fun onOpenClick(view: View) = callback.onOpenCategory(categoryWithItemsCount.category)
	
}
