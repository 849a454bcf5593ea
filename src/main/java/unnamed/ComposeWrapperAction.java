/*
 * Packs one of five composable calls into a two-argument invoker. The constructor used fixes kind,
 * and invoke casts target and composable back to that kind's types, treats the receiver as the
 * Composer and returns UnitValue.INSTANCE. The three typed constructors fix kinds 4, 1 and 0.
 * Kinds 2 and 3 come only from the generic constructor, which also accepts any other value, and
 * such values fall to the default branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceThemeKt;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.color.ColorProviders;
import androidx.glance.layout.ColumnKt;

public final class ComposeWrapperAction implements SuspendInvoker {
   public final int kind;
   public final Object target;
   public final Object composable;
   public final int changedFlags;

   /**
    * kind is stored as given; any value outside 0 to 3 runs the LetterWidget branch, so target and
    * composable must then fit that branch's casts.
    */
   public ComposeWrapperAction(Object target, ComposableLambdaImpl composable, int changedFlags, int kind) {
      this.kind = kind;
      this.target = target;
      this.composable = composable;
      this.changedFlags = changedFlags;
   }

   public ComposeWrapperAction(LetterWidget widget, StartActivityClassAction intentToLaunch, int changedFlags) {
      this.kind = 4;
      this.target = widget;
      this.composable = intentToLaunch;
      this.changedFlags = changedFlags;
   }

   public ComposeWrapperAction(ComposableLambdaImpl composable, Object target, int changedFlags) {
      this.kind = 1;
      this.composable = composable;
      this.target = target;
      this.changedFlags = changedFlags;
   }

   public ComposeWrapperAction(GlanceModifier modifier, int changedFlags, ComposableLambdaImpl composable, int defaultFlags) {
      this.kind = 0;
      this.target = modifier;
      this.changedFlags = changedFlags;
      this.composable = composable;
   }

   /**
    * receiver must be a Composer, and target and composable must match the kind's casts, or a
    * ClassCastException is thrown.
    */
   public final Object invoke(Object receiver, Object changed) {
      UnitValue unit = UnitValue.INSTANCE;
      switch (this.kind) {
         case 0: {
            GlanceModifier modifier = (GlanceModifier)this.target;
            ComposableLambdaImpl composable = (ComposableLambdaImpl)this.composable;
            Composer composer = (Composer)receiver;
            // changedFlags goes to the column as its own argument, while the recompose flags are
            // the fixed 3073 passed through updateChangedFlags.
            GlanceCalls.column(modifier, this.changedFlags, (kotlin.jvm.functions.Function3) composable, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
            return unit;
         }
         case 1: {
            ComposableLambdaImpl composable = (ComposableLambdaImpl)this.composable;
            Composer composer = (Composer)receiver;
            // Here the 1 is ORed in after updateChangedFlags, whereas kinds 2 to 4 OR it into
            // changedFlags before the call; target is handed to the lambda as its first argument.
            composable.invoke(this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1);
            return unit;
         }
         case 2: {
            ProvidedValue providedValue = (ProvidedValue)this.target;
            ComposableLambdaImpl composable = (ComposableLambdaImpl)this.composable;
            Composer composer = (Composer)receiver;
            // Makes the single provided value visible to the composable while it runs.
            CompositionLocalKt.CompositionLocalProvider(providedValue, (kotlin.jvm.functions.Function2) composable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return unit;
         }
         case 3: {
            ColorProviders colors = (ColorProviders)this.target;
            ComposableLambdaImpl composable = (ComposableLambdaImpl)this.composable;
            Composer composer = (Composer)receiver;
            GlanceThemeKt.GlanceTheme(colors, (kotlin.jvm.functions.Function2) composable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
            return unit;
         }
         default: {
            LetterWidget widget = (LetterWidget)this.target;
            StartActivityClassAction intentToLaunch = (StartActivityClassAction)this.composable;
            Composer composer = (Composer)receiver;
            // Passes null as the second argument with default mask 2, which marks that second
            // parameter as defaulted.
            widget.ActionColumn(intentToLaunch, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 2);
            return unit;
         }
      }
   }

}
