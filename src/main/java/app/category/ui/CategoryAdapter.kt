/*
 * Shows a list in which a header row offers suggesting a category and every other row is a
 * category with its item counts. The view type from getItemViewType decides which holder
 * onCreateViewHolder inflates and how onBindViewHolder binds it. The shared callback is handed to
 * each holder at bind time. Row changes are found through the diff callback below.
 */
package app.category.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.CategoryWithItemsCount
import fr.melteza.actionouverite.model.RecyclerViewHeader
import fr.melteza.actionouverite.model.RecyclerViewRowType

class CategoryAdapter(private val callback: Callback) :
	ListAdapter<RecyclerViewRowType, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
	
	// View type 1 is the suggestion header, 2 is a category row
	override fun getItemViewType(position: Int): Int {
		return when (getItem(position)) {
			is RecyclerViewHeader -> 1
			else -> 2
		}
	}
	
	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int,
	) {
		when (holder.itemViewType) {
			1 -> {
				// The header reads no item data and only needs the callback.
				val header = holder as SuggestHeaderViewHolder
				header.setCallback(callback)
			}
			2 -> {
				val viewHolder = holder as CategoryViewHolder
				val item: RecyclerViewRowType = getItem(position)
				// Any row that is not a RecyclerViewHeader must be a CategoryWithItemsCount, or
				// this cast throws.
				viewHolder.bind(item as CategoryWithItemsCount, callback)
			}
		}
	}
	
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		
		return when (viewType) {
			1 -> {
				val view =
					inflater.inflate(R.layout.item_header_suggest_category, parent, false)
				SuggestHeaderViewHolder(view)
			}
			2 -> {
				val view =
					inflater.inflate(R.layout.item_category, parent, false)
				CategoryViewHolder(view)
			}
			else -> throw IllegalStateException("Invalid viewType : $viewType")
		}
	}
	
	companion object {
		private val DIFF_CALLBACK: DiffUtil.ItemCallback<RecyclerViewRowType> =
			object : DiffUtil.ItemCallback<RecyclerViewRowType>() {
				override fun areItemsTheSame(
					oldItem: RecyclerViewRowType,
					newItem: RecyclerViewRowType,
				): Boolean {
					// Row identity is left to each row type's own areItemsTheSame, while contents
					// are compared with equals.
					return oldItem.areItemsTheSame(newItem)
				}
				
				override fun areContentsTheSame(
					oldItem: RecyclerViewRowType,
					newItem: RecyclerViewRowType,
				): Boolean = oldItem == newItem
			}
	}
	
	interface Callback {
		fun onSuggestCategory()
		fun onDeleteCategory(category: Category)
		fun onEditCategory(category: Category)
		fun onOpenCategory(category: Category)
	}
	
}
