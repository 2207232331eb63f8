/*
 * Base activity that installs the layout's custom toolbar as the action bar, shows the title in
 * its own text view, and finishes when up is tapped.
 */
package app.base2

import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import fr.melteza.actionouverite.R

abstract class ToolbarActivity : BaseActivity() {

    protected fun setToolbarTitleRes(@StringRes titleResId: Int) {
        setToolbarTitle(getString(titleResId))
    }

    protected fun setToolbarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.custom_toolbar)
        val titleView = findViewById<TextView>(R.id.toolbar_title)
        // The toolbar is set first so supportActionBar returns it; its built-in title is hidden,
        // leaving only the custom text view.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        titleView.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the activity directly here and skips the parent's back press.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
