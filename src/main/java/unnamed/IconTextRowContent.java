/*
 * Glance row body that walks rows slots and fills each one from items at index columns * rows + i.
 * Icon cells get clickAction and each label gets an Action produced by itemAction. Every 鷛 call is
 * matched by a 轝(false) before its branch ends, and the item branch nests one pair per case inside
 * an outer pair, so a new branch needs its own pair.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.unit.TextUnit;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.action.Action;
import androidx.glance.action.ActionKt;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ColorProvider;

import java.util.ArrayList;

public final class IconTextRowContent implements TriFunction {
    public final int columns;
    public final int rows;
    public final ArrayList items;
    public final float padding;
    public final float width;
    public final StartActivityClassAction clickAction;
    public final long fontSize;
    public final UnaryFunction itemAction;

    /**
     * Argument order differs from field order: i goes to rows, i2 to columns, f to width and f2 to
     * padding.
     */
    public IconTextRowContent(int i, int i2, ArrayList arrayList, float f, float f2, StartActivityClassAction startActivityClassAction, long j, UnaryFunction unaryFunction) {
        this.rows = i;
        this.columns = i2;
        this.items = arrayList;
        this.width = f;
        this.padding = f2;
        this.clickAction = startActivityClassAction;
        this.fontSize = j;
        this.itemAction = unaryFunction;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        RowScope rowScope2 = (RowScope) rowScope;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        int i = 0;
        // An empty entry shows the icon, others a clickable label; missing slots get a spacer
        while (i < this.rows) {
            // With rows 4 and columns 2 the loop visits indices 8 to 11; with a 10-item list, 8
            // and 9 render and 10 and 11 become spacers.
            int i2 = (this.columns * this.rows) + i;
            ArrayList list = this.items;
            GlanceModifier.Companion companion = GlanceModifier.Companion.case_;
            if (i2 < list.size()) {
                GapComposer gap = (GapComposer) composer2;
                gap.鷛(1392802041);
                String str = (String) list.get(i2);
                // An empty string never reaches itemAction; its icon takes clickAction instead.
                if (str.length() == 0) {
                    gap.鷛(1392997062);
                    AndroidResourceImageProvider imageProvider = new AndroidResourceImageProvider(2131230984);
                    String string = ((Context) gap.灚(CompositionLocalsKt.虆)).getString(2131886900);
                    ColorFilter filter = ColorFilter.Companion.case_(GlanceTheme.case_(gap).灚);
                    // The icon modifier applies 籩 with width and then 虆 with padding before the
                    // row scope and clickAction are added.
                    ImageKt.case_(imageProvider, string, ActionKt.case_(rowScope2.case_(PaddingKt.虆(SizeModifiersKt.籩(companion, this.width), this.padding)), this.clickAction), 0, filter, gap, 32768);
                    gap.轝(false);
                } else {
                    gap.鷛(1393857157);
                    ColorProvider textColor = GlanceTheme.case_(gap).case_;
                    // Labels use the theme text color, fontSize as the TextUnit value and weight
                    // 700, the standard bold weight.
                    TextStyle textStyle = new TextStyle(textColor, new TextUnit(this.fontSize), new FontWeight(700), new TextAlign(), 40);
                    // itemAction runs for each label on every composition and maps its text to the
                    // click Action; a non-Action result fails the cast.
                    Action action = (Action) this.itemAction.invoke(str);
                    GlanceModifier mod = ActionKt.case_(rowScope2.case_(companion), action);
                    TextKt.case_(str, mod, textStyle, 1, gap, 3072, 0);
                    gap.轝(false);
                }
                gap.轝(false);
            } else {
                GapComposer gap2 = (GapComposer) composer2;
                gap2.鷛(1394931710);
                // A missing slot gets 籩 with width like an icon cell, but no padding.
                GlanceModifier modAnd = rowScope2.case_(SizeModifiersKt.籩(companion, this.width));
                SpacerKt.case_(modAnd, gap2, 0);
                gap2.轝(false);
            }
            i++;
        }
        return UnitValue.INSTANCE;
    }
}
