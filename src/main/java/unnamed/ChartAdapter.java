/*
 * Reads the rows of a history source into two parallel lists, one time and one six-slot size array
 * per sample, oldest first, and keeps the value scale that ChartView draws them against. loadRange
 * finds the largest enabled value in the visible index range and rounds it up through niceStep to
 * five grid steps. It then either jumps to that scale or animates maxValue there, and updateGrid
 * derives the grid spacing from maxValue. drawSeries needs chart to be set, since it reads the
 * chart's height and time axis without a null check.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One series set of the size-history chart: the samples of a history source, one line per flag
 * (1 total, 2 free, 4 used, 8 cache, 16 data, 32 app code: the chart's size labels), and the value
 * scale of the visible range. An app's rows add their external sizes in, and have no free or used space.
 * The scale moves to a new maximum with a short animation.
 */
public final class ChartAdapter {
    /**
     * Each flag's bit position is its slot in a sample row, and COLORS gives the line colour of
     * the flag at the same position.
     */
    public static final int[] FLAGS = {1, 2, 4, 8, 16, 32};
    public static final int[] COLORS = {0xFF1E88E5, 0xFFBA68C8, 0xFF43A047, 0xFFE65100, 0xFFE53935, 0xFF0097A7};

    public ChartView chart;
    public final Rect labelBounds = new Rect();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float strokeWidth;
    public final ArrayList<Long> timestamps = new ArrayList<>();
    public final ArrayList<long[]> values = new ArrayList<>();
    public final Map<Integer, Number> valueMap = new HashMap<>();
    public int sampleCount;
    public int flags;
    /**
     * Inclusive sample indices of the shown range; endIndex is -1 when there are no samples.
     */
    public int startIndex;
    public int endIndex;
    public boolean dragging;
    public boolean dirty;
    public boolean animating;
    public float gridStep;
    public long gridValueStep;
    /**
     * The top of the scale in bytes and the divisor when plotting; 0 means no scale yet, so the
     * next loadRange sets one without animating.
     */
    public long maxValue;
    /**
     * The scale being animated to; loadRange compares against it to skip restarting an animation
     * toward the same value.
     */
    public long targetMax;
    public ValueAnimator animator;

