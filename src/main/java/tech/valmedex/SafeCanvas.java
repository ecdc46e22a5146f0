/*
 * A Canvas subclass that wraps every drawBitmap overload and drawBitmapMesh in try/catch. When the
 * platform call throws an Exception, it is logged as a warning through the class logger and that
 * single draw is skipped instead of propagating. drawView is a static helper that draws a view
 * onto any canvas and ignores null arguments.
 */
package tech.valmedex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * Canvas that catches and logs exceptions thrown while drawing bitmaps.
 */
public class SafeCanvas extends Canvas {
    /**
     * The tag comes from the simple class name. warnError writes only while warn logging is
     * enabled, so with warn off, failures pass silently.
     */
    static final Logger2 log = LoggerFactory2.getLoggerForClass(SafeCanvas.class);

    public SafeCanvas(Bitmap b) { super(b); }

    @Override
    public void drawBitmap(Bitmap c, float v, float v1, Paint p) {
        // Only Exception subclasses are caught, so Errors such as OutOfMemoryError still propagate
        // to the caller.
        try { super.drawBitmap(c, v, v1, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    @Override
    public void drawBitmap(Bitmap b, Rect r, RectF rf, Paint p) {
        try { super.drawBitmap(b, r, rf, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    @Override
    public void drawBitmap(Bitmap b, Rect r, Rect r1, Paint p) {
        try { super.drawBitmap(b, r, r1, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    /**
     * The deprecated int[] colour overloads are forwarded the same way and get the same
     * catch-and-log handling.
     */
    @Override
    @Deprecated
    public void drawBitmap(int[] c, int i, int i1, float v, float v1, int i2, int i3, boolean b, Paint p) {
        try { super.drawBitmap(c, i, i1, v, v1, i2, i3, b, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    @Override
    @Deprecated
    public void drawBitmap(int[] c, int i, int i1, int i2, int i3, int i4, int i5, boolean b, Paint p) {
        try { super.drawBitmap(c, i, i1, i2, i3, i4, i5, b, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    @Override
    public void drawBitmap(Bitmap b, Matrix m, Paint p) {
        try { super.drawBitmap(b, m, p); }
        catch (Exception e) { log.warnError("drawBitmap ", e); }
    }

    @Override
    public void drawBitmapMesh(Bitmap b, int i, int i1, float[] v, int i2, int[] c, int i3, Paint p) {
        try { super.drawBitmapMesh(b, i, i1, v, i2, c, i3, p); }
        catch (Exception e) { log.warnError("drawBitmapMesh ", e); }
    }

    /**
     * Works with any Canvas, not only a SafeCanvas, and draws nothing when either argument is
     * null.
     */
    static public void drawView(Canvas c, View v) {
        // skip drawing when either is missing
        if(v == null || c == null) return;
        v.draw(c);
    }
}
