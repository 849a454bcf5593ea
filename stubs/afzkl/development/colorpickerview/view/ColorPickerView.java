/*
 * Stand-in for ColorPickerView of the ColorPickerView library, which no registry serves: a
 * saturation/value square, a hue bar and, when enabled, an alpha bar. Touching a part moves its
 * value and reports the new colour to the listener. The listener is the app's IndexListener, which
 * stands for the library's colour listener. Only the members the app calls are here.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.IndexListener;

public class ColorPickerView extends View {
    public boolean alphaEnabled;
    private IndexListener listener;
    private float hue;
    private float sat;
    private float val = 1f;
    private int alpha = 0xFF;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    private int touched;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(IndexListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaEnabled = visible;
        if (!visible) {
            alpha = 0xFF;
        }
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    public void setColor(int color, boolean notify) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alpha = alphaEnabled ? Color.alpha(color) : 0xFF;
        invalidate();
        if (notify && listener != null) {
            listener.onSelected(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float bar = 24 * density;
        float gap = 8 * density;
        float bottom = alphaEnabled ? h - bar - gap : h;
        svRect.set(0, 0, w - bar - gap, bottom);
        hueRect.set(w - bar, 0, w, bottom);
        alphaRect.set(0, h - bar, w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pure = Color.HSVToColor(new float[]{hue, 1f, 1f});
        paint.setShader(new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, paint);
        paint.setShader(new LinearGradient(0, svRect.top, 0, svRect.bottom, 0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, paint);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        if (alphaEnabled) {
            int opaque = Color.HSVToColor(new float[]{hue, sat, val});
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);
        float r = 6 * density;
        canvas.drawCircle(svRect.left + sat * svRect.width(), svRect.top + (1f - val) * svRect.height(), r, markerPaint);
        float hy = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hy - density, hueRect.right, hy + density, markerPaint);
        if (alphaEnabled) {
            float ax = alphaRect.left + (1f - alpha / 255f) * alphaRect.width();
            canvas.drawRect(ax - density, alphaRect.top, ax + density, alphaRect.bottom, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = svRect.contains(x, y) ? 1 : hueRect.contains(x, y) ? 2 : alphaEnabled && alphaRect.contains(x, y) ? 3 : 0;
        }
        if (touched == 0) {
            return super.onTouchEvent(event);
        }
        if (touched == 1) {
            sat = clamp((x - svRect.left) / svRect.width());
            val = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (touched == 2) {
            hue = (1f - clamp((y - hueRect.top) / hueRect.height())) * 360f;
        } else {
            alpha = Math.round((1f - clamp((x - alphaRect.left) / alphaRect.width())) * 255f);
        }
        invalidate();
        if (listener != null) {
            listener.onSelected(getColor());
        }
        return true;
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
