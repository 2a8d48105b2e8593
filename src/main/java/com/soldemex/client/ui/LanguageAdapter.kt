/*
 * The language picker's rows: each language by its own name, the chosen one checked, laid out in
 * the direction of the screen's language.
 */
package com.soldemex.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.locale.LanguageOption

class LanguageAdapter(
    context: Context,
    options: List<LanguageOption>,
    private val direction: Int,
    private val selected: String,
    private val layout: Int,
) : ArrayAdapter<LanguageOption>(context, layout, options) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val option = getItem(position)!!
        view.layoutDirection = direction
        view.findViewById<TextView>(com.soldemex.client.R.id.tvLanguageName).text =
            if (option.code == selected) "✓ ${option.name}" else option.name
        return view
    }
}
