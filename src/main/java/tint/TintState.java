/*
 * Shared constant state for TintDrawable: it holds the wrapped drawable's constant state, tint
 * settings and configuration flags, and creates TintDrawable instances that point back to this
 * same state object.
 */
package tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintState extends Drawable.ConstantState {

    public Drawable.ConstantState drawableState;

    public ColorStateList tintList;

    public PorterDuff.Mode tintMode;

    public int changingConfigurations;

    @Override
    public int getChangingConfigurations() {
        Drawable.ConstantState state = drawableState;
        // Reports the union of this state's own flags and the wrapped state's flags, so a
        // configuration change that affects either one is seen.
        return changingConfigurations | (state != null ? state.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        TintDrawable wrapper = new TintDrawable();
        // The new wrapper shares this state object, not a copy.
        wrapper.state = this;
        Drawable.ConstantState drawBaseState = drawableState;
        if (drawBaseState != null) {
            wrapper.setWrappedDrawable(drawBaseState.newDrawable(resources));
        }
        TintDrawable.refreshCaches();
        return wrapper;
    }
}
