/*
 * Runnable whose kind selects one of three tasks. It can run a wrapped runnable unless on a
 * recorded thread, restore circle widget settings and refresh those widgets, or report a billing
 * step with a default result. target, second and third carry each task's inputs, and the two
 * constructors only store them. Any other kind throws IllegalArgumentException when run.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import com.google.android.gms.internal.play_billing.zzjd;

import org.chromium.net.InlineExecutionProhibitedException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public Object second;
    /**
     * For kind 0, third receives the exception in place of a run; the other kinds read both second
     * and third as inputs.
     */
    public Object third;

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Thread thread = (Thread) this.second;
                // Kind 0 declines to run on the thread recorded at construction and stores an
                // InlineExecutionProhibitedException instead; on any other thread the runnable
                // runs directly.
                if (Thread.currentThread() == thread) {
                    this.third = new InlineExecutionProhibitedException();
                    return;
                } else {
                    ((Runnable) obj).run();
                    return;
                }
            case 1:
                Context ctx = (Context) obj;
                try {
                    // Both id arrays are saved before the provider's current widget ids are looked
                    // up; a failed or empty lookup refreshes nothing.
                    CircleWidgetConfig.saveAll(ctx, (int[]) this.second, (int[]) this.third);
                    int state = WidgetCircleProvider.sState;
                    int[] widgetIds = null;
                    if (ctx != null) {
                        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
                        try {
                            int[] ids = manager.getAppWidgetIds(new ComponentName(ctx, WidgetCircleProvider.class));
                            if (ids != null && ids.length != 0) {
                                widgetIds = ids;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (widgetIds != null && widgetIds.length > 0) {
                        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
                        Bundle options = new Bundle();
                        options.putBoolean("appWidgetRestoreCompleted", true);
                        // Every widget is marked restore-completed before any of them is redrawn
                        // and logged.
                        for (int id : widgetIds) {
                            manager.updateAppWidgetOptions(id, options);
                        }
                        for (int id : widgetIds) {
                            WidgetCircleProvider.updateWidget(ctx, manager, id, true);
                            AppLogger.log(ctx, "widget #" + id + " settings restored");
                        }
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }
            case 2:
                BillingClientImpl billingClientImpl = (BillingClientImpl) obj;
                // The purchase token comes from the holder's target; billingClientImpl.礵 gets 4,
                // the default result and zzjd.zzx, and then the second object logs the same result
                // with the token.
                String purchaseToken = (String) ((MultiTaskHolder) this.third).target;
                billingClientImpl.礵(
                        4,
                        BillingResults.DEFAULT_RESULT,
                        zzjd.zzx);
                ((AppGroupHost) this.second).logError(
                        BillingResults.DEFAULT_RESULT, purchaseToken);
                return;
            // Kinds 3 and above are the billing client's own steps (LibraryBillingRunnables).
            default:
                throw new IllegalArgumentException("kind " + i);
        }
    }

    public TaskRunnable(Runnable runnable, Thread thread) {
        this.kind = 0;
        this.target = runnable;
        this.second = thread;
    }

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        // Every branch stores obj2 and obj3 alike, so kind affects construction only through
        // this.kind.
        switch (i) {
            case 2:
                this.second = obj2;
                this.third = obj3;
                break;
            case 3:
                this.second = obj2;
                this.third = obj3;
                break;
            case 4:
                this.second = obj2;
                this.third = obj3;
                break;
            default:
                this.second = obj2;
                this.third = obj3;
                break;
        }
    }
}