    public ChartAdapter(Context context, int flags, Object source) {
        this.flags = flags;
        strokeWidth = PermissionUtils.dpToPx(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        for (int i = 0; i < FLAGS.length; i++) {
            valueMap.put(FLAGS[i], COLORS[i]);
        }
        setSamples(itemsOf(source));
    }

    /**
     * Reads a public field named items by reflection; a missing field, a failed access or a
     * non-list value all give an empty list, so the chart shows no samples.
     */
    public static List<?> itemsOf(Object source) {
        try {
            Object items = source.getClass().getField("items").get(source);
            if (items instanceof List) {
                return (List<?>) items;
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    public final void setSamples(List<?> items) {
        timestamps.clear();
        values.clear();
        // the queries give the rows newest first; the chart reads its samples oldest first
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof DeviceSizeHistory) {
                DeviceSizeHistory h = (DeviceSizeHistory) item;
                timestamps.add(h.updateTime);
                // Free space is total minus used, clamped at 0 when a row reports more used than
                // total.
                values.add(new long[]{h.totalSize, Math.max(0, h.totalSize - h.usedSize), h.usedSize,
                        h.cacheSize, h.dataSize, h.codeSize});
            } else if (item instanceof AppSizeHistory) {
                AppSizeHistory h = (AppSizeHistory) item;
                long cache = h.cache + h.extCache;
                long data = h.data + h.extData;
                long code = h.code + h.extCode;
                timestamps.add(h.updateTime);
                values.add(new long[]{cache + data + code, 0, 0, cache, data, code});
            }
        }
        sampleCount = timestamps.size();
        startIndex = 0;
        endIndex = sampleCount - 1;
    }

    public final long valueAt(int index, int flag) {
        if (index < 0 || index >= sampleCount) {
            return 0;
        }
        // The flag's bit number picks the slot: 1 gives 0, 8 gives 3, 32 gives 5; a flag of 0 has
        // 32 trailing zeros, past the row, and reads 0.
        int bit = Integer.numberOfTrailingZeros(flag);
        long[] row = values.get(index);
        return bit < row.length ? row[bit] : 0;
    }

    /**
     * The last sample at or before the time, or 0 when every sample is later.
     */
    public final long indexForTime(long time) {
        int index = 0;
        for (int i = 0; i < sampleCount; i++) {
            if (timestamps.get(i) <= time) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    /**
     * The time of the last sample at or before the time, or 0 when every sample is later.
     */
    public final long getTimeAt(long time) {
        long found = 0;
        for (int i = 0; i < sampleCount; i++) {
            long sampleTime = timestamps.get(i);
            if (sampleTime > time) {
                break;
            }
            found = sampleTime;
        }
        return found;
    }

    public final long[] visibleRange() {
        return new long[]{startIndex, endIndex};
    }

    /**
     * Sets the scale so that the largest shown value of the range fits with some headroom, and the
     * grid lines fall on round sizes.
     */
    public final void loadRange(long[] range) {
        long max = 0;
        // The range is clamped to the sample indices; with no samples, to is -1, the loop does not
        // run and max stays 0.
        int from = (int) Math.max(0, range[0]);
        int to = (int) Math.min(sampleCount - 1, range[1]);
        for (int i = from; i <= to; i++) {
            for (int flag : FLAGS) {
                if ((flags & flag) != 0) {
                    max = Math.max(max, valueAt(i, flag));
                }
            }
        }
        // The scale is five steps, so grid lines land on multiples of the step; with a factor of
        // 1000 and a largest value of 300,000,000, niceStep gives 100,000,000 and the target is
        // 500,000,000.
        long step = niceStep(max);
        long target = step * 5;
        // With no current scale or no attached chart to redraw, the new scale is set at once.
        if (maxValue == 0 || chart == null || !chart.isAttachedToWindow()) {
            applyValue(target);
            return;
        }
        if (target == targetMax) {
            return;
        }
        targetMax = target;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(maxValue, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            // The animated float is truncated to whole bytes; each frame recomputes the grid and
            // redraws.
            maxValue = (long) (float) (Float) a.getAnimatedValue();
            updateGrid();
            chart.invalidate();
        });
        // The end listener is handed this adapter; nothing in this class clears animating.
        animator.addListener(new AnimationEndListener2(this));
        animating = true;
        animator.start();
    }

    public static long niceStep(long max) {
        // the labels' unit factor (MiscAppUtils.formatFileSize): 1000 since Android 8, 1024 before
        long factor = Build.VERSION.SDK_INT >= 26 ? SizeSteps.modernFactors[0] : SizeSteps.legacyFactors[0];
        long unit = factor;
        // unit grows by the factor while one more factor still fits within a quarter of max, so
        // max ends below four times unit times the factor; the smallest listed multiple whose four
        // steps cover max is the step, and max 0 gives the factor itself.
        while (unit * factor <= max / 4) {
            unit *= factor;
        }
        long[] steps = {1, 2, 5, 10, 20, 50, 100, 200, 500};
        for (long s : steps) {
            if (unit * s * 4 >= max) {
                return unit * s;
            }
        }
        // Reached when even 500 units are too small, e.g. factor 1000 and max 3,000,000,000: unit
        // is 1,000,000 and the step is 1,000,000,000.
        return unit * 1000;
    }

    public final long targetValue() {
        return targetMax;
    }

    public final void applyValue(long value) {
        // Kept at least 1 so the divisions by maxValue in updateGrid and drawSeries stay positive.
        maxValue = Math.max(value, 1);
        targetMax = maxValue;
        updateGrid();
        if (chart != null) {
            chart.invalidate();
        }
    }

    public final void updateGrid() {
        if (chart == null || maxValue <= 0) {
            gridStep = 0;
            return;
        }
        // maxValue is normally five steps, so four fifths of it is four steps and niceStep returns
        // the step itself: a 500,000,000 scale gives 100,000,000 and a gridStep of a fifth of the
        // chart height.
        gridValueStep = niceStep(maxValue * 4 / 5);
        gridStep = chart.getChartHeight() * gridValueStep / (float) maxValue;
    }

    public final void finishDrag() {
        dragging = false;
        loadRange(visibleRange());
    }

    public final void notifyChanged() {
        dirty = false;
        // Dropping the scale makes the next loadRange jump straight to the new one instead of
        // animating.
        maxValue = 0;
        loadRange(visibleRange());
    }

    public final void drawSeries(Canvas canvas, float bottom, long cursorIndex, int flag) {
        if (sampleCount == 0 || maxValue <= 0) {
            return;
        }
        strokePaint.setColor(valueMap.get(flag).intValue());
        float height = chart.getChartHeight();
        Path path = new Path();
        int from = Math.max(0, startIndex);
        int to = Math.min(sampleCount - 1, endIndex);
        for (int i = from; i <= to; i++) {
            float x = chart.timeToX(timestamps.get(i));
            // y rises from bottom in proportion to value over maxValue, so a value equal to
            // maxValue sits one chart height above bottom.
            float y = bottom - valueAt(i, flag) * height / maxValue;
            if (i == from) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, strokePaint);
        // The cursor dot, of twice the line width as radius, is drawn only when the cursor sample
        // is inside the shown range.
        if (cursorIndex >= from && cursorIndex <= to) {
            float x = chart.timeToX(timestamps.get((int) cursorIndex));
            float y = bottom - valueAt((int) cursorIndex, flag) * height / maxValue;
            canvas.drawCircle(x, y, strokeWidth * 2, strokePaint);
        }
    }

    /**
     * Hands the value of each flag that is set to the callback, as (flag, value).
     */
    public final void collect(long index, int flags, SuspendInvoker callback) {
        for (int flag : FLAGS) {
            if ((flags & flag) != 0) {
                callback.invoke(flag, valueAt((int) index, flag));
            }
        }
    }
}
