/*
 * Plots one or more time series as a horizontally scrollable chart. It draws value grid lines with
 * size labels, hourly ticks and time labels, a vertical cursor, edge glows on over-scroll and a
 * darkened band over times more than a day old. Adapters join through addSeries; layout or refresh
 * runs updateSize, which finds the data's time range, picks a start that keeps the cursor centred
 * and calls seekTo. seekTo is where viewStart, viewEnd and cursorTime change: it clamps to the
 * padded range, recomputes each series' sample indices and schedules a delayed refreshTask. Drags
 * and taps reach seekTo through onDrag and onTouchEvent, and timeToX and pixelsToTime convert
 * between milliseconds and pixels.
 */
package com.lorsaza.gphone.app2sd.SizeHistory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EdgeEffect;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import unnamed.AppStats;
import unnamed.BaseApplication2;
import unnamed.ChartAdapter;
import unnamed.ChartConfig;
import unnamed.ChartRefreshTask;
import unnamed.LongHolder;
import unnamed.MiscAppUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionUtils;
import unnamed.ProgressCallback;
import unnamed.StatsUpdater;
import unnamed.SystemUtils;
import unnamed.TaskQueue2;
import unnamed.ThemeAttributes;

public class ChartView extends View {

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Links the adapter back to this view, then measures "pb" (a string with both an ascender and
     * a descender) into the adapter's labelBounds, so measureLabels can size the paddings from the
     * full text height. needsLayout makes the next onLayout run updateSize even if the bounds are
     * unchanged. Removing scrollTask before posting it restarts the 100 ms delay, so adding
     * several series in a row leaves a single pending run.
     */
    public final void addSeries(ChartAdapter adapter) {
        adapter.chart = this;
        series.add(adapter);
        adapter.chart.labelPaint.getTextBounds("pb", 0, 2, adapter.labelBounds);
        measureLabels();
        needsLayout = true;
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(scrollTask);
        TaskQueue2.DEFAULT_INSTANCE.postDelayed2(scrollTask, 100);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Pending tasks are cancelled so they do not run against a view that is no longer
        // attached.
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(refreshTask);
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until a layout has given the view and the chart area a non-zero size.
        if (getWidth() == 0 || getHeight() == 0)
            return;
        if (getChartWidth() == 0 || getChartHeight() == 0)
            return;
        // Background grid: for each series with a grid, lines are drawn every gridStep pixels,
        // going up from the chart bottom and stopping at the top padding.
        for(ChartAdapter s: series) {
            if (s.gridStep == 0)
                continue;
            final float gridLeft = leftPadding;
            final float gridRight = viewWidth - rightPadding;
            final float gridTop = topPadding;
            final float chartBottom = getChartBottom();
            final Paint paint = tickPaint;
            for(float y = chartBottom - s.gridStep; y >= gridTop; y -= s.gridStep) {
                canvas.drawLine(gridLeft, y, gridRight, y, paint);
            }
        }

        // Each series is clipped to the chart area, widened upward by extraTop. drawSeries is
        // called once for each set flag bit from 1 to 32 in ascending order, so higher bits paint
        // over lower ones.
        for(ChartAdapter s: series) {
            if (s.sampleCount == 0)
                continue;
            final float clipLeft = leftPadding - 0;
            final float clipRight = viewWidth - rightPadding + 0;
            final float clipTop = topPadding - extraTop;
            final float clipBottom = getChartBottom() + 0;
            final int saveCount = canvas.save();
            canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);
            long startIndex = s.indexForTime(cursorTime);
            s.strokePaint.setStrokeWidth(s.strokeWidth);
            if ((s.flags & 1) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 1);
            if ((s.flags & 2) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 2);
            if ((s.flags & 4) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 4);
            if ((s.flags & 8) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 8);
            if ((s.flags & 16) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 16);
            if ((s.flags & 32) != 0)
                s.drawSeries(canvas, clipBottom, startIndex, 32);
            canvas.restoreToCount(saveCount);
        }

