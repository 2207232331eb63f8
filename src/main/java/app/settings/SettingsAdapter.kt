/*
 * Lists every Setting entry in a fixed RecyclerView list and reports button taps to a listener.
 * The entries are read once, when the adapter is built, so the list never changes and needs no
 * notify calls. Each bind sets the title, description and button label from the entry and replaces
 * the click listener, so a recycled row reports its new entry.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.melteza.actionouverite.R
import fr.melteza.actionouverite.model.Setting

/**
 * One row per Setting, in declaration order.
 */
class SettingsAdapter(private val listener: SettingsItemListener) :
    RecyclerView.Adapter<SettingsAdapter.SettingViewHolder>() {

    /**
     * values() returns a new array each time, so it is kept here and every bind indexes the same
     * one.
     */
    private val settings = Setting.values()

    override fun getItemCount() = settings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false))

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val setting = settings[position]
        holder.title.setText(setting.title)
        holder.description.setText(setting.description)
        holder.button.setText(setting.button)
        holder.button.setOnClickListener { listener.onSettingSelected(setting) }
    }

    class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.setting_title)
        val description: TextView = view.findViewById(R.id.setting_description)
        val button: Button = view.findViewById(R.id.setting_button)
    }

    interface SettingsItemListener {
        fun onSettingSelected(setting: Setting)
    }
}
