/*
 * Holds the drawing state for a shape drawable: fill, stroke and tint colors, tint mode, padding,
 * scale, alpha, elevation and shadow settings, the shape model and an elevation overlay provider.
 * A state is built either from a shape model with defaults or by copying another state.
 * newDrawable passes this same object, not a copy, to each new g it creates.
 */
package app.ui.support;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.support.g;
import app.ui.support.k_2;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList strokeTintList = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scale;
    public float interpolation;
    public int alpha;
    public float parentAbsoluteElevation;
    public float elevation;
    public float translationZ;
    public int shadowCompatMode;
    public int shadowCompatRadius;
    public int shadowCompatOffset;
    public int shadowCompatRotation;
    public boolean useTintColorForShadow;
    public Paint.Style paintStyle;
    public k_2 shapeAppearanceModel;
    public a1.a_2 elevationOverlayProvider;
    public float strokeWidth;

    /**
     * Starts from defaults: scale and interpolation 1, alpha 255 (opaque), zero elevation and
     * shadow values, FILL_AND_STROKE paint and no overlay provider. strokeWidth stays 0, and every
     * color list and the padding stay null.
     */
    public ShapeDrawableState(k_2 shapeAppearanceModel) {
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.parentAbsoluteElevation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowCompatMode = 0;
        this.shadowCompatRadius = 0;
        this.shadowCompatOffset = 0;
        this.shadowCompatRotation = 0;
        this.useTintColorForShadow = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.elevationOverlayProvider = null;
    }

    /**
     * Copies every field from other. Color lists, the shape model and the overlay provider are
     * shared by reference, while a non-null padding gets a new Rect, so changing one state's
     * padding leaves the other's alone.
     */
    public ShapeDrawableState(ShapeDrawableState other) {
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.parentAbsoluteElevation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowCompatMode = 0;
        this.shadowCompatRadius = 0;
        this.shadowCompatOffset = 0;
        this.shadowCompatRotation = 0;
        this.useTintColorForShadow = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearanceModel = other.shapeAppearanceModel;
        this.elevationOverlayProvider = other.elevationOverlayProvider;
        this.strokeWidth = other.strokeWidth;
        this.fillColor = other.fillColor;
        this.strokeColor = other.strokeColor;
        this.tintMode = other.tintMode;
        this.tintList = other.tintList;
        this.alpha = other.alpha;
        this.scale = other.scale;
        this.shadowCompatOffset = other.shadowCompatOffset;
        this.shadowCompatMode = other.shadowCompatMode;
        this.useTintColorForShadow = other.useTintColorForShadow;
        this.interpolation = other.interpolation;
        this.parentAbsoluteElevation = other.parentAbsoluteElevation;
        this.elevation = other.elevation;
        this.translationZ = other.translationZ;
        this.shadowCompatRadius = other.shadowCompatRadius;
        this.shadowCompatRotation = other.shadowCompatRotation;
        this.strokeTintList = other.strokeTintList;
        this.paintStyle = other.paintStyle;
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }
    }

    /**
     * Each call makes a new g over this same state object and sets its field h to true.
     */
    @Override
    public Drawable newDrawable() {
        g drawable = new g(this);
        drawable.h = true;
        return drawable;
    }

    /**
     * Reports no configuration changes that this state depends on.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
