/* Stand-in for AndroidX's ContextCompat (an AAR not served here): the framework calls it wraps. */
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic fun getColor(context: Context, id: Int) = context.getColor(id)
    @JvmStatic fun getColorStateList(context: Context, id: Int) = context.getColorStateList(id)
    @JvmStatic fun getDrawable(context: Context, id: Int) = context.getDrawable(id)
    @JvmStatic fun checkSelfPermission(context: Context, permission: String) = context.checkSelfPermission(permission)
}
