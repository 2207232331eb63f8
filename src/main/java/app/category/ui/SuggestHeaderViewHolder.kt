/*
 * Header row whose button forwards a click to the adapter callback's onSuggestCategory.
 */
package app.category.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.melteza.actionouverite.R

class SuggestHeaderViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
	private val suggestButton = layout.findViewById<TextView>(R.id.suggest_category_button)
	private lateinit var callback: CategoryAdapter.Callback
	
	init {
		suggestButton.setOnClickListener { onSuggestClick(it) }
	}
	
	private fun onSuggestClick(view: View) = callback.onSuggestCategory()
	
	
	/**
	 * Called by the adapter on every bind; a click before the first call throws.
	 */
	internal fun setCallback(callback: CategoryAdapter.Callback) {
		this.callback = callback
	}
}
