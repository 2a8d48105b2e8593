/*
 * Stand-in for Material Components' BottomSheetDialog (an AAR not served here): a framework
 * Dialog whose content sits in a full-width sheet, id design_bottom_sheet, at the screen's bottom.
 */
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.R

open class BottomSheetDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun setContentView(view: View) {
        val sheet = FrameLayout(context)
        sheet.id = R.id.design_bottom_sheet
        sheet.addView(view)
        super.setContentView(sheet)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun setContentView(layoutResId: Int) =
        setContentView(layoutInflater.inflate(layoutResId, FrameLayout(context), false))
}
