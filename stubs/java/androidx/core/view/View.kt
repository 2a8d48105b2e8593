/* Stand-in for AndroidX core-ktx's View.isVisible (an AAR not served here). */
package androidx.core.view

import android.view.View

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) { visibility = if (value) View.VISIBLE else View.GONE }
