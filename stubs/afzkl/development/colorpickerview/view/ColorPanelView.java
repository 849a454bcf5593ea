/*
 * Stand-in for ColorPanelView of the ColorPickerView library, which no registry serves: a
 * rectangle filled with one colour, with a thin grey border. Only the members the app calls are
 * here.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0xFF6E6E6E);
        colorPaint.setColor(Color.BLACK);
    }

    public void setColor(int color) {
        colorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = getResources().getDisplayMetrics().density;
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        canvas.drawRect(border, border, getWidth() - border, getHeight() - border, colorPaint);
    }
}
