/*
 * Draws a ring as an antialiased oval stroke inside its bounds, colored by a vertical linear
 * gradient and optionally rotated about its center. Each of the four stop colors is composited
 * over a tint color, which is taken from a ColorStateList for the current state. The shader
 * depends on the bounds, the stroke width and the tint, so changes to those mark shaderDirty, and
 * draw rebuilds the shader before painting.
 */
package tech.valmedex;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;

public class GradientRingDrawable extends Drawable {
    final Rect bounds = new Rect();
    final RectF ovalRect = new RectF();
    final Paint paint;
    /**
     * Its newDrawable returns this very instance, so drawables created from the constant state
     * share all state with this one.
     */
    final DrawableState constantState = new DrawableState();

    private int colorTop;
    private int colorUpper;
    private int colorLower;
    private int colorBottom;
    private boolean shaderDirty = true;

    private ColorStateList tintList;
    private int currentColor;

    float strokeWidth;

    private float rotation;

    public GradientRingDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    public void setColors(int top, int upper, int lower, int bottom) {
        colorTop = top;
        colorUpper = upper;
        colorLower = lower;
        colorBottom = bottom;
    }

    public void setStrokeWidth(float width) {
        if (strokeWidth != width) {
            strokeWidth = width;
            // The painted stroke is 1.3333 times the stored width, while padding and the gradient
            // use the stored width: width 3 paints a 4-pixel stroke but pads 3.
            paint.setStrokeWidth(1.3333f * width);
            shaderDirty = true;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (shaderDirty) {
            paint.setShader(createGradientShader());
            shaderDirty = false;
        }

        // Strokes are centered on the path, so the oval is inset by half the painted width to keep
        // the ring inside the bounds. For example, 100x100 bounds with a 4-pixel stroke give an
        // oval from 2 to 98.
        final float centerX, centerY, halfStroke = paint.getStrokeWidth() / 2f;
        final RectF ovalRect = this.ovalRect;
        copyBounds(bounds);
        ovalRect.set(bounds);
        ovalRect.left += halfStroke;
        ovalRect.top += halfStroke;
        ovalRect.right -= halfStroke;
        ovalRect.bottom -= halfStroke;

        canvas.save();
        centerX = ovalRect.centerX();
        centerY = ovalRect.centerY();
        // Rotation is about the oval's center and is undone by restore, so it does not affect
        // later drawing on the canvas.
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawOval(ovalRect, paint);
        canvas.restore();
    }

    @Override
    public boolean getPadding(Rect padding) {
        int delta = Math.round(strokeWidth);
        padding.set(delta, delta, delta, delta);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setBorderTintList(ColorStateList tint) {
        if (tint != null) {
            // The tint's color for the current state becomes the tint color, or the old color
            // stays if the state has none. A null tint keeps the current color but stops later
            // state changes from altering it.
            currentColor = tint.getColorForState(getState(), currentColor);
        }

        tintList = tint;
        shaderDirty = true;

        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return strokeWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
    }

    public final void setRotation(float rotationInDegrees) {
        if (rotationInDegrees != rotation) {
            rotation = rotationInDegrees;
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        shaderDirty = true;
    }

    @Override
    public boolean isStateful() {
        return (tintList != null && tintList.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        if (tintList != null) {
            int newColor = tintList.getColorForState(stateSet, currentColor);
            if (newColor != currentColor) {
                shaderDirty = true;
                currentColor = newColor;
            }
        }
        if (shaderDirty) {
            invalidateSelf();
        }
        // Reports a change whenever the shader is dirty, even if that was left over from an
        // earlier bounds or tint change.
        return shaderDirty;
    }

    private Shader createGradientShader() {
        final Rect bounds = this.bounds;
        copyBounds(bounds);

        final int[] colors;
        final float position;
        final float[] positions;
        // Stroke width as a fraction of the height, so the outer color bands are about one stroke
        // thick: width 3 over height 100 gives stops at 0, 0.03, 0.5, 0.5, 0.97 and 1.
        final float unitPerPixel = strokeWidth / bounds.height();
        // A color with alpha 0 composited over the tint gives the tint. So the upper color fades
        // to the plain tint by mid-height, and the bottom color fades in from it.
        colors = new int[]{
                ColorUtils.compositeColors(colorTop, currentColor),
                ColorUtils.compositeColors(colorUpper, currentColor),
                ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorUpper, 0), currentColor),
                ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorBottom, 0), currentColor),
                ColorUtils.compositeColors(colorBottom, currentColor),
                ColorUtils.compositeColors(colorLower, currentColor)
        };
        position = unitPerPixel;
        positions = new float[]{
                0,
                position,
                0.5f,
                0.5f,
                1.0f - position,
                1.0f
        };
        return new LinearGradient(0, bounds.top, 0, bounds.bottom,
                colors, positions, Shader.TileMode.CLAMP);
    }

    class DrawableState extends ConstantState {
        private DrawableState() {
        }

        @Override
        public Drawable newDrawable() {
            return GradientRingDrawable.this;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
