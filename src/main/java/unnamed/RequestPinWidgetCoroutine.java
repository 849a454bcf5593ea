/*
 * Coroutine body that asks AppWidgetManager to pin a widget class. It asks only when pinning is
 * supported, the "_RequestPinAppWidget" preference for that class is unset and getWidgetIds
 * returns null. The launcher receives a broadcast PendingIntent aimed at the widget class with the
 * ActionRequestPinWidget action, and MiscUtils.requestPinAppWidget runs after each attempt.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

// Asks the launcher to pin the widget to the home screen
public final class RequestPinWidgetCoroutine extends AbstractLambda implements SuspendInvoker {
    public final blBaseGgFrgWnd wnd;
    public final Class widgetClass;

    public RequestPinWidgetCoroutine(final blBaseGgFrgWnd wnd, final Class widgetClass, final Continuation continuation2) {
        // Arity 2 matches invoke's two arguments, a scope and a continuation.
        super(2, continuation2);
        this.wnd = wnd;
        this.widgetClass = widgetClass;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation2) {
        // The scope argument is not used; the copy carries the same window and widget class.
        return new RequestPinWidgetCoroutine(this.wnd, this.widgetClass, continuation2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final RequestPinWidgetCoroutine coroutine = (RequestPinWidgetCoroutine) create((CoroutineScope) o, (Continuation) o2);
        final UnitValue unit = UnitValue.INSTANCE;
        // The body has no suspension point, so it runs to the end inside this call before Unit is
        // returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultUtils.unwrapFailure(o);
        final AppWidgetManager instance = AppWidgetManager.getInstance(this.wnd);
        if (instance.isRequestPinAppWidgetSupported()) {
            final String name = this.widgetClass.getName();
            if (!this.wnd.getSharedPreferences("_RequestPinAppWidget", 0).getBoolean(name, false)
                    && SystemUtils.getWidgetIds(this.wnd, this.widgetClass) == null) {
                final Intent intent = new Intent(this.wnd, this.widgetClass);
                intent.setAction("com.lorsaza.gphone.base.appwidget.ActionRequestPinWidget");
                // The flag value passed depends on DeviceCompatUtils.isAndroid12OrLater.
                final PendingIntent broadcast = PendingIntent.getBroadcast(this.wnd, 0, intent, DeviceCompatUtils.isAndroid12OrLater() ? 167772160 : 134217728);
                try {
                    instance.requestPinAppWidget(new ComponentName(this.wnd, this.widgetClass), null, broadcast);
                }
                catch (final Exception ignored) {
                }
                finally {
                    MiscUtils.requestPinAppWidget(this.widgetClass);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
