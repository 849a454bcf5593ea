/*
 * Serves as a two-argument composable body whose job is picked by $idx. The first argument is a
 * Composer and the second an Integer of change bits. Index 0 provides a Context, values from an
 * AppWidgetSession and its options Bundle to a nested composable lambda. The other indexes forward
 * to a lazy-list body, a LetterWidget's Content, or a provider call over a ProvidedValue array.
 * The context and session fields hold different types per index and are cast on each call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.AppWidgetSession;
import androidx.glance.appwidget.lazy.LazyListKt;

public final class GlanceComposable implements SuspendInvoker {
    public final int $idx;
    public final Object context;
    public final Object session;

    /**
     * Fixes $idx at 0, so invoke always takes the widget-session branch.
     */
    public GlanceComposable(final Context context, final AppWidgetSession session) {
        this.$idx = 0;
        this.context = context;
        this.session = session;
    }

    /**
     * The caller picks $idx and must supply context and session of the types that branch casts
     * them to.
     */
    public GlanceComposable(final Object context, final int n, final int $idx, final Object session) {
        this.$idx = $idx;
        this.context = context;
        this.session = session;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$idx) {
            // Reached for every index other than 0, 1 and 2; context must be a GlanceModifier and
            // session a UnaryFunction, and unboxing o2 throws if it is null or not an Integer.
            default: {
                ((Integer)o2).intValue();
                LazyListKt.case_((GlanceModifier)this.context, (UnaryFunction)this.session, (Composer)o, RecomposeScopeImplKt.case_(1));
                return UnitValue.INSTANCE;
            }
            case 2: {
                ((Integer)o2).intValue();
                ((LetterWidget)this.context).Content((GlanceModifier)this.session, (Composer)o, RecomposeScopeImplKt.case_(65));
                return UnitValue.INSTANCE;
            }
            case 1: {
                ((Integer)o2).intValue();
                CompositionLocalKt.虆((ProvidedValue[])this.context, (ComposableLambdaImpl)this.session, (Composer)o, RecomposeScopeImplKt.case_(57));
                return UnitValue.INSTANCE;
            }
            case 0: {
                final Context context = (Context)this.context;
                final AppWidgetSession appWidgetSession = (AppWidgetSession)this.session;
                final Composer composer = (Composer)o;
                final int intValue = ((Integer)o2).intValue();
                // When the low two bits of the change int equal 2, for example 6 (binary 110), the
                // GapComposer check may end the call early with unit, providing nothing.
                if ((intValue & 0x3) == 0x2) {
                    final GapComposer gapComposer = (GapComposer)composer;
                    if (gapComposer.鼷()) {
                        gapComposer.鷦();
                        return UnitValue.INSTANCE;
                    }
                }
                final ProvidedValue contextValue = CompositionLocalsKt.虆.虆(context);
                final ProvidedValue sessionValue = CompositionLocalsKt.籩.虆(appWidgetSession.鐹);
                final DynamicProvidableCompositionLocal optionsLocal = androidx.glance.appwidget.CompositionLocalsKt.case_;
                Bundle bundle;
                // A null options Bundle from the session state is replaced by Bundle.EMPTY, so the
                // provided options value is never null.
                if ((bundle = (Bundle)((SnapshotMutableStateImpl)appWidgetSession.鷩).getValue()) == null) {
                    bundle = Bundle.EMPTY;
                }
                // Provides four values in this order: the context, a session field, the options
                // bundle and a second session state value; the nested lambda, built from the same
                // context and session, runs inside them.
                CompositionLocalKt.虆(new ProvidedValue[] { contextValue, sessionValue, optionsLocal.虆(bundle), CompositionLocalsKt.髍.虆(((SnapshotMutableStateImpl)appWidgetSession.髕).getValue()) }, ComposableLambdaKt.虆(-1811403166, new androidx.glance.appwidget.ni(context, appWidgetSession), composer), composer, 56);
                return UnitValue.INSTANCE;
            }
        }
    }
}
