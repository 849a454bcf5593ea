/*
 * Draws a round chart of the space figures in data, which CircleProgressRenderer renders into a
 * square bitmap centred in the view.
 */
package com.lorsaza.gphone.app2sd.dash;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleProgressRenderer;
import unnamed.CircleWidgetConfig;

public class CircleView extends View {

    public CircleWidgetConfig data;
    public CircleProgressRenderer renderer;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until data holds a positive totalSpace; renderer must be set by then.
        if ((data == null) || (data.totalSpace <= 0)) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height);

        if (size <= 0) {
            return;
        }

        // The bitmap side is the shorter view side, centred: a 300x200 view draws a 200 bitmap at
        // x 50, y 0.
        canvas.drawBitmap(renderer.renderBitmap(data.availableSpace, data.usedSpace,
                    data.freeSpace, data.totalSpace, data.innerStrokeWidth,
                    data.sizeText, data.innerText, size),
                (width - size) / 2f, (height - size) / 2f, null);
    }
    
}
