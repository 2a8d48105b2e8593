/*
 * Stand-in for AndroidX's AlertDialog (an AAR not served here): the framework AlertDialog and its
 * Builder under the AppCompat names, with the members the app calls.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ListAdapter

/**
 * Unlike AndroidX, whose AlertDialog is itself a Dialog, this stub only wraps a framework
 * AlertDialog, forwarding DialogInterface and the few members below to it.
 */
class AlertDialog(private val dialog: android.app.AlertDialog) : DialogInterface by dialog {
    val isShowing: Boolean get() = dialog.isShowing
    val window get() = dialog.window
    fun show() = dialog.show()
    fun getButton(which: Int) = dialog.getButton(which)
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = dialog.setOnDismissListener(listener)
    fun setOnShowListener(listener: DialogInterface.OnShowListener?) = dialog.setOnShowListener(listener)

    class Builder(context: Context) {
        private val builder = android.app.AlertDialog.Builder(context)
        fun setTitle(title: CharSequence?) = apply { builder.setTitle(title) }
        fun setMessage(message: CharSequence?) = apply { builder.setMessage(message) }
        fun setView(view: View?) = apply { builder.setView(view) }
        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
        fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?) =
            apply { builder.setAdapter(adapter, listener) }
        fun setSingleChoiceItems(items: Array<out CharSequence>?, checked: Int, listener: DialogInterface.OnClickListener?) =
            apply { builder.setSingleChoiceItems(items, checked, listener) }
        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { builder.setPositiveButton(text, listener) }
        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) =
            apply { builder.setNegativeButton(text, listener) }
        fun create() = AlertDialog(builder.create())
    }
}
