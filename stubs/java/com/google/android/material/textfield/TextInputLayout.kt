/*
 * Stand-in for Material Components' TextInputLayout (an AAR not served here): a LinearLayout
 * around its EditText; its hint is shown in that EditText.
 */
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

open class TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var hint: CharSequence?
        get() = (getChildAt(0) as? EditText)?.hint
        set(value) { (getChildAt(0) as? EditText)?.hint = value }
}
