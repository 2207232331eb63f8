/*
 * Fragment version of the toolbar setup: it finds the toolbar in the fragment's own view and
 * installs it on the host, which must be an AppCompatActivity or the cast fails; injection comes
 * from DaggerFragment.
 */
package app.base2

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import dagger.android.support.DaggerFragment

abstract class ToolbarFragment : DaggerFragment() {

    protected fun setToolbarTitleRes(@StringRes titleResId: Int) {
        setToolbarTitle(getString(titleResId))
    }

    protected fun setHomeButtonEnabled(enabled: Boolean) {
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(enabled)
    }

    /**
     * Call from onViewCreated or later; requireView and requireActivity throw before the view
     * exists or once the fragment is detached.
     */
    protected fun setToolbarTitle(title: String) {
        val toolbar = requireView().findViewById<Toolbar>(fr.melteza.actionouverite.R.id.custom_toolbar)
        val titleView = requireView().findViewById<TextView>(fr.melteza.actionouverite.R.id.toolbar_title)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        titleView.text = title
    }
}
