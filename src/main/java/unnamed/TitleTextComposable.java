/*
 * Compose lambda for a Glance widget that draws one title line in font weight 700. It uses the
 * given packed size and the theme's color provider, and returns UnitValue.INSTANCE when done.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.unit.TextUnit;
import androidx.glance.GlanceTheme;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

public final class TitleTextComposable implements SuspendInvoker {
    public final String text;
    public final long textSize;

    public TitleTextComposable(String str, long j) {
        this.text = str;
        this.textSize = j;
    }

    @Override // unnamed.SuspendInvoker
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low bits of the second argument feed the composer's skip check; when it declines,
        // skipToGroupEnd reuses the previous output.
        boolean z = (intValue & 3) != 2;
        GapComposer gapComposer = (GapComposer) composer;
        if (gapComposer.讌(intValue & 1, z)) {
            ColorProvider colorProvider = GlanceTheme.case_(gapComposer).case_;
            // textSize is wrapped in TextUnit as is, so it must already be a packed TextUnit
            // value; maxLines 1 keeps the title to a single line.
            TextKt.Text(this.text, null, new TextStyle(colorProvider, new TextUnit(this.textSize), new FontWeight(700), new TextAlign(), 40), 1, gapComposer, 3072, 2);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
