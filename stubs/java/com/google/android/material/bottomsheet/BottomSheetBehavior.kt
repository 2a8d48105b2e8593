/*
 * Stand-in for Material Components' BottomSheetBehavior (an AAR not served here): the sheet is
 * always shown whole, so the behavior only keeps the state the app sets.
 */
package com.google.android.material.bottomsheet

import android.view.View

class BottomSheetBehavior<V : View> {
    var state = STATE_EXPANDED
    var skipCollapsed = false

    companion object {
        const val STATE_EXPANDED = 3
        private val behaviors = java.util.WeakHashMap<View, BottomSheetBehavior<View>>()

        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            @Suppress("UNCHECKED_CAST")
            return behaviors.getOrPut(view) { BottomSheetBehavior() } as BottomSheetBehavior<V>
        }
    }
}
