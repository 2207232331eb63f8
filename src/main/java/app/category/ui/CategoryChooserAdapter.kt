/*
 * Renders a list of CategoryItem rows in a RecyclerView. A CreateCategory entry gets a plain row
 * whose tap calls openCategories, and each CategorySelect gets its name and a checkbox. Taps go to
 * Callback, which decides the new selection; the adapter only draws what it is given and shows a
 * change once a new list is supplied and rebound.
 */
package app.category.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Category
import fr.melteza.actionouverite.model.CategoryItem

/**
 * The "create a category" row, then one row per category with its selection state.
 */
class CategoryChooserAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list triggers no rebind; a notify call must follow for the rows on screen to
     * change.
     */
    var items: List<CategoryItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Any item other than CreateCategory is treated as a category row.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is CategoryItem.CreateCategory) TYPE_CREATE else TYPE_CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_CREATE) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_create_category, parent, false)) {}
        } else {
            CategoryViewHolder(inflater.inflate(R.layout.item_category_select, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is CategoryItem.CategorySelect && holder is CategoryViewHolder) {
            holder.name.text = item.category.name
            holder.checkBox.isChecked = item.isSelected
            holder.itemView.isSelected = item.isSelected
            // The listener captures this item's isSelected at bind time. A tap on a row bound with
            // isSelected = true therefore calls onCategoryDeselected, and the checkbox flips only
            // after an updated list is bound.
            holder.itemView.setOnClickListener {
                if (item.isSelected) callback.onCategoryDeselected(item.category)
                else callback.onCategorySelected(item.category)
            }
        } else {
            holder.itemView.setOnClickListener { callback.openCategories() }
        }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
        val checkBox: CheckBox = view.findViewById(R.id.category_checkbox)
    }

    interface Callback {
        fun onCategorySelected(category: Category)
        fun onCategoryDeselected(category: Category)
        fun openCategories()
    }

    companion object {
        private const val TYPE_CREATE = 1
        private const val TYPE_CATEGORY = 2
    }
}
