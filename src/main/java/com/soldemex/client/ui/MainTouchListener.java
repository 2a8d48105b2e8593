/*
 * Stateless touch listener; the boolean it returns from MainActivity.forwardWireTouch21 tells the
 * platform whether the touch event was consumed.
 */
package com.soldemex.client.ui;

import android.view.MotionEvent;
import android.view.View;

public final class MainTouchListener implements android.view.View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return MainActivity.forwardWireTouch21(view, motionEvent);
    }
}
