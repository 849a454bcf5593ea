package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The window's one group of inset handlers: padder first, then items in the order added. Each gets
 * the same insets.
 */
public final class AdGroupItem extends InsetsHandler {
    public final SideInsetPadder padder;
    public final ArrayList<InsetsHandler> items;

    public AdGroupItem(SideInsetPadder padder, InsetsHandler... items) {
        this.padder = padder;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    @Override
    public final void applyInsets(Insets insets) {
        padder.applyInsets(insets);
        for (InsetsHandler item : items) {
            item.applyInsets(insets);
        }
    }
}
