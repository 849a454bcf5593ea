/*
 * Bundles several three-argument callbacks in one class and picks the body by the switchId fixed
 * at construction, together with the object captured alongside it. Ids 1 and 2 emit Glance widget
 * content into the composer given as the second argument. Ids 0, 3 and 4 react to a Throwable
 * given as the first argument. Any other id reads all three arguments as Integers and may
 * broadcast a restart command. Each branch casts capturedValue to the type its id expects, so the
 * id and the object must be paired correctly, and every call returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.components.ButtonsKt;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.ColumnScope;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.layout.WidthModifier;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;
import androidx.glance.unit.Dimension;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.jakewharton.processphoenix.blProcessPhoenixReceiver;

import java.util.Random;

public final class ComposeSlotLambda implements TriFunction {
    /**
     * Selects the branch in invoke and never changes after construction: the collector constructor
     * sets 3, the action constructor sets 1, and the general constructor takes any value.
     */
    public final int switchId;
    /**
     * The object the chosen branch casts and uses; its required type follows from switchId, for
     * example a CollectorState for 3 or a Releasable for 4.
     */
    public final Object capturedValue;

    /**
     * The context argument is not stored; only the collector state is kept, bound to the reset
     * branch 3.
     */
    public ComposeSlotLambda(CollectorState capturedValue, CollectorContext context) {
        this.switchId = 3;
        this.capturedValue = capturedValue;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(final Object first, final Object second, final Object third) {
        // An id outside 0 to 4 falls to the default branch, so an unexpected id is treated as the
        // Integer restart case rather than rejected.
        switch (this.switchId) {
            case 0: {
                final LibraryInternalLambdas lambdaDispatcher = (LibraryInternalLambdas) this.capturedValue;
                // Only the throwable is forwarded to the dispatcher; the second and third
                // arguments are ignored here.
                Throwable throwable = (Throwable) first;
                lambdaDispatcher.invoke(throwable);
                break;
            }
            case 1: {
                final StartActivityClassAction action = (StartActivityClassAction) this.capturedValue;
                final ColumnScope scope = (ColumnScope) first;
                final Composer composer = (Composer) second;
                ((Integer) third).intValue();
                // Spacers built from the column scope's modifier bracket the button and the box,
                // giving the order spacer, button, spacer, box, spacer.
                SpacerKt.case_(scope.case_(), composer, 0);
                final AndroidResourceImageProvider imageProvider = new AndroidResourceImageProvider(2131230984);
                final StaticProvidableCompositionLocal localContext = CompositionLocalsKt.虆;
                // The cast is needed because the context lookup and theme reads below use
                // GapComposer members; a composer of any other type would throw
                // ClassCastException.
                final GapComposer gapComposer = (GapComposer) composer;
                // Reading the composition local yields the current Context, used only to load the
                // button's description string.
                final String description = ((Context) gapComposer.灚(localContext)).getString(2131886900);
                final ColorProvider backgroundColor = GlanceTheme.case_(gapComposer).髍;
                final ColorProvider contentColor = GlanceTheme.case_(gapComposer).籩;
                // Emits a 48-size icon button that runs the captured StartActivityClassAction,
                // colored by two theme providers; the remaining arguments pass straight to the
                // library.
                ButtonsKt.case_(imageProvider, description, action,
                        SizeModifiersKt.籩(GlanceModifier.Companion.case_, 48.0f), false, backgroundColor, contentColor,
                        gapComposer, 0);
                SpacerKt.case_(scope.case_(), gapComposer, 0);
                final Dimension.Wrap wrap = Dimension.Wrap.case_;
                // A box that wraps its content on both axes hosts a ComposeContentLambda built
                // with id 13, wrapped as a composable lambda under a fixed key on gapComposer.
                BoxKt.case_(new HeightModifier(wrap).籩(new WidthModifier(wrap)), null,
                        ComposableLambdaKt.虆(810701505, new ComposeContentLambda(13, (byte) 0), gapComposer), gapComposer, 384, 2);
                SpacerKt.case_(scope.case_(), gapComposer, 0);
                break;
            }
            case 2: {
                final GlanceModifier modifier = (GlanceModifier) this.capturedValue;
                final RowScope rowScope = (RowScope) first;
                final Composer composer = (Composer) second;
                ((Integer) third).intValue();
                // Lays out a row of leading icon, title text and trailing icon, each sized or
                // placed from the captured modifier.
                final AndroidResourceImageProvider imageProvider = new AndroidResourceImageProvider(2131230984);
                final StaticProvidableCompositionLocal localContext = CompositionLocalsKt.虆;
                final GapComposer gapComposer = (GapComposer) composer;
                final String description = ((Context) gapComposer.灚(localContext)).getString(2131886900);
                final ColorFilter iconFilter = ColorFilter.Companion.case_(GlanceTheme.case_(gapComposer).case_);
                // The leading icon is sized 32 from the captured modifier and padded by 8, tinted
                // with a theme color.
                ImageKt.case_(imageProvider, description, PaddingKt.髍(SizeModifiersKt.籩(modifier, 32.0f), 8.0f, 14), 0,
                        iconFilter, gapComposer, 32768);
                // The title reuses the same string resource as the leading icon's description.
                final String title = ((Context) gapComposer.灚(localContext)).getString(2131886900);
                // Font size of 14 packed together with its unit type
                final long fontSize = Float.floatToRawIntBits(14.0f) & 0xffffffffL | 0x100000000L;
                final TextUnitType[] unitTypes = TextUnit.虆;
                final ColorProvider textColor = GlanceTheme.case_(gapComposer).鑈;
                // With floatToRawIntBits(14.0f) = 0x41600000, fontSize becomes 0x141600000: the
                // value bits sit in the low 32 and the unit bit in bit 32; weight 700 makes the
                // title bold.
                final TextStyle style = new TextStyle(textColor, new TextUnit(fontSize), new FontWeight(700), null, 56);
                // The title gets the scope-adjusted modifier plus padding of 4, 0, 4, 0, and 1 is
                // passed as its line limit.
                TextKt.case_(title,
                        rowScope.case_(modifier)
                        .籩(new PaddingModifier(PaddingKt.籩(4.0f), PaddingKt.籩(0.0f), PaddingKt.籩(4.0f),
                        PaddingKt.籩(0.0f))), style, 1, gapComposer, 3072, 0);
                final AndroidResourceImageProvider trailingImageProvider = new AndroidResourceImageProvider(2131230974);
                final Random random = RandomHolder.random;
                // Unlike the other two elements, the trailing icon's description comes from the
                // LabelSource singleton, not from a string resource.
                final String trailingDescription = LabelSource.getInstance().getLabel();
                final ColorFilter trailingFilter = ColorFilter.Companion.case_(GlanceTheme.case_(gapComposer).鑈);
                // The trailing icon is tinted with the same theme color as the title, while the
                // leading icon uses a different one.
                ImageKt.case_(trailingImageProvider, trailingDescription, PaddingKt.髍(SizeModifiersKt.籩(modifier, 32.0f), 0.0f, 11), 0,
                        trailingFilter, gapComposer, 32768);
                break;
            }
            case 3: {
                final CollectorState collectorState = (CollectorState) this.capturedValue;
                Throwable throwable = (Throwable) first;
                // Nulls the field that CollectorState.stateUpdater targets, then calls
                // resetState(null); the throwable influences neither step.
                CollectorState.stateUpdater.set(collectorState, null);
                collectorState.resetState(null);
                break;
            }
            case 4: {
                final Releasable releasable = (Releasable) this.capturedValue;
                final Throwable throwable = (Throwable) first;
                // Releases the captured object whatever throwable is passed, including null.
                releasable.release();
                break;
            }
            default: {
                final BaseApplication application = (BaseApplication) this.capturedValue;
                final int firstValue = (Integer) first;
                final int secondValue = (Integer) second;
                final int thirdValue = (Integer) third;
                // The broadcast is skipped only when all three values are 1: (1,1,1) does nothing,
                // while (1,0,1) sends it.
                if (firstValue != 1 || secondValue != 1 || thirdValue != 1) {
                    final int phoenixValue = ProcessPhoenix.籜;
                    final int myPid = android.os.Process.myPid();
                    final int receiverValue = blProcessPhoenixReceiver.case_;
                    // A pid of 0 skips the broadcast entirely.
                    if (myPid != 0) {
                        // Send a command together with this process id to the restart receiver
                        final Intent intent = new Intent(application, blProcessPhoenixReceiver.class);
                        intent.setAction("com.lorsaza.gphone.base.processphoenix.ActionCmd");
                        intent.putExtra("c", 1);
                        intent.putExtra("pid", myPid);
                        // Sent through the application context, so it needs no live activity.
                        application.sendBroadcast(intent);
                    }
                }
                break;
            }
        }
        // Every branch, including the restart check that sends nothing, returns the same unit
        // instance.
        return UnitValue.INSTANCE;
    }

    /**
     * The general constructor; invoke casts without checking, so the caller must pair the id with
     * an object of the matching type.
     */
    public ComposeSlotLambda(int switchId, Object capturedValue) {
        this.switchId = switchId;
        this.capturedValue = capturedValue;
    }

    /**
     * Binds the action to branch 1, which emits the button-and-box column.
     */
    public ComposeSlotLambda(StartActivityClassAction action) {
        this.switchId = 1;
        this.capturedValue = action;
    }
}