        // The cursor is a full-height vertical line at cursorTime. With the centred anchoring used
        // by seekTo, it sits in the middle of the chart.
        if (showCursor) {
            final float x = timeToX(cursorTime);
            final float top = topPadding;
            final float bottom = getChartBottom();
            final Paint paint = nowPaint;
            canvas.drawLine(x, top, x, bottom, paint);
        }

        {
            // yBottom is moved down by half the stroke so the axis line's top edge lines up with
            // the chart bottom.
            final float halfStroke = strokeWidth / 2;
            final float xLeft = leftPadding - 0;
            final float xRight = getWidth() - rightPadding + 0;
            final float yTop = topPadding;
            final float yBottom = getHeight() - bottomPadding + halfStroke;
            for(ChartAdapter s: series) {
                if (s.gridStep == 0)
                    continue;
                float step = s.gridStep;
                final float strokeWidth2 = strokeWidth / 2;
                final float yPos = 0 - strokeWidth2;
                final Paint paint = gridPaint;
                final float ll = tickLength;
                // Short left-axis ticks of tickLength at the same heights as the grid lines, each
                // shifted up by half a stroke.
                for(float y = yBottom - step; y >= yTop; y -= s.gridStep) {
                    final float yStart = y + yPos;
                    canvas.drawLine(xLeft, yStart, xLeft + ll, yStart, paint);
                }
            }

            // Skipped when the bottom padding cannot even hold an axis stroke, so there is no room
            // for ticks or labels.
            if (bottomPadding >= strokeWidth) {
                // t is the start of the day containing viewStart, moved forward by one viewport
                // interval when that day began before the view.
                long t = SystemUtils.startOfDay(viewStart);
                if (t < viewStart)
                    t += viewport.intervalMillis;
                final Calendar cal = SystemUtils.getCalendar();
                cal.setTimeInMillis(t);
                final float chartBottom = getChartBottom();
                final long rightEdgeTime = viewEnd;
                final long first = firstSeen;
                final long last = lastTime;
                final float height = labelHeight;
                final ChartConfig config = viewport;
                final ChartView mTag = config.chart;
                final Paint paint = mTag.gridPaint;

                // Hourly ticks on the time axis, longer ones every 4 hours
                long d = SystemUtils.startOfDay(Math.max(t, first));
                cal.setTimeInMillis(d);
                for (; d <= config.intervalMillis + last; d = cal.getTimeInMillis()) {
                    if (d >= first) {
                        final float position = mTag.timeToX(d);
                        // Hours divisible by 4 get a tick of labelHeight (1.6 × tickLength), and
                        // other hours get a plain tickLength tick.
                        canvas.drawLine(position, chartBottom, position, chartBottom
                                + (cal.get(Calendar.HOUR_OF_DAY) % 4 == 0 ? height : mTag.tickLength), paint);
                    }
                    if (d >= rightEdgeTime)
                        break;
                    cal.add(Calendar.HOUR_OF_DAY, 1);
                }
            }

            canvas.drawLine(xLeft - halfStroke, yBottom, xRight, yBottom, gridPaint);
            if (hasLabelText)
                canvas.drawLine(xLeft, yTop, xLeft, yBottom, gridPaint);

            if (bottomPadding >= strokeWidth) {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                labelPaintAlt.setTextAlign(Paint.Align.CENTER);
                // labelY places the time text in the band reserved under the ticks by
                // measureLabels.
                final float labelY = getHeight() - labelHeight + labelGap;
                long t = SystemUtils.startOfDay(viewStart);
                if (t < viewStart)
                    t += viewport.intervalMillis;
                final Calendar cal = SystemUtils.getCalendar();
                cal.setTimeInMillis(t);
                {
                    final ChartConfig config = viewport;
                    final long rightEdgeTime = viewEnd;
                    final long leftEdgeTime = firstSeen;
                    final long rightLimit = lastTime;
                    final ChartView mTag = config.chart;
                    final Paint paint = mTag.labelPaint;

                    long d = SystemUtils.startOfDay(Math.max(t, leftEdgeTime));
                    cal.setTimeInMillis(d);
                    // This follows the same hourly walk as the ticks, but it runs one interval
                    // past viewEnd so a label cut off at the right edge is still drawn.
                    for (; d <= config.intervalMillis + rightLimit; d = cal.getTimeInMillis()) {
                        if (d >= leftEdgeTime) {
                            final float position = mTag.timeToX(d);
                            canvas.drawText(
                                    DateUtils.formatDateTime(mTag.getContext(), cal.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME
                                            | DateUtils.FORMAT_ABBREV_ALL), position, labelY, paint);
                        }
                        if (d >= rightEdgeTime + config.intervalMillis)
                            break;
                        cal.add(Calendar.HOUR_OF_DAY, 1);
                    }
                }
                labelPaint.setTextAlign(Paint.Align.LEFT);
                for(ChartAdapter s: series) {
                    if (s.gridStep == 0)
                        continue;
                    // Value labels next to the horizontal grid lines
                    final Paint paint = s.chart.labelPaint;
                    // The text is centred on its grid line by half the "pb" height, then lifted by
                    // 2 dp plus the font descent so it sits just above the line.
                    final float halfTextHeight = s.labelBounds.height() / 2.0F;
                    final ChartView chart = s.chart;
                    final float labelX = chart.leftPadding + chart.tickLength + chart.labelGap;
                    final float top = chart.topPadding;
                    final float bottom = chart.getChartBottom();
                    final float descent = paint.descent();
                    final float textOffset = -(PermissionUtils.dpToPx(2.0F) + descent);
                    long value = s.gridValueStep;
                    // The 0.1 px margin keeps a label from being drawn on a line that lands at the
                    // top edge through float rounding.
                    final float limit = top + 0.1F;
                    for(float y = bottom - s.gridStep; y > limit; y -= s.gridStep) {
                        canvas.drawText(MiscAppUtils.formatFileSize(value, 2, false), labelX, y + halfTextHeight + textOffset, paint);
                        value += s.gridValueStep;
                    }
                }
                labelPaint.setTextAlign(Paint.Align.RIGHT);
            }
        }

