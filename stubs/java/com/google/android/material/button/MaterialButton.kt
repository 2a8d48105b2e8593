/*
 * Stand-in for Material Components' MaterialButton (an AAR not served here): the framework Button
 * with the shape, stroke and icon properties the app sets, drawn as a rounded background and a
 * start icon.
 */
package com.google.android.material.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button

open class MaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Button(context, attrs) {
    private val shape = GradientDrawable()
    var cornerRadius = 0
        set(value) { field = value; shape.cornerRadius = value.toFloat(); background = shape }
    var strokeColor: ColorStateList? = null
        set(value) { field = value; shape.setStroke(strokeWidth, value); background = shape }
    var strokeWidth = 2
    var insetTop = 0
    var insetBottom = 0
    var iconSize = 0
    var iconPadding = 0
        set(value) { field = value; compoundDrawablePadding = value }
    var iconTint: ColorStateList? = null
        set(value) { field = value; icon?.setTintList(value) }
    var icon: Drawable? = null
        set(value) {
            field = value
            if (value != null && iconSize > 0) value.setBounds(0, 0, iconSize, iconSize)
            value?.setTintList(iconTint)
            setCompoundDrawablesRelative(value, null, null, null)
        }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        shape.color = tint
        background = shape
    }
}
