/*
 * Glance content lambda whose kind, fixed by the constructor used, picks one of three ways of
 * rendering a LetterWidget's Content. Kind 0 shows a ContentSurface whose inner content is a new
 * instance of this class made by the one-argument constructor, which is kind 1, so the two kinds
 * nest. Kind 1 calls Content directly. Every other kind calls Content with the GlanceModifier
 * companion without any check. Kinds 0 and 1 first test the low bits of the changed argument and
 * pass the outcome to the composer's 讌 call, calling 鷦 when it returns false.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceId;
import androidx.glance.GlanceModifier;

public final class ContentLambda implements SuspendInvoker {
   public final LetterWidget target;
   public final int kind;

   public ContentLambda(LetterWidget target) {
      this.kind = 1;
      this.target = target;
   }

   /**
    * The middle int is ignored; kind comes from the third argument.
    */
   public ContentLambda(LetterWidget target, int unused, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The GlanceId is not stored; this form always yields kind 0.
    */
   public ContentLambda(GlanceId id, LetterWidget target) {
      this.kind = 0;
      this.target = target;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      GlanceModifier.Companion modifier = GlanceModifier.Companion.case_;
      boolean skipAllowed = false;
      GapComposer gapComposer;
      boolean shouldRun;
      int flags;
      switch (kind) {
         case 0:
            flags = changed;
            shouldRun = true;
            // Low two bits equal to 2 clear shouldRun: changed 6 (binary 110) gives 2, so
            // shouldRun is false; changed 7 gives 3, so it stays true.
            if ((flags & 3) == 2) {
               shouldRun = false;
            }

            // Only bit 0 of changed goes on to 讌, together with shouldRun.
            flags &= 1;
            gapComposer = (GapComposer)composer;
            if (gapComposer.讌(flags, shouldRun)) {
               ContentSurface.show(false, ComposableLambdaKt.虆(-2076304606, new ContentLambda(this.target), gapComposer), gapComposer, 48);
            } else {
               gapComposer.鷦();
            }

            return UnitValue.INSTANCE;
         case 1:
            flags = changed;
            shouldRun = skipAllowed;
            // The same test as kind 0, written the other way round: shouldRun is true unless the
            // low two bits equal 2.
            if ((flags & 3) != 2) {
               shouldRun = true;
            }

            flags &= 1;
            gapComposer = (GapComposer)composer;
            if (gapComposer.讌(flags, shouldRun)) {
               this.target.Content(null, gapComposer, 64);
            } else {
               gapComposer.鷦();
            }

            return UnitValue.INSTANCE;
         // Kind 2 and the default branch are identical and skip the changed-bit test entirely.
         case 2:
            ((Number)changed).intValue();
            this.target.Content(modifier, composer, RecomposeScopeImplKt.case_(65));
            return UnitValue.INSTANCE;
         default:
            ((Number)changed).intValue();
            this.target.Content(modifier, composer, RecomposeScopeImplKt.case_(65));
            return UnitValue.INSTANCE;
      }
   }
}
