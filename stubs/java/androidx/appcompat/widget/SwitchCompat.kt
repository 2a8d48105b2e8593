/* Stand-in for AndroidX's SwitchCompat (an AAR not served here): the framework Switch. */
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

open class SwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs)