        boolean needsInvalidate = false;
        // EdgeEffect draws along the top of its canvas. Rotating 270° and translating turns that
        // edge into the chart's left side, so the size is given as (height, width).
        if (!leftEdge.isFinished()) {
            final int restoreCount = canvas.save();
            final float width = getChartWidth();
            final float height = getChartHeight();
            canvas.rotate(270);
            canvas.translate(-height - topPadding, leftPadding);
            leftEdge.setSize((int) height, (int) width);
            // draw returns true while the glow is still animating, which requests another frame
            // below.
            needsInvalidate |= leftEdge.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        if (!rightEdge.isFinished()) {
            final int restoreCount = canvas.save();
            final float width = getChartWidth();
            final float height = getChartHeight();
            // The right glow uses a 90° rotation, with the origin moved to the chart's right edge.
            canvas.rotate(90);
            canvas.translate(topPadding, -width - leftPadding);
            rightEdge.setSize((int) height, (int) width);
            needsInvalidate |= rightEdge.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        if (needsInvalidate)
            ViewCompat.postInvalidateOnAnimation(this);

        if (highlightVisible && !highlightEnabled) {
            // The band covers the times from the padded data start (minTime) up to one day
            // (86400000 ms) before now, cut to the visible window. When the band is empty, onDraw
            // returns, and since this is the last step nothing else is skipped.
            long right = System.currentTimeMillis() - 86400000;
            long left = minTime;
            if (left < viewStart)
                left = viewStart;
            if (right > viewEnd)
                right = viewEnd;

            if (left >= right)
                return;

            float top = topPadding;
            float bottom = getChartBottom();
            final float xLeft = timeToX(left);
            final float xRight = timeToX(right);

            final int saveCount = canvas.save();
            canvas.clipRect(xLeft, top, xRight, bottom);
            // The band is darkened with semi-transparent black.
            canvas.drawColor(0xC0000000);
            if (highlightLayout != null) {
                final float dx = getWidth();
                // The text is rotated 90° to run top to bottom, then centred across the space
                // between the band's right edge and the chart's right edge. This is why updateSize
                // wraps the layout at viewHeight.
                canvas.translate(dx, 0);
                canvas.rotate(90);
                canvas.translate(0, (viewWidth - rightPadding - xRight + dx) / 2 - textBounds.height());
                highlightLayout.draw(canvas);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // With no series there is nothing to measure yet. needsLayout makes the first layout after
        // addSeries do a full update.
        if (series.size() == 0) {
            needsLayout = true;
            return;
        }

        if (!changed && !needsLayout)
            return;

        int w = right - left;
        int h = bottom - top;
        updateSize(w, h, needsLayout);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Only single-finger gestures scroll the chart. Multi-touch goes to the default handling.
        if (e.getPointerCount() != 1)
            return super.onTouchEvent(e);

        boolean invalidate = false;
        boolean handled = false;

        final int action = e.getActionMasked();
        final float x = e.getX();
        e.getY();
        // This is the time elapsed since the down event, used below to reject long presses as
        // taps.
        final long eventTime = e.getEventTime() - e.getDownTime();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                isTap = true;
                // startScrollX records where firstSeen was drawn at touch-down. onDrag measures
                // scrollDelta against it to decide whether the finger moved beyond the touch slop.
                startScrollX = timeToX(firstSeen);
                touchState = TOUCH_STATE_HORIZONTAL_SCROLL;
                lastX = x;
                // While dragging is set, seekTo does not call loadRange on the series. finishDrag
                // runs on the series at up or cancel.
                for(ChartAdapter s: series)
                    s.dragging = true;
                handled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_HORIZONTAL_SCROLL){
                    invalidate = onDrag(x);
                    if (Math.abs(scrollDelta) > touchSlop)
                        isTap = false;
                    if (changeListener != null)
                        changeListener.onFinished();
                    handled = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_HORIZONTAL_SCROLL) {
                    touchState = TOUCH_STATE_IDLE;
                    onDrag(x);
                    if (Math.abs(scrollDelta) > touchSlop)
                        isTap = false;
                    // A press longer than 1.5 times the system tap timeout is not a tap, even
                    // without movement.
                    if (eventTime > ViewConfiguration.getTapTimeout() * 3L / 2L)
                        isTap = false;
                    if (action == MotionEvent.ACTION_CANCEL)
                        isTap = false;
                    scrollDelta = 0;
                    leftEdge.onRelease();
                    rightEdge.onRelease();
                    for(ChartAdapter s: series)
                        s.finishDrag();
                    invalidate = true;
                    handled = true;
                }
                break;
        }

        if (invalidate) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        if (handled && action == MotionEvent.ACTION_UP && isTap) {
            isTap = false;
            // Move the cursor to the tapped time
            final float offset = downX - leftPadding;
            // tapTime is the tapped offset from viewStart in ms, cut to whole seconds. Because the
            // cursor sits at viewStart + span/2, seeking to viewStart + t puts the tapped time
            // under the cursor. Example: viewStart 1000000, span 600000, cursor 1300000, tapTime
            // 100000 gives t = −200000; seekTo(800000) then sets the cursor to 1100000, the tapped
            // time.
            final long tapTime = (long) ((offset * viewport.intervalMillis / viewport.scale + .5f) / 1000) * 1000;
            long t = tapTime + viewStart - cursorTime;

            if (t != 0) {
                seekTo(viewStart + t);
            }
        }

        if (handled)
            return true;
        return super.onTouchEvent(e);
    }

    /**
     * Scrolls the visible range to start at the given time, clamped to the data range.
     * Returns true if the requested position had to be clamped.
     */
    public final boolean seekTo(long timestamp) {
        boolean supercede;
        final long span = pixelsToTime(getChartWidth());
        final long oldCursor = cursorTime;
        viewStart = timestamp;
        viewEnd = timestamp + span;
        final long totalRight = maxTime;
        final long totalLeft = minTime;
        if (totalRight - totalLeft >= span) {
            if (timestamp < totalLeft) {
                viewStart = totalLeft;
                viewEnd = totalLeft + span;
                supercede = true;
            } else {
                supercede = false;
            }
            if (viewEnd > totalRight) {
                viewEnd = totalRight;
                viewStart = totalRight - span;
                supercede = true;
            }
        } else if (timestamp == totalLeft) {
            supercede = false;
        } else {
            viewStart = totalLeft;
            viewEnd = totalLeft + span;
            supercede = true;
        }

        if (isAnchoredEnd)
            cursorTime = (span + 1) / 2 + viewStart;
        else {
            // Without end anchoring, the cursor sits 12 dp of time before the right edge.
            final long gap = pixelsToTime(PermissionUtils.dpToPxRounded(12));
            cursorTime = viewEnd - gap;
        }

        for(ChartAdapter s: series) {
            final long vStart = viewStart;
            final long vEnd = viewEnd;
            final ArrayList stamps = s.timestamps;
            final int count = s.sampleCount;
            if (count != 0) {
                s.startIndex = 0;
                for(int i = count - 1; i >= 0; --i) {
                    if ((Long) stamps.get(i) <= vStart) {
                        s.startIndex = i;
                        break;
                    }
                }
                s.endIndex = s.sampleCount - 1;
                for(int i = s.startIndex; i < s.sampleCount; ++i) {
                    if ((Long) stamps.get(i) >= vEnd) {
                        s.endIndex = i;
                        break;
                    }
                }
            }
            if (!s.dragging)
                s.loadRange(s.visibleRange());
        }

        if (cursorTime != oldCursor) {
            // Removing the task before posting it restarts the 300 ms delay, so a stream of drag
            // moves produces one refresh after the cursor stops changing.
            TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(refreshTask);
            TaskQueue2.DEFAULT_INSTANCE.postDelayed2(refreshTask, 300);
        }
        ViewCompat.postInvalidateOnAnimation(this);

        return supercede;
    }

    public final void init() {
        final Context context = getContext();

        // In the layout editor, the density is set up here so the dp conversions below work.
        if (isInEditMode())
            PermissionUtils.initDensity(context);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);

        labelGap = PermissionUtils.dpToPx(2);
        strokeWidth = PermissionUtils.dpToPx(2);
        tickLength = PermissionUtils.dpToPx(4);
        // The long 4-hour ticks are 1.6 × 4 dp = 6.4 dp. measureLabels also reserves this height
        // in the bottom padding.
        labelHeight = (float) tickLength * 1.6f;

        gridPaint = new Paint();
        // Each paint's colour depends on whether the theme is floating. The dimmed and secondary
        // paints also follow the system-colours preference, and that lookup is skipped in edit
        // mode.
        gridPaint.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                ? R.color.chart_grid : R.color.chart_grid_float));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);

        dimGridPaint = new Paint(gridPaint);
        if (!isInEditMode()) {
            final boolean useSysColors = PrefWnd.useSystemColors(context);
            dimGridPaint.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                    ? (useSysColors ? R.color.chart_dim_grid_sys : R.color.chart_dim_grid)
                    : (useSysColors ? R.color.chart_dim_grid_float_sys : R.color.chart_dim_grid_ext)));
        }

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                ? R.color.chart_label : R.color.chart_label_float));
        labelPaint.setTextSize(9f * PermissionUtils.scaledDensityScale);

        labelPaintAlt = new Paint(labelPaint);
        if (!isInEditMode()) {
            final boolean useSysColors = PrefWnd.useSystemColors(context);
            labelPaintAlt.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                    ? (useSysColors ? R.color.chart_label_secondary_sys : R.color.chart_label_secondary)
                    : (useSysColors ? R.color.chart_alert_secondary_float_sys : R.color.chart_alert_secondary_float)));
        }

        viewport = new ChartConfig(this);

        tickPaint = new Paint();
        tickPaint.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                ? R.color.chart_tick : R.color.chart_tick_fl));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(PermissionUtils.dpToPx(1));

        nowPaint = new Paint();
        nowPaint.setColor(context.getColor(ThemeAttributes.isNotFloating(context)
                ? R.color.chart_pin : R.color.chart_pin_fl));
        nowPaint.setStyle(Paint.Style.STROKE);
        nowPaint.setStrokeWidth(PermissionUtils.dpToPx(2));

        // These start values make the first comparison in updateSize accept any sample as the new
        // bound. A cursorTime of 0 tells updateSize that no position has been chosen yet.
        minTime = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
        firstSeen = Long.MAX_VALUE;
        lastTime = Long.MIN_VALUE;
        viewEnd = 0;
        viewStart = 0;
        cursorTime = 0;
        touchState = TOUCH_STATE_IDLE;
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(refreshTask);
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(scrollTask);
        viewWidth = 0;
        viewHeight = 0;
        measureLabels();

        if (!isInEditMode()) {
            final Random random = BaseApplication2.random;
            this.highlightEnabled = NetworkUtils.getInstance().isHighlightAllowed();
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(PermissionUtils.dpToPx(18));
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(PermissionUtils.dpToPx(2), PermissionUtils.dpToPx(1), PermissionUtils.dpToPx(1), Color.BLACK);
        this.emptyText = context.getString(R.string.waiting);
        textBounds = new Rect();
        // textBounds gives the height of the waiting text, which onDraw uses to offset the rotated
        // highlight text.
        textPaint.getTextBounds(emptyText, 0, emptyText.length(), textBounds);
    }

    public final void refresh() {
        updateSize(getWidth(), getHeight(), true);
    }

    /**
     * Zero sizes are ignored. When force is false, an unchanged size is ignored too, so refresh
     * and needsLayout are the ways to redo the work at the same size. Series are reloaded first so
     * the time range below is taken from their current timestamps.
     */
    public final void updateSize(int w, int h, boolean force) {
        if (w == 0 || h == 0)
            return;
        if (!force && viewWidth == w && viewHeight == h)
            return;
        needsLayout = false;
        viewWidth = w;
        viewHeight = h;

        for(ChartAdapter s: series) {
            if (!s.dragging)
                s.loadRange(s.visibleRange());
        }

        if (series.size() != 0) {
            final long[] values = new long[2];
            minTime = Long.MAX_VALUE;
            maxTime = Long.MIN_VALUE;
            for(ChartAdapter s: series) {
                long firstValue, lastValue;
                final ArrayList ss = s.timestamps;
                if (s.sampleCount > 0) {
                    // The first and last timestamps are taken as each series' bounds, which relies
                    // on ascending order.
                    values[0] = firstValue = (Long) ss.get(0);
                    values[1] = lastValue = (Long) ss.get(s.sampleCount - 1);

                    if (ChartView.this.minTime > firstValue)
                        ChartView.this.minTime = firstValue;
                    if (ChartView.this.maxTime < lastValue)
                        ChartView.this.maxTime = lastValue;
                }
                else
                    values[1] = values[0] = System.currentTimeMillis();
            }
            // firstSeen and lastTime keep the true data range. minTime and maxTime are then
            // widened by half the visible span, so the first and last samples can be scrolled to
            // the centred cursor. For example, a 600000 ms span widens each end by 300000 ms.
            firstSeen = minTime;
            lastTime = maxTime;

            final long width = (pixelsToTime(getChartWidth()) + 1) / 2;
            minTime -= width;
            maxTime += width;
        }

        final long start;
        {
            final long width = pixelsToTime(getChartWidth());
            if (isAnchoredEnd) {
                // On the first layout (cursorTime still 0), the view opens at the right end of the
                // data. Later it is re-centred on the existing cursor, so resizing keeps the same
                // time under the cursor.
                if (cursorTime == 0)
                    start = maxTime - width;
                else
                    start = cursorTime - width / 2;
            }
            else {
                long gap = pixelsToTime(PermissionUtils.dpToPxRounded(12));
                if (cursorTime == 0)
                    start = gap + (maxTime - width);
                else
                    start = gap + (cursorTime - width);
            }
        }
        seekTo(start);
        TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(refreshTask);
        TaskQueue2.DEFAULT_INSTANCE.postDelayed2(refreshTask, 300);

        // The text is drawn rotated, so it wraps at the view height
        highlightLayout = new StaticLayout(emptyText, textPaint, viewHeight, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
    }

    /**
     * The finger's movement since the last event is turned into time, with the sign flipped so
     * dragging right shows earlier times. Only when seekTo reports clamping does the total
     * distance since touch-down, as a fraction of the chart width, pull the glow on the side being
     * pushed past. The glow is released at once so it fades rather than holding. Returns true
     * while either glow is visible.
     */
    public final boolean onDrag(float x) {
        final float overScrollX = x - downX;
        final float absOverScrollX = Math.abs(overScrollX);

        final long time = pixelsToTime(lastX - x);
        boolean invalidate = false;
        boolean haveSource = (time != 0) ? seekTo(viewStart + time) : false;
        if (haveSource) {
            final float pull = absOverScrollX / getChartWidth();
            if (overScrollX < 0) {
                rightEdge.onPull(pull);
                if (!rightEdge.isFinished()) {
                    rightEdge.onRelease();
                }
            } else {
                leftEdge.onPull(pull);
                if (!leftEdge.isFinished()) {
                    leftEdge.onRelease();
                }
            }
            if (!leftEdge.isFinished() || !rightEdge.isFinished())
                invalidate = true;
        }

        // scrollDelta is how far, in pixels, the drawing of firstSeen has moved since touch-down.
        // onTouchEvent compares it with the touch slop.
        scrollDelta = startScrollX - timeToX(firstSeen);
        lastX = x;
        return invalidate;
    }

    public final float timeToX(long timestamp) {
        // Each viewport.intervalMillis of time covers viewport.scale pixels, counted from
        // viewStart at the left padding. Example: with scale 100 and interval 3600000, a time
        // 1800000 ms after viewStart lands 50 px right of leftPadding.
        return (float) (timestamp - viewStart) / viewport.intervalMillis * viewport.scale + leftPadding;
    }

    public final long pixelsToTime(float pixels) {
        // This is the inverse of timeToX for a length in pixels, cut to whole seconds. With scale
        // 100 and interval 3600000, 50 px gives 1800000.5 ms; dividing by 1000 gives 1800.0005,
        // which becomes 1800 and then 1800000 ms. Negative lengths are truncated toward zero.
        return (long) ((pixels / viewport.scale * viewport.intervalMillis + 0.5F) / 1000.0F) * 1000L;
    }

    public final float getChartWidth() {
        return Math.max(0, viewWidth - rightPadding - leftPadding);
    }

    /**
     * Uses the same band bounds as the darkened band in onDraw and returns its width in pixels.
     * Returns 0 when the band is hidden or empty.
     */
    public final float getHighlightWidth() {
        if (!highlightVisible)
            return 0;
        long right = System.currentTimeMillis() - 86400000;
        long left = minTime;
        if (left < viewStart)
            left = viewStart;
        if (right > viewEnd)
            right = viewEnd;

        if (left >= right)
            return 0;

        final float xLeft = timeToX(left);
        final float xRight = timeToX(right);
        return xRight - xLeft;
    }

    public final float getChartHeight() {
        return Math.max(0, getChartBottom() - topPadding);
    }

    public final float getChartBottom() {
        // Measured from viewHeight (the size last given to updateSize), not from getHeight().
        return viewHeight - bottomPadding;
    }

    /**
     * The local labelHeight holds the tallest series label, while this.labelHeight is the
     * long-tick length from init. When any label exists, the bottom padding reserves the text
     * height plus the gap plus the long tick plus a stroke; otherwise it reserves only the stroke.
     */
    public final void measureLabels() {
        final Rect dimensions = new Rect();
        hasLabelText = false;
        float labelWidth = 0;
        float labelHeight = 0;

        for(ChartAdapter s: series) {
            dimensions.set(0, s.labelBounds.top, 0, s.labelBounds.bottom);
            float ll = dimensions.width();
            float nn = dimensions.height();
            if (labelWidth < ll)
                labelWidth = ll;
            hasLabelText = true;
            if (labelHeight < nn)
                labelHeight = nn;
        }

        leftPadding = ((labelWidth != 0) ? (labelWidth + labelGap) : labelWidth) + 0 + strokeWidth + 0;
        rightPadding = 0 + strokeWidth + 0;
        topPadding = extraTop + strokeWidth;
        bottomPadding = ((labelHeight != 0) ? (labelHeight + (labelGap + this.labelHeight)) : labelHeight) + strokeWidth + 0;
    }

    /**
     * Builds one AppStats for the given time. cacheSize holds the timestamp, and the integer
     * fields are read from each series' valueMap under keys 1 to 32. The size fields are filled
     * through LongHolders that start at −1, so a field that collect does not set stays −1. Each
     * series overwrites the previous series' values, and with no series only cacheSize is set.
     */
    public final AppStats createSnapshot(long timestamp) {
        final AppStats appInfo = new AppStats();
        appInfo.cacheSize = timestamp;
        for(ChartAdapter s: series) {
            final Map vv = s.valueMap;
            appInfo.installLocation = ((Number) vv.get(1)).intValue();
            appInfo.flags = ((Number) vv.get(2)).intValue();
            appInfo.targetSdk = ((Number) vv.get(4)).intValue();
            appInfo.minSdk = ((Number) vv.get(8)).intValue();
            appInfo.versionCode = ((Number) vv.get(16)).intValue();
            appInfo.uid = ((Number) vv.get(32)).intValue();
            final LongHolder code = new LongHolder();
            code.value = -1;
            final LongHolder info = new LongHolder();
            info.value = -1;
            final LongHolder size = new LongHolder();
            size.value = -1;
            final LongHolder lastUpd = new LongHolder();
            lastUpd.value = -1;
            final LongHolder ext = new LongHolder();
            ext.value = -1;
            final LongHolder data = new LongHolder();
            data.value = -1;
            s.collect(s.indexForTime(appInfo.cacheSize), s.flags, new StatsUpdater(code, info, size, lastUpd, ext, data));
            appInfo.codeSize = code.value;
            appInfo.firstInstalled = info.value;
            appInfo.maxSize = size.value;
            appInfo.lastUpdated = lastUpd.value;
            appInfo.externalCacheSize = ext.value;
            appInfo.dataSize = data.value;
        }
        return appInfo;
    }

    public static final int zero = 0;

    /**
     * viewStart and viewEnd are the visible window in ms, always span apart after seekTo.
     */
    public long viewStart;
    public long viewEnd;
    public float leftPadding;
    public float rightPadding;
    public float topPadding;
    public float bottomPadding;
    public float labelHeight;
    public float tickLength;
    /**
     * maxTime and minTime are the data range widened by half a span, and seekTo clamps against
     * them.
     */
    public long maxTime;
    public long minTime;
    private static final int TOUCH_STATE_IDLE = 0;
    private static final int TOUCH_STATE_HORIZONTAL_SCROLL = 1;
    public float strokeWidth;
    public int viewWidth;
    public int viewHeight;
    public Paint gridPaint;
    public Paint tickPaint;
    public Paint dimGridPaint;
    public Paint labelPaint;
    public Paint labelPaintAlt;
    /**
     * lastTime and firstSeen are the unwidened first and last sample times. The tick and label
     * walks in onDraw use them as limits.
     */
    public long lastTime;
    /**
     * cursorTime is the time under the cursor line, and a refresh is posted whenever it changes.
     */
    public long cursorTime;
    public float labelGap;
    public boolean highlightEnabled;
    public boolean highlightVisible;
    public StaticLayout highlightLayout;
    public ChartConfig viewport;

    public ProgressCallback changeListener;
    public float downX;
    public long firstSeen;
    public float lastX;
    public float startScrollX;
    public boolean isTap;
    public float scrollDelta;

    public int touchState;
    public Paint nowPaint;
    public final ArrayList<ChartAdapter> series = new ArrayList<>(2);
    /**
     * When true, seekTo and updateSize keep the cursor in the middle of the window rather than
     * near the right edge.
     */
    public final boolean isAnchoredEnd = true;
    public boolean needsLayout;
    public int touchSlop;
    public EdgeEffect leftEdge;
    public EdgeEffect rightEdge;
    public TextPaint textPaint;
    public String emptyText;
    public Rect textBounds;
    public float extraTop = 0;
    public boolean hasLabelText;
    public boolean showCursor = true;

    /**
     * The second argument tells the two tasks apart: 0 is posted after cursor changes and 1 after
     * addSeries.
     */
    public final ChartRefreshTask refreshTask = new ChartRefreshTask(this, 0);
    public final ChartRefreshTask scrollTask = new ChartRefreshTask(this, 1);
}
